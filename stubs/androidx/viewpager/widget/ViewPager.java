// Stand-in for AndroidX's ViewPager, which no reachable registry serves: it shows one page at a time,
// with only the members this app calls; pages turn through setCurrentItem, not by swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    private final List<SimpleOnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;

    public ViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /** Shows the page at item and tells the listeners. */
    public void setCurrentItem(final int item) {
        // An out-of-range item is ignored here, while ViewPager clamps it to the first or last
        // page. A null adapter throws here but is skipped there.
        if (item < 0 || item >= adapter.getCount()) {
            return;
        }
        removeAllViews();
        adapter.instantiateItem(this, item);
        for (SimpleOnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(final SimpleOnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** The base of the page-change listeners: every event does nothing unless overridden. */
    public static class SimpleOnPageChangeListener {

        public void onPageSelected(final int position) {
        }
    }
}
