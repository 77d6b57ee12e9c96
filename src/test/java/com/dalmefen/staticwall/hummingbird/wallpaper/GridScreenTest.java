/*
 * Robolectric tests of the wallpaper grid: openGrid launches the app and taps the first category,
 * and the tests check the cells, the intent a tap starts, the analytics report and back button,
 * and BitmapLoader's crop. Native graphics mode is needed so cells get real sizes and bitmaps real
 * pixels.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListView;

import listeners.BitmapLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridScreenTest {

    /**
     * Also used by ActionScreenTest.openAction, so a change to how the grid is opened affects both
     * test classes.
     */
    static GridViewActivity openGrid() {
        final MainCategory main = Screens.launch();
        final ListView list = main.findViewById(R.id.list_view);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return Screens.next(main, GridViewActivity.class);
    }

    @Test
    public void showsEveryWallpaperAndATapOpensItsPage() throws Exception {
        final GridViewActivity grid = openGrid();
        final GridView gridView = grid.findViewById(R.id.gridview);
        // Every wallpaper asset must have a child cell, which requires all cells to be laid out at
        // once.
        assertEquals(grid.getAssets().list("wallpapers").length, gridView.getChildCount());
        final SquareImageView cell = (SquareImageView) gridView.getChildAt(2);
        assertNotNull(cell.getDrawable());
        // A square cell has width equal to height.
        assertEquals(cell.getWidth(), cell.getHeight());

        gridView.performItemClick(cell, 2, 2);
        final Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(ActionActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped position travels to ActionActivity as the "position" extra.
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void reportsTheScreenAndBackOpensThePublisher() {
        final GridViewActivity grid = openGrid();
        // The first AnalyticsTracker log line must contain the screen size, OS level and package
        // name in the formats shown.
        final String report = ShadowLog.getLogsForTag("AnalyticsTracker").get(0).msg;
        assertTrue(report, report.contains("S:" + AppSettings.screenWidth + "x" + AppSettings.screenHeight));
        assertTrue(report, report.contains("OSL:" + AppSettings.osLevel + "|"));
        assertTrue(report, report.contains("APPID:" + grid.getPackageName()));

        grid.findViewById(R.id.back_button).performClick();
        // The back button opens the publisher URL.
        assertEquals(grid.getString(R.string.publisher_url), shadowOf(grid).getNextStartedActivity().getDataString());
    }

    @Test
    public void bitmapLoaderCropsToTheAskedSize() throws Exception {
        final GridViewActivity grid = openGrid();
        // A 200 by 100 request must give exactly that size; the centre and corner pixels are
        // checked against fixed colours of the first wallpaper.
        final Bitmap bitmap = BitmapLoader.load(200, 100, grid, CategoryData.assetPaths[0]);
        assertEquals(200, bitmap.getWidth());
        assertEquals(100, bitmap.getHeight());
        assertEquals(0xFFA5D6A7, bitmap.getPixel(100, 50));
        assertEquals(0xFF2E7D32, bitmap.getPixel(0, 0));
    }
}
