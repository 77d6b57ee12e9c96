/*
 * Robolectric tests of the main screen: the category list must show each label of
 * R.array.MainCategoryLabel in order and open the grid with a slide-in animation, and each button
 * must start the expected view or share intent.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void listsTheCategoriesAndATapOpensTheGrid() {
        final MainCategory main = Screens.launch();
        final ListView list = main.findViewById(R.id.list_view);
        final String[] labels = main.getResources().getStringArray(R.array.MainCategoryLabel);
        // The adapter count must equal the number of labels in the resource array.
        assertEquals(labels.length, list.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) list.getChildAt(i).findViewById(R.id.category_label)).getText().toString());
        }
        list.performItemClick(list.getChildAt(1), 1, 1);
        Screens.next(main, GridViewActivity.class);
        // Opening the grid must set slide_in_right as the enter animation.
        assertEquals(R.anim.slide_in_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void buttonsStartTheirIntents() {
        final MainCategory main = Screens.launch();

        main.findViewById(R.id.main_privacy_button).performClick();
        assertView(main, R.string.publisher_url, "");
        main.findViewById(R.id.main_insta_button).performClick();
        assertView(main, R.string.insta_url, "");
        main.findViewById(R.id.main_fb_button).performClick();
        assertView(main, R.string.fb_url, "");
        // The market page URL ends with the package name, so its suffix is the package and not
        // empty.
        MainCategory.openMarketPage(main);
        assertView(main, R.string.market_url, main.getPackageName());

        main.findViewById(R.id.primary_button).performClick();
        final Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in a chooser, so it is read from the chooser's EXTRA_INTENT.
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the app name, a blank line, then the store URL followed by the package
        // name.
        assertEquals(AppSettings.appName + "\n\n" + main.getString(R.string.store_url) + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Takes the next started intent and checks it is ACTION_VIEW with the URL resource plus suffix
     * as its data.
     */
    private static void assertView(final MainCategory main, final int url, final String suffix) {
        final Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(main.getString(url) + suffix, intent.getDataString());
    }
}
