package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.view.View;

import androidx.lifecycle.c1_2;

import ads.AdCallbacks;
import ads.AdFailure;

/**
 * Same handling as ConsentAdListener. c1_2.u and the visibility of c1_2.t follow the last load
 * result.
 */
final class AdFallbackListener extends AdCallbacks {
    final MainCategory category;

    AdFallbackListener(final MainCategory category) {
        this.category = category;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(final AdFailure failure) {
        c1_2.u = false;
        c1_2.t.setVisibility(View.INVISIBLE);
        // Only code 3, when c1_2.e also holds, passes false to c1_2.f. A successful load always
        // passes true.
        if (failure.getCode() == 3
                && c1_2.e(this.category)) {
            c1_2.f(this.category, false);
        }
    }

    @Override
    public final void onAdLoaded() {
        c1_2.u = true;
        c1_2.t.setVisibility(View.VISIBLE);
        c1_2.f(this.category, true);
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdOpened() {
    }
}
