/*
 * Screenshot run of the app. It builds the launcher, shoots it before its timer closes it, then
 * follows each started intent with Screens.next. It taps the first row of the main list and the
 * third cell of the grid, and renders each screen's decor view to a PNG under target/screens.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=Start): runs the app from its launcher, follows its
 * intents through the main, grid and action screens, and writes a PNG of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The launcher is built here instead of through Screens.launch so it can be shot before it
        // finishes.
        final Prestitial prestitial = Robolectric.buildActivity(Prestitial.class).setup().get();
        shot(prestitial, "1-launcher");
        Screens.waitFor(prestitial::isFinishing);
        final MainCategory main = Screens.next(prestitial, MainCategory.class);
        shot(main, "2-main");
        tap(main.findViewById(R.id.list_view), 0);
        final GridViewActivity grid = Screens.next(main, GridViewActivity.class);
        shot(grid, "3-grid");
        tap(grid.findViewById(R.id.gridview), 2);
        shot(Screens.next(grid, ActionActivity.class), "4-action");
    }

    private static void tap(final AdapterView<?> list, final int position) {
        // getChildAt counts only laid-out children, so it matches the adapter position only while
        // the list sits at its top. The position is also passed as the item id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static void shot(final Activity activity, final String name) throws Exception {
        final View root = activity.getWindow().getDecorView();
        // This ends running drawable transitions so pressed or animated states are drawn in their
        // final form.
        root.jumpDrawablesToCurrentState();
        // A decor view that was never laid out has zero size, and createBitmap rejects that.
        final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        final File file = new File("target/screens/" + name + ".png");
        // The folder is relative to the working directory, the project root when run from Maven.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
