/*
 * Robolectric tests for the apps list screen and the server info behind it. They cover the first
 * screen opened, which ad entries a new ad controller uses, and that a failed fetch keeps what was
 * stored. They also cover how suggested apps and store links open, with a fall back to a web page
 * when no market app answers. Each test starts the activity and waits until server info has been
 * stored under "suggestions".
 */
package com.garnolio.sunsetimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsListActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The default shared preferences, where the tests read and change the stored server info.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private AppsListActivity activity;
    private Intent startedFirst;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppsListActivity.class).setup().get();
        // Read at once, because getNextStartedActivity removes the intent it returns, and later
        // checks take only the intents started after this one.
        startedFirst = shadowOf(activity).getNextStartedActivity(); // Sunset opens the thumbs at once
        // Keeps the main looper running until the background fetch has stored its results, so the
        // tests see the server's entries.
        Waiting.until("the server info", () -> prefs.contains("suggestions"));
    }

    /** The banner a new controller settles on: the default (preference 0) network's, since no ad fills. */
    private Object defaultBanner() {
        RelativeLayout layout = new RelativeLayout(activity);
        new MyAdController(activity).displayBannerInLayout(layout);
        // Drains the main looper so queued work from the controller, such as falling back after an
        // ad fails to fill, runs before the layout is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layout.getChildCount());
        return layout.getChildAt(0);
    }

    @Test
    public void adControllerUsesTheServersEntriesElseTheBuiltInOnes() {
        assertTrue(defaultBanner() instanceof Banner); // the server's default banner is startapp
        // With the stored entries gone, the controller must fall back to its built-in ones.
        prefs.edit().remove("adEntries").commit();
        assertTrue(defaultBanner() instanceof AdView); // the built-in one is admob
    }

    @Test
    public void failedFetchLeavesWhatWasSaved() throws InterruptedException {
        // Stored first so the test can tell whether the failed fetch overwrote it.
        prefs.edit().putString("adEntries", "saved before").commit();
        Context noServer = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                Resources resources = super.getResources();
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        // Only the base address is swapped, for port 9 on this machine, where the
                        // connection is expected to fail; every other string comes from the real
                        // resources.
                        return id == R.string.base_address ? "http://localhost:9/" : super.getString(id);
                    }
                };
            }
        };
        new MyServerInfo(noServer).update();
        // The fetch runs in the background, so the test waits a second and drains the looper
        // before checking that the value is unchanged.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved before", prefs.getString("adEntries", null));

        // The real address then does replace the entry, so the check above was not passing only
        // because no fetch ever writes.
        new MyServerInfo(app).update();
        Waiting.until("a fetch that works", () -> !prefs.getString("adEntries", "").equals("saved before"));
    }

    @Test
    public void suggestedAppsAppearAndOpenTheirStorePage() {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The server lists exactly one suggested app.
        assertEquals(1, list.getAdapter().getCount());
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.app_title);
        assertEquals("Bamboo Wallpapers", title.getText().toString());

        // Before any resolver check is turned on, the tap opens the market link.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Uri.parse("market://details?id=com.garnolio.bamboowallpapers"), shadowOf(activity).getNextStartedActivity().getData());

        Uri webPage = Uri.parse("https://play.google.com/store/apps/details?id=com.garnolio.bamboowallpapers");
        // From here the market intent finds no handler, and the tap is expected to open the web
        // store page instead.
        withoutMarketApp(webPage);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(webPage, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void startAndThisAppOpenTheThumbsAndAllAppsTheDevelopersStorePage() {
        // Captured in startApp: the activity opens the thumbs screen as soon as it starts.
        assertEquals(ThumbsActivity.class.getName(), startedFirst.getComponent().getClassName());

        activity.findViewById(R.id.this_app_item).performClick();
        assertEquals(ThumbsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.all_apps_item).performClick();
        assertEquals(Uri.parse("market://search?q=pub:Garnolio"), shadowOf(activity).getNextStartedActivity().getData());

        Uri webPage = Uri.parse("https://play.google.com/store/apps/developer?id=Garnolio");
        withoutMarketApp(webPage);
        activity.findViewById(R.id.all_apps_item).performClick();
        assertEquals(webPage, shadowOf(activity).getNextStartedActivity().getData());
    }

    /** No market app: only a browser answers, for this page. */
    private void withoutMarketApp(Uri webPage) {
        // With activity checks on, Robolectric throws ActivityNotFoundException when no registered
        // activity handles a started intent, so market links fail from here on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registered only for the view intent of this one page, so other intents still find no
        // handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, webPage), browser);
    }
}
