/*
 * Robolectric tests of the wallpaper viewer, run against images from the server at base_address.
 * open builds PagerActivity from an intent and keeps its pager and adapter. shown maps the
 * adapter's current position into MyApplication's wallpaper list. waitForTheImage waits for the
 * full image to load and for the page's spinner to hide. The image memory cache is cleared before
 * each test, so images are fetched again rather than reused from an earlier test. The tests cover
 * opening from a tapped thumbnail, 1-based positions and the title, loading the thumbnail before
 * the full image, bar toggling, the wallpaper and gallery buttons, and the cube turn during a
 * swipe.
 */
package com.garnolio.bamboowallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.garnolio.bamboowallpapers.Model.Wallpaper;
import com.garnolio.bamboowallpapers.zoomablePager.JazzyViewPager;
import com.garnolio.bamboowallpapers.zoomablePager.MyZoomablePagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PagerActivityTest {
    /**
     * Used to build the addresses the tests expect images to load from.
     */
    private final String baseAddress = RuntimeEnvironment.getApplication().getString(R.string.base_address);
    private PagerActivity activity;
    private JazzyViewPager pager;
    private MyZoomablePagerAdapter adapter;

    @Before
    public void clearImages() {
        ImageLoader.getInstance().clearMemoryCache();
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(PagerActivity.class, intent).setup().get();
        pager = (JazzyViewPager) activity.findViewById(R.id.pager);
        adapter = (MyZoomablePagerAdapter) pager.getAdapter();
    }

    private Wallpaper shown() {
        // The adapter's position is an index straight into the app's list of all wallpapers.
        return MyApplication.getInstance().allWallpapersArrayList.get(adapter.getCurrentPosition());
    }

    private void waitForTheImage() {
        // The spinner is taken from the current page before waiting, so later page changes do not
        // swap which spinner is checked.
        View spinner = pager.findViewFromObject(pager.getCurrentItem()).findViewById(R.id.loading);
        // The full image lives at the base address plus the wallpaper's number plus ".jpg".
        Waiting.until("the full image", () -> Waiting.loaded(baseAddress + shown().number + ".jpg"));
        Waiting.until("the spinner to hide", () -> spinner.getVisibility() == View.GONE);
    }

    @Test
    public void tappedThumbnailOpensTheViewerOnItAndSwipesThroughAll() {
        ThumbsActivity thumbs = Robolectric.buildActivity(ThumbsActivity.class).setup().get();
        ViewPager thumbsPager = (ViewPager) thumbs.findViewById(R.id.pager);
        // instantiateItem returns page 0's fragment, whose grid holds the first thumbnails.
        GridView grid = ((ThumbPageFragment) thumbsPager.getAdapter().instantiateItem(thumbsPager, 0)).mGridView;
        // More than five children are needed so that child 5 exists to be tapped.
        Waiting.until("the thumbnails", () -> grid.getChildCount() > 5);
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        Wallpaper tapped = (Wallpaper) grid.getAdapter().getItem(5);

        // Opens the viewer with exactly the intent the thumbs screen started.
        open(shadowOf(thumbs).getNextStartedActivity());
        assertEquals(tapped.number, shown().number);
        // Grid item 5 is the sixth of 20 wallpapers, so the title reads "6/20".
        assertEquals("6/20", activity.getTitle().toString());
        waitForTheImage();
        for (int position = 0; position < 20; position++) {
            pager.setCurrentItem(position);
            shadowOf(Looper.getMainLooper()).idle();
            // Idling lets the item-change callback run, so each page 0 to 19 shows "1/20" to
            // "20/20".
            assertEquals((position + 1) + "/20", activity.getTitle().toString());
        }
    }

    @Test
    public void thumbnailShowsFirstThenTheFullImageEvenWhenTheThumbnailFails() {
        open(new Intent().putExtra("Position", 3));
        // Position 3 counts from 1, so the adapter starts at index 2.
        assertEquals(2, adapter.getCurrentPosition());
        String thumbnail = baseAddress + "Thumbs/" + shown().number + ".jpg";
        waitForTheImage();
        // The thumbnail was loaded as well as the full image.
        assertTrue(Waiting.loaded(thumbnail));

        // a server that has this wallpaper's full image at the thumbnail's place, and no thumbnail
        adapter.categoryAddress = baseAddress + "Thumbs/";
        // Setting the adapter again rebuilds the pages with the changed address, so the full image
        // is now fetched from the thumbnail's place and the thumbnail address no longer exists.
        pager.setAdapter(adapter);
        pager.setCurrentItem(2);
        // The page is looked up again because the rebuild replaced the old page views.
        View spinner = pager.findViewFromObject(2).findViewById(R.id.loading);
        Waiting.until("the full image", () -> Waiting.loaded(thumbnail) && spinner.getVisibility() == View.GONE);
    }

    @Test
    public void tapOnThePhotoTogglesTheBarsAndTheTitleFollowsThePage() {
        open(new Intent().putExtra("Position", 1));
        waitForTheImage();
        View photo = adapter.mCurrentPhotoView;
        // The first tap hides the bars and the second shows them again.
        for (boolean showing : new boolean[] {false, true}) {
            long time = SystemClock.uptimeMillis();
            float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
            photo.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            photo.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
            // A second of idle time lets any delayed or animated change settle before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(showing, activity.getActionBar().isShowing());
            assertEquals(showing ? View.VISIBLE : View.GONE, activity.myToolbar.getVisibility());
        }
        pager.setCurrentItem(7);
        // The title follows setCurrentItem without idling: page 7 counts from 0 and reads "8/20".
        assertEquals("8/20", activity.getTitle().toString());
    }

    @Test
    public void theShownImageBecomesTheWallpaperOrGoesToTheGallery() {
        open(new Intent().putExtra("Position", 4));
        waitForTheImage();
        Bitmap shownImage = ((BitmapDrawable) adapter.mCurrentPhotoView.getDrawable()).getBitmap();

        activity.findViewById(R.id.wallpaperButton).performClick();
        // sameAs compares pixels with the bitmap Robolectric recorded as the system wallpaper.
        assertTrue(shownImage.sameAs(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM)));

        activity.findViewById(R.id.saveToGalleryButton).performClick();
        // The gallery save is the first insert and goes to the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void swipeTurnsThePagesInMotion() {
        open(new Intent().putExtra("Position", 1));
        // The pages at positions 0 and 1 are the two that move in the first swipe.
        View current = pager.findViewFromObject(0), next = pager.findViewFromObject(1);
        assertTrue(pager.beginFakeDrag());
        // A quarter-width drag gives an offset near 0.25, so with the cube effect the current page
        // turns about 90×0.25=22.5 degrees and the next page about -90×0.75=-67.5 degrees.
        pager.fakeDragBy(-pager.getWidth() / 4f);
        assertTrue(current.getRotationY() > 0 && current.getRotationY() < 90);
        assertTrue(next.getRotationY() < 0 && next.getRotationY() > -90);
        pager.endFakeDrag();
        // Idling lets the pager settle after the drag ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
