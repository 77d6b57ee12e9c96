/*
 * Static arrays that the adapters read by position: labels and thumbnails for each category, and
 * assetPaths, which load fills with the sorted paths of the wallpaper assets.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;

/**
 * The category labels and thumbnails of the main screen, and the wallpapers that every category shows.
 */
public final class CategoryData {

	private static final String WALLPAPER_FOLDER = "wallpapers";

	public static String[] labels, thumbnails;
	/**
	 * Starts as an empty array, so adapters count zero wallpapers until load succeeds.
	 */
	public static String[] assetPaths = new String[0];

	/**
	 * Lists the images of the wallpaper assets folder, sorted by name, into assetPaths.
	 */
	public static void load(final Context context) {
		try {
			final String[] names = context.getAssets().list(WALLPAPER_FOLDER);
			// Sorting by name gives a fixed order, which the grid and the preview pager both index
			// by position.
			Arrays.sort(names);
			final String[] paths = new String[names.length];
			for (int i = 0; i < names.length; i++) {
				paths[i] = WALLPAPER_FOLDER + "/" + names[i];
			}
			// Assigned only once the whole array is built, so an IOException leaves the earlier
			// array in place.
			assetPaths = paths;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
