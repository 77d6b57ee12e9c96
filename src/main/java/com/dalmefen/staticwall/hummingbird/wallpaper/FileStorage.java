/*
 * Gives the images folder inside the app's internal files directory, creating it when needed, and
 * empties a folder by deleting its direct entries.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.content.Context;

import java.io.File;

/**
 * The app's own folder for the images it writes before setting or sharing them.
 */
public final class FileStorage {

	public static File getDir(final Context context) {
		final File dir = new File(context.getFilesDir(), "images");
		// The mkdirs result is ignored, since it is false when the folder already exists and the
		// folder is returned either way.
		dir.mkdirs();
		return dir;
	}

	/**
	 * Deletes the files in the folder at path.
	 */
	public static void clear(final String path) {
		final File[] files = new File(path).listFiles();
		// listFiles returns null when path is not a readable directory, and then nothing is
		// deleted.
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
