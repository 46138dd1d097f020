/*
 * Shows the wallpapers in a swipeable pager with a toolbar and a banner. onCreate builds a
 * MyZoomablePagerAdapter on the base address and registers itself as its item-change listener, so
 * the title follows the page as "n/count". It then opens the page the intent names and wires two
 * buttons; both take the bitmap from the adapter's current photo view and do nothing while no
 * bitmap is there. A MyAdController puts its banner into banner_layout, and onDestroy releases
 * that controller before the activity itself is torn down.
 */
package com.garnolio.bamboowallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garnolio.bamboowallpapers.zoomablePager.JazzyViewPager;
import com.garnolio.bamboowallpapers.zoomablePager.MyZoomablePagerAdapter;

import java.io.IOException;

/**
 * Shows the wallpapers one by one, from the one "Position" names (1-based), with a toolbar
 * to save the shown one to the gallery or set it as the wallpaper.
 */
public class PagerActivity extends Activity implements MyZoomablePagerAdapter.OnItemChangeListener {

    /**
     * Public so code outside the activity can reach the toolbar; the tests check its visibility.
     */
    public View myToolbar;
    MyZoomablePagerAdapter myPagerAdapter;
    MyAdController myAdController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        myToolbar = findViewById(R.id.myToolbar);

        myPagerAdapter = new MyZoomablePagerAdapter(this, null, getString(R.string.base_address));
        myPagerAdapter.setOnItemChangeListener(this);
        JazzyViewPager pager = (JazzyViewPager) findViewById(R.id.pager);
        pager.setAdapter(myPagerAdapter);
        // "Position" counts from 1 and defaults to 1, for example Position 3 opens item 2 and a
        // missing extra opens item 0.
        pager.setCurrentItem(getIntent().getIntExtra("Position", 1) - 1);

        findViewById(R.id.saveToGalleryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap shown = currentBitmap();
                if (shown == null) return;
                // The gallery entry takes the current title as its name, for example "3/20", and
                // MyApplication.appName as its description.
                MediaStore.Images.Media.insertImage(getContentResolver(), shown, getTitle().toString(), MyApplication.appName);
            }
        });
        findViewById(R.id.wallpaperButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap shown = currentBitmap();
                if (shown == null) return;
                try {
                    WallpaperManager.getInstance(PagerActivity.this).setBitmap(shown);
                } catch (IOException e) {
                    e.printStackTrace();
                    // setBitmap can throw IOException; the user then sees a short toast instead of
                    // a crash.
                    Toast.makeText(PagerActivity.this, "The wallpaper could not be set", Toast.LENGTH_SHORT).show();
                }
            }
        });

        myAdController = new MyAdController(this);
        myAdController.displayBannerInLayout((RelativeLayout) findViewById(R.id.banner_layout));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity is still fully alive.
        myAdController.onDestroy();
        super.onDestroy();
    }

    /** The shown image, or null while none is loaded or a placeholder is shown. */
    private Bitmap currentBitmap() {
        // A null photo view, meaning no page has been shown yet, yields no drawable.
        Drawable shown = myPagerAdapter.mCurrentPhotoView == null ? null : myPagerAdapter.mCurrentPhotoView.getDrawable();
        // Only a BitmapDrawable counts, so a placeholder or any other drawable gives null and the
        // buttons do nothing.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    @Override
    public void onItemChange(int currentPosition) {
        // currentPosition counts from 0, so position 5 of 20 wallpapers gives the title "6/20".
        setTitle((currentPosition + 1) + "/" + myPagerAdapter.getCount());
    }
}
