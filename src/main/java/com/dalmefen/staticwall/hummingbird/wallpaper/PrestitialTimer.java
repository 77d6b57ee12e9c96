/*
 * Background thread that waits for the prestitial ad, then always starts MainCategory and finishes
 * the Prestitial.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.content.Intent;

final class PrestitialTimer extends Thread {
    final Prestitial prestitial;

    PrestitialTimer(final Prestitial prestitial) {
        this.prestitial = prestitial;
    }

    @Override
    public final void run() {
        int elapsed = 0;
        try {
            // Polls every 100 ms; with timeoutMillis 3000 it waits at most 30 counted sleeps,
            // about three seconds, unless running clears or adShown becomes true first.
            while (prestitial.running && elapsed < prestitial.timeoutMillis && !prestitial.adShown) {
                sleep(100);
                if (prestitial.running) {
                    elapsed += 100;
                }
            }
        } catch (final InterruptedException e) {
            // ignore
        } finally {
            final Intent intent = new Intent();
            prestitial.startActivity(intent.setClass(prestitial, MainCategory.class));
            prestitial.finish();
        }
    }
}
