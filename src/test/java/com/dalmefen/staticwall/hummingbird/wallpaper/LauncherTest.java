/*
 * Robolectric tests of launch and exit: the launcher must reach the main screen quickly with the
 * banner moved there, back must finish the main screen, and a long back press must finish it and
 * call System.exit(0), which a temporary SecurityManager records and blocks.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensTheMainScreenOnceTheAdAnswers() {
        final long start = System.currentTimeMillis();
        final MainCategory main = Screens.launch();
        // Finishing in under 2000 ms shows the launcher goes on as soon as the ad answers rather
        // than waiting out its timer.
        assertTrue(System.currentTimeMillis() - start < 2000);
        // The shared banner container must now belong to the main screen's fragment_container.
        assertSame(main.findViewById(R.id.fragment_container), AppSettings.adContainer.getParent());
    }

    @Test
    @SuppressWarnings("removal")
    public void backFinishesAndLongPressBackEndsTheApp() {
        final MainCategory main = Screens.launch();
        main.onBackPressed();
        assertTrue(main.isFinishing());

        final MainCategory other = Screens.launch();
        final int[] exitStatus = {-1};
        final SecurityManager previous = System.getSecurityManager();
        // The empty checkPermission lets every other permission check pass while this manager is
        // installed, including the reset in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(final Permission permission) {
            }

            @Override
            public void checkExit(final int status) {
                // Records the exit status and throws, so System.exit does not stop the test JVM.
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            assertTrue(other.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        } finally {
            // Restored in finally so later tests run without the intercepting manager.
            System.setSecurityManager(previous);
        }
        assertTrue(other.isFinishing());
        assertEquals(0, exitStatus[0]);
    }
}
