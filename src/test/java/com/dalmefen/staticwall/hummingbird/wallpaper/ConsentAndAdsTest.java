/*
 * Robolectric tests of consent and banner rules, run against two preference files: tcf holds the
 * IABTCF values read by the consent code and by Prestitial, and settings is the package-named file
 * where AppSettings keeps the no-fill date. Each test sets these values and AdView.failureCode,
 * launches through Screens, and checks banner visibility, the stored date, the consent status and
 * the buttons shown. bits builds the consent bit strings and daysAgo builds dates in the same
 * format AppSettings writes.
 */
package com.dalmefen.staticwall.hummingbird.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import consent.ConsentManager;
import consent.ConsentManagerProvider;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndAdsTest {

    /**
     * Must match AppSettings.NO_FILL_KEY, which is private there, so the tests can read and write
     * the same stored date.
     */
    private static final String NO_FILL = "SETTINGS_ADS_NO_FILL_LAST_UPDATE_TS";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences tcf = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    private final SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), 0);
    private final ConsentManager consent = ConsentManagerProvider.get(context).getManager();

    /**
     * failureCode is static and outlives a test, so it is set back to -1, the value under which
     * adResultsKeepTheNoFillDate sees the banner load.
     */
    @After
    public void adsLoadAgain() {
        AdView.failureCode = -1;
    }

    @Test
    public void tcfValuesDecideWhetherTheBannerShows() {
        assertEquals(View.VISIBLE, bannerWith(0, "", "", "", ""));
        final String purposes = bits(2, 7, 9, 10);
        final String vendor = bits(755);
        // Purposes 2, 7, 9 and 10 with vendor 755 show the banner whether they are given as
        // legitimate interests or as consents.
        assertEquals(View.VISIBLE, bannerWith(1, "", "", purposes, vendor));
        assertEquals(View.VISIBLE, bannerWith(1, purposes, vendor, "", ""));
        // Leaving out purpose 10, or granting vendor 754 instead of 755, hides the banner.
        assertEquals(View.INVISIBLE, bannerWith(1, bits(2, 7, 9), vendor, "", ""));
        assertEquals(View.INVISIBLE, bannerWith(1, purposes, bits(754), "", ""));
    }

    @Test
    public void anOldNoFillDateResetsConsent() {
        // With failureCode 0 and an answered form, a no-fill date from yesterday keeps consent
        // status 3 and shows the publisher button.
        AdView.failureCode = 0;
        answerForm();
        settings.edit().putString(NO_FILL, daysAgo(1)).apply();
        MainCategory main = Screens.launch();
        assertEquals(3, consent.getStatus());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_publisher_button).getVisibility());

        // A no-fill date exactly show_consent_interval_days old resets the status to 2 and hides
        // the publisher button.
        settings.edit().putString(NO_FILL, daysAgo(context.getResources().getInteger(R.integer.show_consent_interval_days))).apply();
        main = Screens.launch();
        assertEquals(2, consent.getStatus());
        assertEquals(View.GONE, main.findViewById(R.id.main_publisher_button).getVisibility());
    }

    @Test
    public void adResultsKeepTheNoFillDate() {
        // failureCode 3 leaves the banner unloaded and hidden and stores today's date as the
        // no-fill date.
        AdView.failureCode = 3;
        Screens.launch();
        assertFalse(AppSettings.adLoaded);
        assertEquals(View.INVISIBLE, AppSettings.adContainer.getVisibility());
        assertEquals(daysAgo(0), settings.getString(NO_FILL, null));

        // Another failure with code 3 keeps the existing date from yesterday instead of replacing
        // it.
        settings.edit().putString(NO_FILL, daysAgo(1)).apply();
        Screens.launch();
        assertEquals(daysAgo(1), settings.getString(NO_FILL, null));

        settings.edit().clear().apply();
        // With no date stored, failureCode 2 stores none.
        AdView.failureCode = 2;
        Screens.launch();
        assertNull(settings.getString(NO_FILL, null));

        settings.edit().putString(NO_FILL, daysAgo(1)).apply();
        // A load that succeeds removes the stored date and leaves the banner in the main screen's
        // fragment_container.
        AdView.failureCode = -1;
        final MainCategory main = Screens.launch();
        assertTrue(AppSettings.adLoaded);
        assertEquals(View.VISIBLE, AppSettings.adContainer.getVisibility());
        assertNull(settings.getString(NO_FILL, null));
        assertSame(main.findViewById(R.id.fragment_container), AppSettings.adContainer.getParent());
    }

    @Test
    public void loadAdIfPermittedWaitsOutANoFillDate() {
        final MainCategory main = Screens.launch();
        // Clearing the container first shows whether loadAdIfPermitted built a new banner: with
        // today's date it builds none, and once the date is removed it builds one.
        AppSettings.adContainer = null;
        settings.edit().putString(NO_FILL, daysAgo(0)).apply();
        MainCategory.loadAdIfPermitted(main);
        assertNull(AppSettings.adContainer);
        settings.edit().clear().apply();
        MainCategory.loadAdIfPermitted(main);
        assertNotNull(AppSettings.adContainer);
    }

    @Test
    public void consentChangeButtonResetsAndAsksAgain() {
        // After the form is answered, the publisher button sets the status back to 2.
        answerForm();
        final MainCategory main = Screens.launch();
        main.findViewById(R.id.main_publisher_button).performClick();
        assertEquals(2, consent.getStatus());
    }

    @Test
    public void consentFormAnswerLoadsTheBanner() {
        AdView.failureCode = 0;
        // With GDPR applying and no consent stored, the banner stays hidden; after the consent
        // strings are written and the consent button is clicked, the test waits for the load and
        // then sees status 3 and a visible banner.
        tcf.edit().putInt("IABTCF_gdprApplies", 1).apply();
        final MainCategory main = Screens.launch();
        assertEquals(View.INVISIBLE, AppSettings.adContainer.getVisibility());

        tcf.edit().putString("IABTCF_PurposeConsents", bits(2, 7, 9, 10)).putString("IABTCF_VendorConsents", bits(755)).apply();
        AdView.failureCode = -1;
        main.findViewById(R.id.main_consent_button).performClick();
        Screens.waitFor(() -> AppSettings.adLoaded);
        assertEquals(3, consent.getStatus());
        assertEquals(View.VISIBLE, AppSettings.adContainer.getVisibility());
    }

    @Test
    public void noBannerIsAskedForWithoutConsent() {
        // With GDPR applying and no vendor consent, no ad request is made, so adLoaded stays
        // false.
        tcf.edit().putInt("IABTCF_gdprApplies", 1).apply();
        Screens.launch();
        assertFalse(AppSettings.adLoaded);
    }

    private int bannerWith(final int gdprApplies, final String purposeConsents, final String vendorConsents,
            final String purposeInterests, final String vendorInterests) {
        // All five values are written on every call, so nothing carries over from an earlier call
        // within the same test.
        tcf.edit().putInt("IABTCF_gdprApplies", gdprApplies)
                .putString("IABTCF_PurposeConsents", purposeConsents)
                .putString("IABTCF_VendorConsents", vendorConsents)
                .putString("IABTCF_PurposeLegitimateInterests", purposeInterests)
                .putString("IABTCF_VendorLegitimateInterests", vendorInterests).apply();
        Screens.launch();
        return AppSettings.adContainer.getVisibility();
    }

    private void answerForm() {
        // A null activity and a no-op callback are enough to record an answer for the tests that
        // need one.
        consent.showForm(null, result -> { });
    }

    /**
     * Builds a 1-based bit string as long as the largest id; for example bits(2, 7, 9, 10) gives
     * "0100001011".
     */
    private static String bits(final int... ids) {
        final char[] bits = new char[Arrays.stream(ids).max().getAsInt()];
        Arrays.fill(bits, '0');
        for (int id : ids) {
            bits[id - 1] = '1';
        }
        return new String(bits);
    }

    private static String daysAgo(final int days) {
        // The long literal keeps the product from overflowing int: 25 days is 2,160,000,000 ms,
        // above Integer.MAX_VALUE.
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }
}
