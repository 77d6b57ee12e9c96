/*
 * Runs the start screen: a category list, link buttons, a consent flow and a banner ad. onCreate
 * sets up AppSettings and display metrics. On API 21 and above it may reset stored consent,
 * requests a consent update and loads the ad only if the stored IAB TCF values allow it; below API
 * 21 it loads the ad directly. The banner lives in static AppSettings fields, so one ad container
 * is shared across instances and moved into this screen's layout by loadAd. Static methods taking
 * a MainCategory expose link opening, the consent form and ad loading to other classes.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import listeners.ActionClickListener;
import listeners.CategoryAdapter;
import listeners.CategoryItemClickListener;
import listeners.ConsentCallback;
import listeners.ConsentReadyListener;
import listeners.FacebookClickListener;
import listeners.InstagramClickListener;
import listeners.MarketClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import consent.ConsentManager;
import consent.ConsentManagerProvider;

import consentrequest.ConsentParams;
import consentrequest.ConsentParamsBuilder;

public class MainCategory extends MasterActivity {

	private ViewGroup contentRoot = null;

	private Button privacyButton;
	private ImageButton marketButton, consentButton, facebookButton, instagramButton, publisherButton;
	
	private LinearLayout adContainer;
	
    /**
     * Taken from ConsentManagerProvider in onCreate and used for reset, status, update requests
     * and showing the form.
     */
    ConsentManager consentManager;

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main_category);

		AppSettings.initialize(this);
		this.initDisplayMetrics();

		privacyButton = findViewById(R.id.main_privacy_button);
		marketButton = findViewById(R.id.primary_button);
		consentButton = findViewById(R.id.main_consent_button);
		instagramButton = findViewById(R.id.main_insta_button);
		facebookButton = findViewById(R.id.main_fb_button);
		publisherButton = findViewById(R.id.main_publisher_button);
		adContainer = findViewById(R.id.fragment_container);
		
		consentManager = ConsentManagerProvider.get(this).getManager();
		
		// Resets the consent state once the configured interval has passed
		// since the stored timestamp
		if (Build.VERSION.SDK_INT >= 21) {
			boolean resetRequired = false;
			// Interval in days, read from resources; a reset happens when the stored day stamp is
			// at least this many days away.
			final int showConsentIntervalDays = this.getResources().getInteger(R.integer.show_consent_interval_days);
			try {
				final SharedPreferences prefItems = this.getSharedPreferences(getPackageName(), MODE_PRIVATE);
				// Stamp in yyyyMMdd form, kept in the package-named preferences; an empty or
				// unparsable value means no reset.
				String lastSavedTs = prefItems.getString("SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS", "");
				Date curDate = new Date();
				DateFormat fmt = new SimpleDateFormat("yyyyMMdd");
				if (!lastSavedTs.isEmpty()) {
					try {
						Date inDate = fmt.parse(lastSavedTs);
						long diff = curDate.getTime() - inDate.getTime();
						// Converts milliseconds to whole days with truncation, so 47 hours gives
						// 1. With an interval of 7, a stamp 10 days away causes a reset and one 6
						// days away does not; Math.abs makes stamps in the future count too.
						long diffDays = diff / (24 * 60 * 60 * 1000);
						// Check if caching period has exceeded
						resetRequired = Math.abs(diffDays) >= showConsentIntervalDays;
					} catch (Exception e) {
					}
				}
			} catch (Exception e) {
			}
			
			if (resetRequired) {
				consentManager.reset();
			}
			// Consent is requested whether or not a reset happened.
			requestConsent();

		} else {
			// Below API 21 the ad loads with no consent check.
			loadAd();
		}

		final TextView privacyPolicy = findViewById(R.id.ft1);
		privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

		
		boolean isButtonEnabled = false;
		try {
			// The publisher button is only shown for consent status 3
			isButtonEnabled = (consentManager.getStatus() == 3);
		} catch (Exception e) {
			// Do nothing
		}
		
		if (isButtonEnabled) {
			publisherButton.setVisibility(View.VISIBLE);
		} else {
			publisherButton.setVisibility(View.GONE);
		}
		
		// Both arrays must be in CategoryData before the CategoryAdapter is built.
		CategoryData.labels = getResources().getStringArray(R.array.MainCategoryLabel);
		CategoryData.thumbnails = getResources().getStringArray(R.array.MainCategoryThumbNail);

		final CategoryAdapter mCategoryAdapter = new CategoryAdapter(this);
		final ListView listView = findViewById(R.id.list_view);
		listView.setAdapter(mCategoryAdapter);
		listView.setOnItemClickListener(new CategoryItemClickListener(this));

		// Mode 1 here, against MODE_DEFAULT (0) in ActionActivity for the same listener classes.
		privacyButton.setOnClickListener(new ButtonClickListener(this, 1));
		consentButton.setOnClickListener(new ActionClickListener(this, 1));
		marketButton.setOnClickListener(new MarketClickListener(this));
		instagramButton.setOnClickListener(new InstagramClickListener(this));
		facebookButton.setOnClickListener(new FacebookClickListener(this));
		publisherButton.setOnClickListener(new PublisherClickListener(this));
	}
	
	private void openUrl(String url) {
		try {
			// A failure to start the view intent, such as having no app to handle the URI, is only
			// logged.
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void openMarketPage(MainCategory category) {
		// Open market page
		final String link = category.getResources().getString(R.string.market_url);
		// The app id is appended directly to the market_url string.
		category.openUrl(link + AppSettings.appId);
	}
	
	public static void openInstagram(MainCategory category) {
		category.openUrl(category.getResources().getString(R.string.insta_url));
	}
	
	public static void openFacebook(MainCategory category) {
		category.openUrl(category.getResources().getString(R.string.fb_url));
	}
	
	public static void loadAdIfPermitted(MainCategory category) {
		if (AppSettings.isAdPermitted(category)) {
			category.loadAd();
		}
	}
	
	public static void loadAdsIfConsented(MainCategory category) {
		// packageName + "_preferences" is the default SharedPreferences file, where the IAB TCF
		// values are stored under IABTCF_ keys.
		SharedPreferences prefItems = category.getSharedPreferences(category.getPackageName() + "_preferences", MODE_PRIVATE);
		// A missing key reads as 0, so such users are treated as outside GDPR and get the ad.
		boolean isEuUser = (prefItems.getInt("IABTCF_gdprApplies", 0) == 1);
		
		if ((!isEuUser) || (hasVendorConsent(category))) {
			category.loadAd();
		} else {
			if (AppSettings.adContainer != null) {
				// The shared container is hidden, not removed, so it keeps its place in whichever
				// layout holds it.
				AppSettings.adContainer.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	public static void openPublisherPage(MainCategory category) {
		String link = category.getResources().getString(R.string.publisher_url);
		category.openUrl(link);
	}
	
	public static void handleActionClick(MainCategory category) {
		category.consentManager.showForm(category, new ConsentReadyListener(category));
	}
	
	/**
	 * TCF strings hold one '0' or '1' per id, with id 1 at index 0, so bitId 755 reads
	 * charAt(754). A shorter or empty string gives false, and bitId must be at least 1.
	 */
	private static boolean hasConsentBit(String consents, int bitId) {
		if (consents.length() >= bitId && consents.charAt(bitId - 1) == '1') {
			return true;
		}
		return false;
	}

	// Vendor 755 needs consent or legitimate interest for every listed purpose
	@SuppressWarnings("PointlessBooleanExpression")
	static boolean hasVendorConsent(final Context context) {
		SharedPreferences prefItems = context.getSharedPreferences(context.getPackageName() + "_preferences", MODE_PRIVATE);

		// A null stored value becomes an empty string, which hasConsentBit treats as all bits
		// clear.
		final String sPurposeConsents = prefItems.getString("IABTCF_PurposeConsents", "") != null ? prefItems
				.getString("IABTCF_PurposeConsents", "") : "";
		final String sVendorConsents = prefItems.getString("IABTCF_VendorConsents", "") != null ? prefItems
				.getString("IABTCF_VendorConsents", "") : "";
		final String sVendorLITransparency = prefItems.getString("IABTCF_VendorLegitimateInterests", "") != null
				? prefItems.getString("IABTCF_VendorLegitimateInterests", "") : "";
		final String sPurposeLITransparency = prefItems.getString("IABTCF_PurposeLegitimateInterests", "") != null
				? prefItems.getString("IABTCF_PurposeLegitimateInterests", "") : "";

		// Vendor-level bits, combined below with each purpose's own bit.
		boolean googleVendorConsent = hasConsentBit(sVendorConsents, 755);
		boolean googleVendorLITransparency = hasConsentBit(sVendorLITransparency, 755);

		Iterator<Integer> purposeIds = Arrays.asList(2, 7, 9, 10).iterator();

		int purposeId;
		// The loop keeps going while the current purpose is granted either through legitimate
		// interest (both the purpose and vendor LI bits) or through consent (both the purpose and
		// vendor consent bits). The first purpose that fails both ends the loop with false, and
		// running out of purposes returns true. For example, with the vendor consent bit set,
		// purpose consents "1111110111" and no LI, purpose 2 passes and purpose 7 fails at index
		// 6.
		do {
			if (!purposeIds.hasNext()) {
				return true;
			}

			purposeId = purposeIds.next();
		} while ((hasConsentBit(sPurposeLITransparency, purposeId) && googleVendorLITransparency)
				|| (hasConsentBit(sPurposeConsents, purposeId) && googleVendorConsent));

		return false;
	}

	/**
	 * Builds the ad only once per process. The first call inflates fragment_ads into AppSettings
	 * and loads it with a ConsentAdListener; later calls reuse that view and reload it, with an
	 * AdFallbackListener, only while AppSettings.adLoaded is false. Any exception is swallowed.
	 */
	private void loadAd() {
		try {
			
			if (AppSettings.adContainer == null) {
			    
			    AppSettings.adContainer = (LinearLayout) this.getLayoutInflater().inflate(R.layout.fragment_ads, null, false);
			    AppSettings.adView = AppSettings.adContainer.findViewById(R.id.fragment_ad);
			    
			    AdRequest adRequest = new AdRequest.Builder().build();
			    AppSettings.adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			    AppSettings.adView.loadAd(adRequest);
			    
			    AppSettings.adView.setAdListener(new ConsentAdListener(this));
			    
			} else {
			    if (!AppSettings.adLoaded) {
			    	AdRequest adRequest = new AdRequest.Builder().build();
				    AppSettings.adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
				    AppSettings.adView.loadAd(adRequest);
				    
				    AppSettings.adView.setAdListener(new AdFallbackListener(this));
			    }
			}
			
	    	// A view can have only one parent, so the shared container is detached from any
	    	// earlier screen before being added here. When onCreate and onResume both reach this
	    	// point, the second call detaches it and re-adds it to the same container.
	    	if (AppSettings.adContainer.getParent() != null) {
	    		((ViewGroup) AppSettings.adContainer.getParent()).removeView(AppSettings.adContainer);
	    	}
	    	
	    	adContainer.addView(AppSettings.adContainer);
			
		} catch (Exception e) {
		}
	}

	final void requestConsent() {
		try {
			ConsentParamsBuilder paramsBuilder = new ConsentParamsBuilder();
			paramsBuilder.configure();
			ConsentParams params = paramsBuilder.build();
			consentManager.requestUpdate(
				this, params,
				new ConsentCallback(this), new ConsentCallback(this)
			);
			
			// This check reads the TCF values already stored, right after requestUpdate is called
			// and without waiting on its callbacks; it repeats the logic of loadAdsIfConsented.
			SharedPreferences prefItems = this.getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);

			boolean isEuUser = (prefItems.getInt("IABTCF_gdprApplies", 0) == 1);
			
			if ((!isEuUser) || (hasVendorConsent(this))) {
				loadAd();
				
			} else {
				if (AppSettings.adContainer != null) {
					AppSettings.adContainer.setVisibility(View.INVISIBLE);
				}
			}
			
		} catch (Exception e) {
		}
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onBackPressed() {
		this.finish();
	}

	/**
	 * Same recursive release as in the other activities: children first, with wrong-type casts
	 * skipped.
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
				// Exceptions are caught on purpose
			}

			try {
				final ImageView img = (ImageView) v;
				img.setImageDrawable(null);
				img.setBackgroundDrawable(null);

			} catch (Exception e) {
			    // Exceptions are caught on purpose
			}
		}
	}

	@Override
	public final boolean onKeyLongPress(final int keyCode, final KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				this.finish();
				// Ends the process after finishing, and returning true consumes the long press.
				System.exit(0);
			} catch (Exception e) {
			}
			return true;
		}

		return super.onKeyLongPress(keyCode, event);
	}

	@Override
	protected final void onPause() {
		super.onPause();
		System.gc();
	}

	@Override
	protected final void onResume() {
		super.onResume();
		// Reattaches the shared ad container to this screen's layout each time it resumes, once
		// consent allows the ad.
		loadAdsIfConsented(this);
	}

	@Override
	protected final void onStart() {
		super.onStart();
	}

	@Override
	protected final void onDestroy() {
		// Views are released before super.onDestroy; if the shared ad container is still attached,
		// its children are cleared too.
		releaseViews(contentRoot);
		contentRoot = null;
		super.onDestroy();
		System.gc();
	}

	/**
	 * Records the root for releaseViews in onDestroy; the cast requires a ViewGroup.
	 */
	@Override
	public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		contentRoot = (ViewGroup) view;
	}
}
