package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.view.View;

import androidx.lifecycle.c1_2;

import ads.AdCallbacks;
import ads.AdFailure;

/**
 * Ad callbacks for MainCategory. A load sets c1_2.u and shows c1_2.t, and a failure clears c1_2.u
 * and hides c1_2.t.
 */
final class ConsentAdListener extends AdCallbacks {
    final MainCategory category;

    ConsentAdListener(final MainCategory category) {
        this.category = category;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(final AdFailure failure) {
        c1_2.u = false;
        c1_2.t.setVisibility(View.INVISIBLE);
        // Only code 3 with c1_2.e true passes false to c1_2.f. Other codes only hide the view.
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
