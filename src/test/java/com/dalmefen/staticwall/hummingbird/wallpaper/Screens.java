/*
 * Test helper that walks the app's screens under Robolectric. launch builds the launcher, uses
 * waitFor until the launcher finishes itself, then passes it to next. next takes the intent the
 * launcher started from its shadow and builds the target screen with that intent. waitFor
 * alternates main-looper idles with short sleeps. Each started intent can be taken only once,
 * because next consumes it from the shadow's queue.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Follows the app's own intents from screen to screen, as the phone would. */
final class Screens {

    /** Starts the launcher and returns the main screen that its timer opens. */
    static MainCategory launch() {
        // setup() drives the launcher through create, start and resume before the wait begins.
        final Prestitial prestitial = Robolectric.buildActivity(Prestitial.class).setup().get();
        waitFor(prestitial::isFinishing);
        return next(prestitial, MainCategory.class);
    }

    /** Builds the screen that from started last, checking that it is of the given class. */
    static <T extends Activity> T next(final Activity from, final Class<T> type) {
        // The intent is removed from the shadow's queue, so a second call sees the next start or
        // nothing.
        final Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        // Building with the started intent lets its extras reach the new screen as they would on a
        // device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    static void waitFor(final BooleanSupplier condition) {
        // The deadline is wall-clock time: with 20 ms sleeps the loop polls about 250 times before
        // failing.
        final long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the main-thread work that is due, and the sleep gives other threads time
            // to make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (final InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the final step queued, so callers see a settled main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
