/*
 * Robolectric tests of sharing from the action screen. One test clicks the primary button and
 * follows the chooser intent to the picture it shares, which it reads back through the content
 * resolver and measures. The other calls saveImage with no image and waits for the failure alert
 * that ShareResultHandler raises.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Native graphics gives real bitmap encoding and decoding, so the measured size is the size of the
 * picture that was written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    @Test
    public void sharesTheSavedPictureThroughAChooser() throws Exception {
        final ActionActivity action = ActionScreenTest.openAction(1);
        action.findViewById(R.id.primary_button).performClick();
        // Peeking leaves the intent queued, so the next line can still take it.
        Screens.waitFor(() -> shadowOf(action).peekNextStartedActivity() != null);
        final Intent chooser = shadowOf(action).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, and the picture's Uri is that inner intent's
        // stream extra.
        final Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (InputStream in = action.getContentResolver().openInputStream(uri)) {
            final Bitmap picture = BitmapFactory.decodeStream(in);
            // The shared picture is twice the screen's width and exactly its height: with 480 by
            // 800 settings, the decoded file must be 960 by 800.
            assertEquals(AppSettings.screenWidth * 2, picture.getWidth());
            assertEquals(AppSettings.screenHeight, picture.getHeight());
        }
    }

    @Test
    public void aFailedSaveShowsTheAlert() {
        final ActionActivity action = ActionScreenTest.openAction(0);
        // A null image makes the save fail. The handler gets the screen and an open progress
        // dialog to report through.
        ActionActivity.saveImage(null, new ShareResultHandler(action, ProgressDialog.show(action, "", "")));
        // The alert may come from posted work, so the test waits for it rather than checking at
        // once.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(action.getString(R.string.wallpaper_share_fail),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
