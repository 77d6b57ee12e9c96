/*
 * On each page change, records the new position and asset path in ActionActivity's static state,
 * then sets the radio group and preview selection from AppSettings.isWallpaperApp.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import androidx.viewpager.widget.ViewPager;

import listeners.PreviewAdapter;

final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    @Override
    public final void onPageSelected(final int i) {
	ActionActivity.position = i;
	// The position indexes CategoryData.assetPaths directly, so the pager must have no more pages than it has
	// entries.
	ActionActivity.imageAssetPath = CategoryData.assetPaths[ActionActivity.position];
	final PreviewAdapter previewAdapter = (PreviewAdapter) ActionActivity.viewPager.getAdapter();
	if (null != previewAdapter) {
	    if (AppSettings.isWallpaperApp) {
		ActionActivity.radioGroup.check(R.id.wallpaper_button);
		// RadioGroup.check fires no change callback when that button is already checked, so the
		// selection is also set here directly.
		previewAdapter.setItemSelected(ActionActivity.viewPager, ActionActivity.position, true);
	    } else {
		ActionActivity.radioGroup.check(R.id.picture_button);
		previewAdapter.setItemSelected(ActionActivity.viewPager, ActionActivity.position, false);
	    }
	}
    }
}
