/*
 * Keeps ActionActivity's wallpaperMode and the current preview page's selection in step with the
 * radio group.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.widget.RadioGroup;

import listeners.PreviewAdapter;

final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final ActionActivity activity;
	
	CheckedChangeListener(final ActionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
		PreviewAdapter pa = (PreviewAdapter) ActionActivity.viewPager.getAdapter();
		if (null != pa) {
			// Selection is cleared first, so only the wallpaper button leaves it set; with no
			// adapter nothing changes, not even wallpaperMode.
			pa.setItemSelected(ActionActivity.viewPager, ActionActivity.position, false);
			switch (checkedId) {
				default:
					activity.wallpaperMode = 0;
					break;
				case R.id.wallpaper_button:
					activity.wallpaperMode = 1;
					pa.setItemSelected(ActionActivity.viewPager, ActionActivity.position, true);
					break;
			}
		}
	}
}
