/*
 * Keeps app, device and display values in static fields that every screen reads, plus the one
 * banner container, its AdView and its load flag that screens pass between them. initialize fills
 * the app and device fields from the package manager, Build and, when a TelephonyManager is
 * returned, the SIM and network country and operator names, with nulls turned into empty strings.
 * The no-fill date lives in the package-named private preferences: updateNoFillDate writes or
 * removes it after each ad result, and isAdPermitted allows ads only while it is absent.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * App, device and display values shared by every screen, and the one banner that moves between them.
 */
public final class AppSettings {

	/**
	 * Preference key whose value is the no-fill day as an eight-digit year, month and day string.
	 */
	private static final String NO_FILL_KEY = "SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS";

	/**
	 * Strings start empty, so code that reads them before initialize gets "" rather than null.
	 */
	public static String appName = "", appId = "", appVersion = "";
	public static String deviceModel = "", deviceBrand = "", osRelease = "";
	public static int osLevel;
	public static String simCountry = "", networkCountry = "", simOperator = "", networkOperator = "";

	public static float density;
	public static int screenWidth, screenHeight, desiredWidth, desiredHeight;

	public static boolean isWallpaperApp;

	public static LinearLayout adContainer;
	public static AdView adView;
	public static boolean adLoaded;

	public static void initialize(final Context context) {
		appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		appId = context.getPackageName();
		// getPackageInfo throws when the package is not found; appVersion then keeps its earlier
		// value, empty on first use.
		try {
			appVersion = context.getPackageManager().getPackageInfo(appId, 0).versionName;
		} catch (Exception e) {
		}
		deviceModel = Build.MODEL;
		deviceBrand = Build.BRAND;
		osRelease = Build.VERSION.RELEASE;
		osLevel = Build.VERSION.SDK_INT;

		// When no TelephonyManager is returned, the four SIM and network fields keep their earlier
		// values.
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			simCountry = emptyIfNull(tm.getSimCountryIso());
			networkCountry = emptyIfNull(tm.getNetworkCountryIso());
			simOperator = emptyIfNull(tm.getSimOperatorName());
			networkOperator = emptyIfNull(tm.getNetworkOperatorName());
		}
	}

	private static String emptyIfNull(final String value) {
		return value == null ? "" : value;
	}

	public static void loadSettings(final Context context) {
		isWallpaperApp = context.getResources().getBoolean(R.bool.wallpaper_app);
	}

	/**
	 * isAdPermitted and updateNoFillDate both use this private file named after the package, so
	 * they see the same key.
	 */
	private static SharedPreferences preferences(final Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * Ads may load while no no-fill date is stored.
	 */
	public static boolean isAdPermitted(final Context context) {
		return preferences(context).getString(NO_FILL_KEY, "").isEmpty();
	}

	/**
	 * A filled ad removes the stored no-fill date, an unfilled one stores today's.
	 */
	public static void updateNoFillDate(final Context context, final boolean filled) {
		final SharedPreferences.Editor editor = preferences(context).edit();
		if (filled) {
			editor.remove(NO_FILL_KEY);
		} else {
			editor.putString(NO_FILL_KEY, new SimpleDateFormat("yyyyMMdd").format(new Date()));
		}
		// apply updates the in-memory preferences at once and writes to disk later, so a following
		// isAdPermitted already sees the change.
		editor.apply();
	}
}
