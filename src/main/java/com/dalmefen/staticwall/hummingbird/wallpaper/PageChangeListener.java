package com.dalmefen.staticwall.hummingbird.wallpaper;

import androidx.core.content.o;
import androidx.lifecycle.c1_2;

import listeners.PreviewAdapter;
import pager.PageChangeCallback;

/**
 * Stores the shown page in ActionActivity's static state, then resets the radio group and the
 * selection mark for that page.
 */
final class PageChangeListener extends PageChangeCallback {
    @Override
    public final void onPageSelected(final int i) {
	ActionActivity.position = i;
	// The position indexes o.c directly, so the pager must have no more pages than o.c has
	// entries.
	ActionActivity.imageAssetPath = o.c[ActionActivity.position];
	final PreviewAdapter previewAdapter = (PreviewAdapter) ActionActivity.viewPager.i();
	if (null != previewAdapter) {
	    if (c1_2.d) {
		ActionActivity.radioGroup.check(R.id.first_mode);
		previewAdapter.setItemSelected(ActionActivity.viewPager, ActionActivity.position, true);
	    } else {
		ActionActivity.radioGroup.check(R.id.home_mode);
		previewAdapter.setItemSelected(ActionActivity.viewPager, ActionActivity.position, false);
	    }
	}
    }
}
