/*
 * Shows a swipeable preview of the category's images and lets the user apply the chosen one as
 * wallpaper or save it as a JPEG. onCreate fills the static viewPager, radioGroup, position and
 * imageAssetPath fields. The static applyWallpaper and saveImage read those fields, so they need
 * onCreate to have run first, and both report 0 for success or 1 for failure through a Handler.
 * wallpaperMode picks between decoding the asset and setting it through WallpaperManager, or
 * handing the page to the PreviewAdapter. The JPEG written by saveCroppedJpeg is tracked in
 * tempFile and deleted on the next onResume or onDestroy.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import listeners.ActionClickListener;
import listeners.BitmapLoader;
import listeners.PreviewAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ActionActivity extends MasterActivity {

	/**
	 * Value of wallpaperMode that selects direct decoding in applyWallpaper; it is also passed to
	 * both button listeners.
	 */
	public static final int MODE_DEFAULT = 0;
	
	/**
	 * Static so the static helpers can reach the current screen's pager, radio group and
	 * selection; each onCreate overwrites them with the newest instance's values.
	 */
	static ViewPager viewPager;
	@SuppressLint("StaticFieldLeak")
	static RadioGroup radioGroup;
	/**
	 * Set in onCreate from CategoryData.assetPaths at the starting position, and read as an asset
	 * path by applyWallpaper, saveImage and setCroppedWallpaper.
	 */
	static String imageAssetPath;
	static int position;
	
	/**
	 * Absolute path of the FileStorage directory; setCroppedWallpaper reads its JPEG from here and
	 * clears the directory afterwards.
	 */
	private String storageDir;
	
	private Button applyButton, shareButton;
	
	private ViewGroup contentRoot = null;
	private AdView adView;
	
	/**
	 * Evaluated at construction, before onCreate reloads AppSettings.isWallpaperApp from resources
	 * and recomputes it: 1 for a wallpaper app, otherwise 0 (MODE_DEFAULT).
	 */
	int wallpaperMode = AppSettings.isWallpaperApp ? 1:0;
	/**
	 * Last JPEG written by saveCroppedJpeg; null until the first save.
	 */
	File tempFile = null;

	/**
	 * Applies the selected image as wallpaper, or hands it to the preview adapter,
	 * and reports 0 on success or 1 on failure to the handler.
	 */
	public static void applyWallpaper(final ActionActivity activity, final Handler handler) {
		try {
			if (activity.wallpaperMode == MODE_DEFAULT) {
				Bitmap bitmap = null; 
				
				try {
					 // Any open or decode failure is swallowed here and leaves bitmap null.
					 final InputStream inputStream = activity.getAssets().open(imageAssetPath);
					 bitmap = BitmapFactory.decodeStream(inputStream, null, null);
					 inputStream.close();
				} catch (Exception e) {
				}

				WallpaperManager m = WallpaperManager.getInstance(activity.getApplicationContext());

				try {
					m.setBitmap(bitmap);

				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
				// Recycled only after setBitmap returns; if decoding left bitmap null, this throws
				// and the outer catch sends 1.
				bitmap.recycle();
			} else {
				((PreviewAdapter) viewPager.getAdapter()).showPage(viewPager, position);
			}
			// An IOException from setBitmap is passed on to the outer block, which sends 1.
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Saves the selected image as a JPEG and reports 0 on success or 1 on failure to the handler.
	 */
	public static void saveImage(final ActionActivity activity, final Handler handler) {
		try {
			// saveCroppedJpeg passes its exceptions on, so a failed save sends 1.
			activity.saveCroppedJpeg(ActionActivity.imageAssetPath);
			handler.sendEmptyMessage(0);
		} catch (Exception e) {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	@SuppressLint("NonConstantResourceId")
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_action);
		
		// Installs a VM policy built with no checks enabled, replacing the process-wide one, so no
		// VM violations are detected after this point.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		
		adView = findViewById(R.id.ad);
		
		// Ad setup failures are ignored, so the preview still works without an ad.
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			adView.loadAd(adRequest);
	    } catch (Exception e) {
	    	//Do nothing
	    }

		// Must run before imageAssetPath is read from CategoryData.assetPaths below.
		CategoryData.load(this);

		// The primary_button view becomes shareButton and the share_button view becomes
		// applyButton; the listeners wired at the end follow these field names.
		shareButton = findViewById(R.id.primary_button);
		applyButton = findViewById(R.id.share_button);
		radioGroup = findViewById(R.id.radio_group);
		storageDir = FileStorage.getDir(this).getAbsolutePath();
		
		// Overwrites the global flag from the wallpaper_app resource; wallpaperMode is then
		// recomputed, so the constructor-time value no longer applies.
		AppSettings.isWallpaperApp = this.getResources().getBoolean(R.bool.wallpaper_app);
		wallpaperMode = AppSettings.isWallpaperApp ? 1:0;
		if (AppSettings.isWallpaperApp) {
			radioGroup.check(R.id.wallpaper_button);
		} else {
			radioGroup.check(R.id.picture_button);
			shareButton.setText(this.getResources().getText(R.string.send));
		}

		// The launching intent must carry extras, otherwise getExtras returns null and this
		// throws; a missing "position" key yields 0.
		position = this.getIntent().getExtras().getInt("position");
		viewPager = findViewById(R.id.my_viewpager);
		viewPager.setAdapter(new PreviewAdapter(this));
		viewPager.setCurrentItem(position);
		viewPager.addOnPageChangeListener(new PageChangeListener());
		
		// position must be a valid index into assetPaths, for example 0 to 4 for five entries, or
		// this throws.
		imageAssetPath = CategoryData.assetPaths[position];

		radioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this));
		
		shareButton.setOnClickListener(new ButtonClickListener(this, MODE_DEFAULT));
		applyButton.setOnClickListener(new ActionClickListener(this, MODE_DEFAULT));
	}

	/**
	 * Writes the chosen image as acmeapps.jpg (JPEG, quality 100) in the FileStorage directory and
	 * records it in tempFile. Any failure is rethrown as a RuntimeException, so saveImage reports
	 * 1.
	 */
	private void saveCroppedJpeg(final String chosenPicture) {
		
		File directory = FileStorage.getDir(this);
		
		try {
			// Requests twice the screen width at screen height, and each side falls back on its
			// own to 1296 or 1080 when its metric is 0. For example, a 1080x2340 screen asks
			// BitmapLoader for 2160x2340, and 0x2340 gives 1296x2340.
			final int desiredWdt = AppSettings.screenWidth * 2;
			final int desiredHgt = AppSettings.screenHeight;
			
			int width = 1296, height = 1080;
			
			if(desiredWdt != 0) {
				width = desiredWdt;
			}
			
			if(desiredHgt != 0) {
				height = desiredHgt;
			}
			
			Bitmap bitmap = BitmapLoader.load(width, height, this, chosenPicture);
			
			// write the bytes in file

			tempFile = new File(directory, "acmeapps.jpg");
			try {
				// Clears any earlier copy; File.delete returns false rather than throwing when the
				// file is absent.
				tempFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			OutputStream fOut = new FileOutputStream(tempFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
	
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Walks the view tree depth-first, children before parent, clearing backgrounds and ImageView
	 * drawables so the views stop referencing their images. A leaf fails the ViewGroup cast and a
	 * non-image view fails the ImageView cast; both exceptions are swallowed, so that step is
	 * simply skipped for views of the wrong type.
	 */
	private static void releaseViews(final View v) {
		if (v != null) {
			try {
				final ViewGroup vg = (ViewGroup) v;
				final int len = vg.getChildCount();
				for (int i = 0; i < len; i++) {
					releaseViews(vg.getChildAt(i));
				}
			} catch (Exception e) {
			}
			
			try {
				v.setBackgroundDrawable(null);
			} catch (Exception e) {
			}
			
			try {
				final ImageView img = (ImageView) v;
				img.setImageDrawable(null);
				img.setBackgroundDrawable(null);
				
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Draws the stored image centred on a square bitmap, applies it as the wallpaper
	 * and clears the storage directory.
	 */
	public final void setCroppedWallpaper() {

		try {

			// Source image for the canvas below comes from this file, while the asset is decoded
			// only for its dimensions.
			String destinationFile = storageDir + "/acmeapps_wallpaper.jpg";

			final int desiredWdtForWp = AppSettings.screenWidth;
			final int desiredHgtForWp = AppSettings.screenHeight;
			
			int widthForWp = 1296, heightForWp = 1080;
			
			if(desiredWdtForWp != 0) { widthForWp = desiredWdtForWp; }
			if(desiredHgtForWp != 0) { heightForWp = desiredHgtForWp; }

			Bitmap bitmap = null, bitmap2 = null;
			try {
				 final InputStream inputStream = this.getAssets().open(imageAssetPath);
				 bitmap = BitmapFactory.decodeStream(inputStream, null, null);
				 inputStream.close();
			} catch (Exception e) {
			}
			
			try {
				// Calculate the required start position x, such that the height remains same and width differs in the ration of actual horizontal and vertical device resolution. Hence render image remains in the center
				int actualHeightOfBitmap = bitmap.getHeight();
				int actualWidthOfBitmap  = bitmap.getWidth();
				
				int deviceHeight = heightForWp;
				int deviceWidth = widthForWp;
				
				// Works out the width the image would have at the screen's aspect ratio, subtracts
				// it from the real width and halves the difference into startX. For example, a
				// 2000x1000 asset on a 1080x1920 screen gives 1000*1080/1920 = 562 with integer
				// division, a difference of 1438 and a startX of 719.
				int actualWidthDifference = actualWidthOfBitmap - (actualHeightOfBitmap * deviceWidth / deviceHeight);
				
				int startX = actualWidthDifference == 0 ? 0 : actualWidthDifference / 2;
				
				int bitmapWidth = bitmap.getHeight();
				int bitmapHeight = bitmap.getHeight();
				
				Bitmap decodeFile = BitmapFactory.decodeFile(destinationFile);
				// Square canvas whose side is the asset's height.
				bitmap2 = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
				Canvas canvasOfBitmap = new Canvas(bitmap2);
				canvasOfBitmap.drawBitmap(decodeFile, startX, 0, null);
				decodeFile.recycle();
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			WallpaperManager m = WallpaperManager.getInstance(getApplicationContext());
			
			try {
				m.setBitmap(bitmap2);

			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// Runs whether or not setBitmap succeeded, since its IOException is caught above.
			FileStorage.clear(storageDir);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public final void setContentView(final int layoutResId) {
		// Inflates with no parent and routes through setContentView(View), so contentRoot is
		// recorded.
		this.setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
	}

	@Override
	public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		// Keeps the root for releaseViews in onDestroy; the cast requires the layout root to be a
		// ViewGroup.
		contentRoot = (ViewGroup) view;
	}

	@Override
	public void setContentView(final View view) {
		super.setContentView(view);
		contentRoot = (ViewGroup) view;
	}

	@Override
	protected final void onPause() {

		if (adView != null) {
			try {
				adView.pause();

			} catch (Exception e) {
			}
		}

		super.onPause();
		System.gc();
	}

	@Override
	protected final void onResume() {

		// Deletes the JPEG from the previous save, so that file only exists until this activity
		// resumes or is destroyed.
		if (tempFile != null) {
			try {
				tempFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		System.gc();
		super.onResume();

		// Category data is reloaded on every resume.
		CategoryData.load(this);

		if (adView != null) {
			try {
				adView.resume();

			} catch (Exception e) {
			}
		}
	}

	@Override
	protected final void onDestroy() {

		if (adView != null) {
			try {
				adView.destroy();

			} catch (Exception e) {
			}
		}

		if (tempFile != null) {
			try {
				tempFile.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Views are stripped of their drawables before super.onDestroy runs.
		releaseViews(contentRoot);
		contentRoot = null;
		System.gc();

		super.onDestroy();

	}
}
