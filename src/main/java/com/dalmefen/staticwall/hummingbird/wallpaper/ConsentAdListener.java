package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad callbacks for MainCategory. A load sets AppSettings.adLoaded and shows AppSettings.adContainer, and a failure clears AppSettings.adLoaded
 * and hides AppSettings.adContainer.
 */
final class ConsentAdListener extends AdListener {
    final MainCategory category;

    ConsentAdListener(final MainCategory category) {
        this.category = category;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError failure) {
        AppSettings.adLoaded = false;
        AppSettings.adContainer.setVisibility(View.INVISIBLE);
        // Only code 3 with AppSettings.isAdPermitted true passes false to AppSettings.updateNoFillDate. Other codes only hide the view.
        if (failure.getCode() == 3
                && AppSettings.isAdPermitted(this.category)) {
            AppSettings.updateNoFillDate(this.category, false);
        }
    }

    @Override
    public final void onAdLoaded() {
        AppSettings.adLoaded = true;
        AppSettings.adContainer.setVisibility(View.VISIBLE);
        AppSettings.updateNoFillDate(this.category, true);
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdOpened() {
    }
}
