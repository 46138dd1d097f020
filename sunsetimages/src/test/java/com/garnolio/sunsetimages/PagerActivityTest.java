/*
 * Follows the path from a tapped thumbnail to the full-size viewer, then swipes through every
 * wallpaper. On each page it waits for the image to reach the image loader's memory cache and for
 * the spinner to hide.
 */
package com.garnolio.sunsetimages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.garnolio.sunsetimages.Model.Wallpaper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagerActivityTest {
    private final MyApplication app = MyApplication.getInstance();
    private final String baseAddress = app.getString(R.string.base_address);

    /** The page on screen: the pager has scrolled to its current item, and this child is laid out there. */
    private View shownPage(ViewPager pager) {
        // A page counts as shown only once the pager has scrolled to it: item 5 on a
        // 480-pixel-wide pager needs scrollX 2400.
        assertEquals(pager.getCurrentItem() * pager.getWidth(), pager.getScrollX());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager also keeps neighbouring pages as children, so the one laid out at the
            // scroll offset is the one in view.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + pager.getScrollX());
    }

    private void waitForTheImage(ViewPager pager) {
        Wallpaper shown = app.allWallpapersArrayList.get(pager.getCurrentItem());
        View spinner = shownPage(pager).findViewById(R.id.loading);
        // Waiting.loaded matches memory cache keys that start with this address followed by "_".
        Waiting.until("the full image", () -> Waiting.loaded(baseAddress + shown.number + ".jpg"));
        Waiting.until("the spinner to hide", () -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void tappedThumbnailOpensTheViewerOnItAndSwipesThroughAll() {
        // Emptied so that images cached by earlier tests cannot satisfy the waits.
        ImageLoader.getInstance().clearMemoryCache();
        ThumbsActivity thumbs = Robolectric.buildActivity(ThumbsActivity.class).setup().get();
        ViewPager thumbsPager = (ViewPager) thumbs.findViewById(R.id.pager);
        // instantiateItem returns the fragment the adapter already holds for page 0.
        GridView grid = ((ThumbPageFragment) thumbsPager.getAdapter().instantiateItem(thumbsPager, 0)).mGridView;
        // More than five children, so the sixth thumbnail exists to tap.
        Waiting.until("the thumbnails", () -> grid.getChildCount() > 5);
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        Wallpaper tapped = (Wallpaper) grid.getAdapter().getItem(5);

        // The viewer is started with the intent the thumbs screen sent.
        PagerActivity activity = Robolectric.buildActivity(PagerActivity.class, shadowOf(thumbs).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(5, pager.getCurrentItem());
        // Page 0 holds the first eight wallpapers, so grid item 5 is also item 5 of the full list.
        assertEquals(tapped.number, app.allWallpapersArrayList.get(5).number);
        waitForTheImage(pager);
        assertEquals(20, pager.getAdapter().getCount());
        for (int position = 0; position < 20; position++) {
            // Without smooth scrolling, the scroll offset jumps straight to the new page, as
            // shownPage checks.
            pager.setCurrentItem(position, false);
            shadowOf(Looper.getMainLooper()).idle();
            waitForTheImage(pager);
        }
    }
}
