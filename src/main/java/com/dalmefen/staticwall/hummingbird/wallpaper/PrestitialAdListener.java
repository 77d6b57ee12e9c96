/*
 * Ad listener for the Prestitial screen that writes each load result into the shared
 * AppSettings.adLoaded flag and adContainer visibility, and reports it to
 * AppSettings.updateNoFillDate with the Prestitial as first argument.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Prestitial variant of ConsentAdListener. Either load outcome calls cancelTimer before AppSettings.adLoaded and
 * AppSettings.adContainer are updated.
 */
final class PrestitialAdListener extends AdListener {
    /**
     * Owner of the timer this listener cancels and the first argument of each AppSettings call.
     */
    final Prestitial prestitial;

    PrestitialAdListener(final Prestitial prestitial) {
        this.prestitial = prestitial;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError failure) {
        this.prestitial.cancelTimer();
        AppSettings.adLoaded = false;
        // INVISIBLE rather than GONE, so the container keeps its layout space while hidden.
        AppSettings.adContainer.setVisibility(View.INVISIBLE);
        // Only code 3 with AppSettings.isAdPermitted true passes false to AppSettings.updateNoFillDate.
        if (failure.getCode() == 3
                && AppSettings.isAdPermitted(this.prestitial)) {
            AppSettings.updateNoFillDate(this.prestitial, false);
        }
    }

    @Override
    public final void onAdLoaded() {
        this.prestitial.cancelTimer();
        AppSettings.adLoaded = true;
        AppSettings.adContainer.setVisibility(View.VISIBLE);
        // Every successful load passes true, whatever failures came before it.
        AppSettings.updateNoFillDate(this.prestitial, true);
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdOpened() {
    }
}
