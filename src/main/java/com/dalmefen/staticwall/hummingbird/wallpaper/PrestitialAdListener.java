package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.view.View;

import androidx.lifecycle.c1_2;

import ads.AdCallbacks;
import ads.AdFailure;

/**
 * Prestitial variant of ConsentAdListener. Either load outcome calls cancelTimer before c1_2.u and
 * c1_2.t are updated.
 */
final class PrestitialAdListener extends AdCallbacks {
    final Prestitial prestitial;

    PrestitialAdListener(final Prestitial prestitial) {
        this.prestitial = prestitial;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(final AdFailure failure) {
        this.prestitial.cancelTimer();
        c1_2.u = false;
        c1_2.t.setVisibility(View.INVISIBLE);
        // Only code 3 with c1_2.e true passes false to c1_2.f.
        if (failure.getCode() == 3
                && c1_2.e(this.prestitial)) {
            c1_2.f(this.prestitial, false);
        }
    }

    @Override
    public final void onAdLoaded() {
        this.prestitial.cancelTimer();
        c1_2.u = true;
        c1_2.t.setVisibility(View.VISIBLE);
        c1_2.f(this.prestitial, true);
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdOpened() {
    }
}
