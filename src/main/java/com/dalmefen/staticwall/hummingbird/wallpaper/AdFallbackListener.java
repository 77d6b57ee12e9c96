package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Same handling as ConsentAdListener. AppSettings.adLoaded and the visibility of AppSettings.adContainer follow the last load
 * result.
 */
final class AdFallbackListener extends AdListener {
    final MainCategory category;

    AdFallbackListener(final MainCategory category) {
        this.category = category;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError failure) {
        AppSettings.adLoaded = false;
        AppSettings.adContainer.setVisibility(View.INVISIBLE);
        // Only code 3, when AppSettings.isAdPermitted also holds, passes false to AppSettings.updateNoFillDate. A successful load always
        // passes true.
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
