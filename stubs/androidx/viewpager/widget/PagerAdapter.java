// Stand-in for AndroidX's PagerAdapter: the base of the pages that the ViewPager stand-in shows.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    /** Adds the page at position to container and returns it. */
    public abstract Object instantiateItem(ViewGroup container, int position);
}
