/*
 * Base activity whose initDisplayMetrics loads saved settings, then copies screen density, pixel
 * size and the wallpaper's desired minimum size into static AppSettings fields that the other
 * screens read.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.util.DisplayMetrics;

public class MasterActivity extends Activity {
	protected final void initDisplayMetrics() {
		try {
			AppSettings.loadSettings(this);
			final DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Any failure here is swallowed and leaves earlier values in place.
			try {
				AppSettings.density = dm.density;

				AppSettings.screenWidth = dm.widthPixels;
				AppSettings.screenHeight = dm.heightPixels;
				
				// desired min height and width
				final WallpaperManager wallPaperManager = WallpaperManager.getInstance(this);
				AppSettings.desiredHeight = wallPaperManager.getDesiredMinimumHeight();
				AppSettings.desiredWidth = wallPaperManager.getDesiredMinimumWidth();

			} catch (Exception ignored) {
			}
		} catch (Exception e) {
		}
	}
}
