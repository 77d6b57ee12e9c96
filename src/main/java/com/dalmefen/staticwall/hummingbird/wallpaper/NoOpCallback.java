/*
 * A Callback whose call returns at once without any effect.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import callbacks.Callback;

final class NoOpCallback implements Callback {
    @Override
    public final void call() {
        // no action required
    }
}
