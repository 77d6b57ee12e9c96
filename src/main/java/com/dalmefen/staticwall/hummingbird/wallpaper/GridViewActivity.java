/*
 * Shows the wallpapers as a grid and starts the analytics session. onCreate first starts the
 * session, initializes AppSettings and display metrics and reports device data. It then inflates
 * the layout, loads CategoryData and an ad, and wires the grid adapter with its item, touch and
 * back listeners. The session is stopped in onDestroy, and a long press on back finishes the
 * screen and ends the whole process.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.apps.analytics.AnalyticsTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import listeners.GridAdapter;
import listeners.GridBackClickListener;
import listeners.GridItemClickListener;
import listeners.GridTouchListener;

/**
 * This activity is for showing the GridView of the wallpapers.
 */
public class GridViewActivity extends MasterActivity {

	private ViewGroup contentRoot = null;

	private Button backButton;
	private AdView adView;
	/**
	 * Set in onCreate; onDestroy calls stopSession on it without a null check.
	 */
	AnalyticsTracker analyticsTracker;

	@SuppressLint({"SetJavaScriptEnabled"})
	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// One try covers all five steps, so the first failure silently skips the rest.
		// initDisplayMetrics must come before reportScreenData, which reads the screen fields it
		// sets.
		try {
			this.analyticsTracker = AnalyticsTracker.getInstance();
			this.analyticsTracker.startSession(this);
			
			AppSettings.initialize(this);
			this.initDisplayMetrics();
			
			this.reportScreenData();
		} catch (Exception e) {
		}

		// Goes through the override below, which records contentRoot.
		setContentView(R.layout.activity_grid);

		// Loaded before the GridAdapter is built.
		CategoryData.load(this);

		adView = findViewById(R.id.ad);
		
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			adView.loadAd(adRequest);
	    } catch (Exception e) {
	    	//Do nothing
	    }

		backButton = findViewById(R.id.back_button);
		final GridView gridView = findViewById(R.id.gridview);

		gridView.setAdapter(new GridAdapter(GridViewActivity.this));
		gridView.setOnItemClickListener(new GridItemClickListener(this));

		gridView.setOnTouchListener(new GridTouchListener());
		backButton.setOnClickListener(new GridBackClickListener(this));
	}
	
	/**
	 * Builds three strings from AppSettings. product is model|brand; page adds screen size,
	 * desired wallpaper size and density; pageLong further adds SIM and network country and
	 * operator, OS release and level, and app id and version, with the EMAIL, MSISDN and IMEI
	 * slots filled by empty strings. For example, a 1080x2340 screen with desired size 2160x2340
	 * and density 2.75 gives page "model|brand|S:1080x2340|D:2160x2340|DST:2.75". Numbers are
	 * formatted with the default locale.
	 */
	private void reportScreenData() {
		final String product = String.format("%s|%s", AppSettings.deviceModel, AppSettings.deviceBrand);
		final String page = String.format("%s|%s|S:%dx%d|D:%dx%d|DST:%.2f", 
				AppSettings.deviceModel, 
				AppSettings.deviceBrand,
				AppSettings.screenWidth,
				AppSettings.screenHeight,
				AppSettings.desiredWidth,
				AppSettings.desiredHeight,
				AppSettings.density);
		final String pageLong = String.format("%s|%s|S:%dx%d|D:%dx%d|DST:%.2f|EMAIL:%s|SC:%s|NC:%s|SO:%s|NO:%s|OSR:%s|OSL:%d|MSISDN:%s|IMEI:%s|APPID:%s|APPVER:%s", 
				AppSettings.deviceModel, 
				AppSettings.deviceBrand,
				AppSettings.screenWidth,
				AppSettings.screenHeight,
				AppSettings.desiredWidth,
				AppSettings.desiredHeight,
				AppSettings.density,
				"",
				AppSettings.simCountry,
				AppSettings.networkCountry,
				AppSettings.simOperator,
				AppSettings.networkOperator,
				AppSettings.osRelease,
				AppSettings.osLevel,
				"",
				"",
				AppSettings.appId,
				AppSettings.appVersion);
		// Sent through the tracker whose session was started in onCreate just before this call.
		this.analyticsTracker.track(product, page, pageLong);
		this.analyticsTracker.dispatch();
	}

	@Override
	public final void onBackPressed() {
		this.finish();
	}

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

	@Override
	public final boolean onKeyLongPress(final int keyCode, final KeyEvent event) {

		// finish alone would only close this screen; System.exit(0) then ends the process, and
		// returning true marks the key press as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				this.finish();
				System.exit(0);
			} catch (Exception e) {
		    	//Do nothing
			}
			return true;
		}

		return super.onKeyLongPress(keyCode, event);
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
		super.onResume();

		if (adView != null) {
			try {
				adView.resume();

			} catch (Exception e) {
			}
		}
	}

	@Override
	protected final void onDestroy() {

		this.analyticsTracker.stopSession();
		
		if (adView != null) {
			try {
				adView.destroy();

			} catch (Exception e) {
			}
		}

		super.onDestroy();

		// Here the views are released after super.onDestroy, not before it.
		releaseViews(contentRoot);
		contentRoot = null;
		System.gc();
	}

	@Override
	public final void setContentView(final int layoutResId) {
		// Inflates with no parent and routes through setContentView(View) to record contentRoot.
		this.setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
	}

	@Override
	public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		contentRoot = (ViewGroup) view;
	}

	@Override
	public void setContentView(final View view) {
		super.setContentView(view);
		contentRoot = (ViewGroup) view;
	}
}
