/*
 * Robolectric tests of the preview screen: openAction walks from the launcher through the grid to
 * ActionActivity, and the tests drive its static pager and radio group, checking the selection
 * mark and the wallpaper set in each mode. Native graphics mode gives bitmaps real sizes and
 * pixels, so the size of the set wallpaper can be checked.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionScreenTest {

    /**
     * Builds on GridScreenTest.openGrid, clicks the grid cell at position and returns the
     * ActionActivity that the click started.
     */
    static ActionActivity openAction(final int position) {
        final GridViewActivity grid = GridScreenTest.openGrid();
        final GridView gridView = grid.findViewById(R.id.gridview);
        gridView.performItemClick(gridView.getChildAt(position), position, position);
        return Screens.next(grid, ActionActivity.class);
    }

    /**
     * Reads the mark's visibility on the page tagged with position, through the pager
     * PreviewAdapter filled.
     */
    private static int mark(final int position) {
        return ActionActivity.viewPager.findViewWithTag(position).findViewById(R.id.preview_mark).getVisibility();
    }

    @Test
    public void turningThePageAndTheModesMoveTheMark() {
        // Picture mode is chosen first so the test can show that turning the page switches back to
        // wallpaper mode.
        final ActionActivity action = openAction(0);
        ActionActivity.radioGroup.check(R.id.picture_button);
        ActionActivity.viewPager.setCurrentItem(2);
        // After moving to page 2, the position, the asset path, the checked button, mode 1 and the
        // visible mark all follow the new page.
        assertEquals(2, ActionActivity.position);
        assertEquals(CategoryData.assetPaths[2], ActionActivity.imageAssetPath);
        assertEquals(R.id.wallpaper_button, ActionActivity.radioGroup.getCheckedRadioButtonId());
        assertEquals(1, action.wallpaperMode);
        assertEquals(View.VISIBLE, mark(2));

        // Picture mode gives wallpaperMode 0 and hides the mark; wallpaper mode gives 1 and shows
        // it again.
        ActionActivity.radioGroup.check(R.id.picture_button);
        assertEquals(0, action.wallpaperMode);
        assertEquals(View.INVISIBLE, mark(2));
        ActionActivity.radioGroup.check(R.id.wallpaper_button);
        assertEquals(1, action.wallpaperMode);
        assertEquals(View.VISIBLE, mark(2));
    }

    @Test
    public void setWallpaperInBothModes() {
        final ActionActivity action = openAction(0);
        final WallpaperManager manager = WallpaperManager.getInstance(action);

        ActionActivity.radioGroup.check(R.id.picture_button);
        action.findViewById(R.id.share_button).performClick();
        // The toast count is cumulative over the test, so each step waits for one more toast than
        // the step before.
        Screens.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(action.getString(R.string.wallpaper_success), ShadowToast.getTextOfLatestToast());
        // In picture mode the system wallpaper comes out 600 by 1000 pixels.
        Bitmap wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(600, wallpaper.getWidth());
        assertEquals(1000, wallpaper.getHeight());

        ActionActivity.radioGroup.check(R.id.wallpaper_button);
        action.findViewById(R.id.share_button).performClick();
        Screens.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(action.getString(R.string.wallpaper_success), ShadowToast.getTextOfLatestToast());
        wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // In wallpaper mode the same page sets a 1000 by 1000 bitmap.
        assertEquals(1000, wallpaper.getWidth());
        assertEquals(1000, wallpaper.getHeight());

        ActionActivity.radioGroup.check(R.id.picture_button);
        // A path with no asset behind it must end in the failure toast rather than a crash.
        ActionActivity.imageAssetPath = "wallpapers/missing.png";
        action.findViewById(R.id.share_button).performClick();
        Screens.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals(action.getString(R.string.wallpaper_fail), ShadowToast.getTextOfLatestToast());
    }
}
