/*
 * Robolectric tests for how the ad controller uses the entries stored under "adEntries": sorting
 * by type, weighted random choice within a type, banner fallback and interstitial loading. Each
 * test writes its entries and only then builds a fresh controller.
 */
package com.garnolio.sunsetimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.avocarrot.androidsdk.AvocarrotInstream;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAdControllerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void letTheAppsFetchEnd() {
        // Waits for the stored server info before each test writes its own entries.
        Waiting.until("the server info", () -> PreferenceManager.getDefaultSharedPreferences(activity).contains("suggestions"));
    }

    private MyAdController controllerWith(String adEntries) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("adEntries", "{\"adEntries\":[" + adEntries + "]}").commit();
        return new MyAdController(activity);
    }

    @Test
    public void entriesAreSortedIntoBannersInterstitialsAndNativesByType() {
        MyAdController controller = controllerWith("{\"type\":\"native\",\"network\":\"avocarrot\",\"preference\":0},"
                + "{\"type\":\"banner\",\"network\":\"startapp\",\"preference\":0},"
                + "{\"type\":\"interstitial\",\"network\":\"admob\",\"preference\":0}");
        RelativeLayout layout = new RelativeLayout(activity);
        controller.displayBannerInLayout(layout);
        assertTrue(layout.getChildAt(0) instanceof Banner);
        // The native entry decides which wrapping adapter comes back.
        assertTrue(controller.adapterForNativeAds(new ArrayAdapter<String>(activity, 0)) instanceof AvocarrotInstream);
        assertFalse(controller.showInterstitialIfReady()); // admob's is only loaded on the first call
    }

    @Test
    public void randomEntryFavoursLowerIndexesAndAlwaysPicksALoneEntry() {
        MyAdController controller = controllerWith("{\"type\":\"banner\",\"network\":\"admob\",\"preference\":0},"
                + "{\"type\":\"banner\",\"network\":\"startapp\",\"preference\":1},"
                + "{\"type\":\"banner\",\"network\":\"other\",\"preference\":2},"
                + "{\"type\":\"native\",\"network\":\"avocarrot\",\"preference\":0}");
        int[] picks = new int[3];
        // 3000 draws make the weighting visible: counts must fall from index 0 to index 2, and
        // index 2 must still come up.
        for (int i = 0; i < 3000; i++) {
            picks[controller.randomEntry("banner")]++;
            // With a single native entry the index is always 0.
            assertEquals(0, controller.randomEntry("native"));
        }
        assertTrue(picks[0] > picks[1] && picks[1] > picks[2] && picks[2] > 0);
        // A type with no entries also yields 0.
        assertEquals(0, controller.randomEntry("unknown type"));
    }

    @Test
    public void bannerFallsBackToTheDefaultNetworkWhenNoAdFills() {
        MyAdController controller = controllerWith("{\"type\":\"banner\",\"network\":\"admob\",\"preference\":0},"
                + "{\"type\":\"banner\",\"network\":\"unknown network\",\"preference\":1},"
                + "{\"type\":\"banner\",\"network\":\"startapp\",\"preference\":2}");
        // Twenty tries make it likely that each entry gets drawn, unknown network included; since
        // no ad fills here, every try must end on the admob view of the preference 0 entry.
        for (int i = 0; i < 20; i++) {
            RelativeLayout layout = new RelativeLayout(activity);
            controller.displayBannerInLayout(layout);
            // Runs queued callbacks so any fallback finishes before the layout is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, layout.getChildCount());
            assertTrue(layout.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void interstitialIsLoadedOnTheFirstCallAndNothingBreaksWhenNoneLoads() {
        MyAdController controller = controllerWith("{\"type\":\"interstitial\",\"network\":\"admob\",\"preference\":0},"
                + "{\"type\":\"interstitial\",\"network\":\"startapp\",\"preference\":1}");
        for (int i = 0; i < 5; i++) {
            // No interstitial becomes ready in these tests, so every call must return false.
            assertFalse(controller.showInterstitialIfReady());
            // Lets a load started by the call run its callbacks before the next call.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
