/*
 * Drives the thumbnails screen under Robolectric on a 360x800dp screen, using Waiting to run the
 * main looper while server data and images load in the background. The tests check three things.
 * Three pager pages split the wallpaper list eight per page in two columns. Exactly one of three
 * pages built in a row gets a native-ad adapter, and a tap starts PagerActivity with a 1-based
 * position. MyApplication reorders the list only after twelve hours.
 */
package com.garnolio.bamboowallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.garnolio.bamboowallpapers.Model.Wallpaper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ThumbsActivityTest {
    private final MyApplication app = MyApplication.getInstance();
    private final String baseAddress = app.getString(R.string.base_address);

    /**
     * Selects the page and idles the looper so the pager creates it, then gets that page's
     * fragment back from the adapter. It waits until the grid has more than two children, because
     * the tap test clicks child 2.
     */
    private GridView page(ViewPager pager, int number) {
        pager.setCurrentItem(number);
        shadowOf(Looper.getMainLooper()).idle();
        ThumbPageFragment fragment = (ThumbPageFragment) pager.getAdapter().instantiateItem(pager, number);
        Waiting.until("page " + number, () -> fragment.mGridView != null && fragment.mGridView.getChildCount() > 2);
        return fragment.mGridView;
    }

    @Test
    public void pagesShowAllThumbnailsEightAPageInTwoColumnsFromTheServerInOrder() {
        // Emptying the memory cache first means a thumbnail only counts as loaded if this test
        // loaded it.
        ImageLoader.getInstance().clearMemoryCache();
        ThumbsActivity activity = Robolectric.buildActivity(ThumbsActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Three pages: eight, eight and four thumbnails, so the list must hold 8 + 8 + 4 = 20
        // wallpapers for the final comparison to pass.
        assertEquals(3, pager.getAdapter().getCount());
        List<Wallpaper> shown = new ArrayList<Wallpaper>();
        for (int number = 0; number < 3; number++) {
            GridView grid = page(pager, number);
            assertEquals(ThumbPageFragment.NUMBER_OF_COLUMNS, grid.getNumColumns());
            ListAdapter adapter = grid.getAdapter();
            assertEquals(number < 2 ? 8 : 4, adapter.getCount());
            for (int i = 0; i < adapter.getCount(); i++) {
                Wallpaper wallpaper = (Wallpaper) adapter.getItem(i);
                shown.add(wallpaper);
                // Each thumbnail address is base_address + "Thumbs/" + number + ".jpg", for
                // example ".../Thumbs/7.jpg" for wallpaper 7. Waiting.loaded matches it against
                // memory-cache keys that start with the address followed by "_".
                String thumbnail = baseAddress + "Thumbs/" + wallpaper.number + ".jpg";
                Waiting.until(thumbnail, () -> Waiting.loaded(thumbnail));
            }
        }
        // The shown items, collected page by page, must equal the application's list in both
        // content and order.
        assertEquals(app.allWallpapersArrayList, shown);
    }

    @Test
    public void everyThirdPageGetsNativeAdsAndATapOpensTheViewerOnThatWallpaper() {
        ThumbsActivity activity = Robolectric.buildActivity(ThumbsActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        int withNativeAds = 0, pageWithAds = 0;
        for (int number = 0; number < 3; number++) {
            GridView grid = page(pager, number);
            // A grid whose adapter is not the plain ImageAdapter counts as a page with native ads,
            // and its page number is remembered for the rebuild below.
            if (!(grid.getAdapter() instanceof ThumbPageFragment.ImageAdapter)) {
                withNativeAds++;
                pageWithAds = number;
            }
            grid.performItemClick(grid.getChildAt(2), 2, 2);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PagerActivity.class.getName(), intent.getComponent().getClassName());
            // The extra is 1-based across all pages: the third item (index 2) on page 1 gives 1 *
            // 8 + 2 + 1 = 11.
            assertEquals(number * 8 + 3, intent.getIntExtra("Position", 0));
        }
        assertEquals(1, withNativeAds); // three pages built in a row

        // that page's view rebuilt without ads: taps no longer go through its old ad adapter
        ThumbPageFragment rebuilt = (ThumbPageFragment) pager.getAdapter().instantiateItem(pager, pageWithAds);
        // Each pass detaches and reattaches the fragment and executes both transactions at once,
        // which builds a new grid view. The loop stops at the first view whose adapter is the
        // plain ImageAdapter.
        do {
            activity.getSupportFragmentManager().beginTransaction().detach(rebuilt).commit();
            activity.getSupportFragmentManager().beginTransaction().attach(rebuilt).commit();
            activity.getSupportFragmentManager().executePendingTransactions();
        } while (!(rebuilt.mGridView.getAdapter() instanceof ThumbPageFragment.ImageAdapter));
        assertNull(rebuilt.nativeAdapter);
    }

    @Test
    public void wallpapersAreReorderedOnlyOnceTwelveHoursHavePassed() {
        // randomizeIfNecessary keeps its last run time in this preferences file under
        // LAST_RANDOMIZATION_DATE.
        SharedPreferences userDefaults = app.getSharedPreferences("UserDefaults", Context.MODE_PRIVATE);
        List<Wallpaper> numberOrder = new ArrayList<Wallpaper>(app.allWallpapersArrayList);
        List<Wallpaper> randomOrder = new ArrayList<Wallpaper>(numberOrder);
        // Sorting a copy by Wallpaper's natural order gives the expected reordered list, computed
        // before any reordering happens.
        java.util.Collections.sort(randomOrder);

        app.randomizeIfNecessary(); // the first run only stores the date
        assertTrue(userDefaults.contains("LAST_RANDOMIZATION_DATE"));
        assertEquals(numberOrder, app.allWallpapersArrayList);

        long hour = 60 * 60 * 1000;
        // A stored time 11 hours back must leave the order alone, while 12 hours back must reorder
        // it, so the cutoff lies between the two.
        userDefaults.edit().putLong("LAST_RANDOMIZATION_DATE", System.currentTimeMillis() - 11 * hour).commit();
        app.randomizeIfNecessary();
        assertEquals(numberOrder, app.allWallpapersArrayList);

        userDefaults.edit().putLong("LAST_RANDOMIZATION_DATE", System.currentTimeMillis() - 12 * hour).commit();
        app.randomizeIfNecessary();
        assertEquals(randomOrder, app.allWallpapersArrayList);
        // After a reorder the stored time must be reset to the present, within the last hour.
        assertFalse(System.currentTimeMillis() - userDefaults.getLong("LAST_RANDOMIZATION_DATE", 0) > hour);
    }
}
