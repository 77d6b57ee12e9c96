/*
 * Launcher screen that inflates the shared banner into AppSettings, asks for an ad only when the
 * stored GDPR flag allows it, shows the banner as its whole content and then starts
 * PrestitialTimer. running is set before the timer starts and cleared by cancelTimer; running and
 * adShown are volatile, so a change made on one thread is seen on another.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;

/**
 * The launcher. It builds the shared banner and shows it while PrestitialTimer waits up to
 * timeoutMillis for the ad to answer, then opens MainCategory.
 */
public class Prestitial extends MasterActivity {

	volatile boolean running, adShown;
	final int timeoutMillis = 3000;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with no parent, so the container can later be attached to another screen's
		// layout.
		AppSettings.adContainer = (LinearLayout) this.getLayoutInflater().inflate(R.layout.fragment_ads, null, false);
		AppSettings.adView = AppSettings.adContainer.findViewById(R.id.fragment_ad);
		AppSettings.adView.setAdListener(new PrestitialAdListener(this));
		// Reset before the new request, so a load flag left from an earlier banner does not count
		// for this one.
		AppSettings.adLoaded = false;

		AdRequest adRequest = new AdRequest.Builder().build();
		// Keeps the ad's child views from taking focus.
		AppSettings.adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// As on the main screen, an ad is asked for only outside GDPR scope or with vendor consent.
		if (getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).getInt("IABTCF_gdprApplies", 0) != 1
				|| MainCategory.hasVendorConsent(this)) {
			AppSettings.adView.loadAd(adRequest);
		}

		setContentView(AppSettings.adContainer);

		// Set before the timer starts, so the timer sees it as true from its first check.
		running = true;
		new PrestitialTimer(this).start();
	}

	/**
	 * Ends the timer's wait, so that it opens MainCategory at once.
	 */
	final void cancelTimer() {
		running = false;
	}
}
