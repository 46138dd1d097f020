/*
 * Shows the shared wallpaper list as pages of thumbnails and passes the activity's lifecycle
 * events on to an ad controller. onCreate first lets the application reorder its list if needed.
 * It then gives the pager an adapter that cuts the list into slices of perPage, copying each slice
 * into a new fragment. Resume, pause, back and destroy are forwarded to the controller.
 */
package com.garnolio.bamboowallpapers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import com.garnolio.bamboowallpapers.Model.Wallpaper;

import java.util.ArrayList;

/**
 * Pages of wallpaper thumbnails, NUMBER_OF_THUMBS_PER_PAGE a page, with a banner below.
 */
public class ThumbsActivity extends FragmentActivity {

    MyAdController myAdController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thumbs);
        myAdController = new MyAdController(this);
        myAdController.showMobileCoreStickee();

        MyApplication myApplication = MyApplication.getInstance();
        // Called before the list is read, so the adapter slices the list in whatever order this
        // call leaves.
        myApplication.randomizeIfNecessary();
        final ArrayList<Wallpaper> allWallpapers = myApplication.allWallpapersArrayList;
        final int perPage = ThumbPageFragment.NUMBER_OF_THUMBS_PER_PAGE;

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Ceiling division: with perPage 12, 25 wallpapers give (25+11)/12 = 3 pages, and
                // an empty list gives 0 pages.
                return (allWallpapers.size() + perPage - 1) / perPage;
            }

            @Override
            public Fragment getItem(int position) {
                int first = position * perPage;
                // Clamps the last page: with 25 wallpapers and perPage 12, page 2 spans indices 24
                // to 25, which is one item. The subList is only a view of the shared list, so it
                // is copied.
                int last = Math.min(first + perPage, allWallpapers.size());
                return ThumbPageFragment.newInstance(position, new ArrayList<Wallpaper>(allWallpapers.subList(first, last)));
            }
        });

        myAdController.displayBannerInLayout((RelativeLayout) findViewById(R.id.banner_layout));
    }

    @Override
    protected void onResume() {
        super.onResume();
        myAdController.onResume();
        myAdController.showInterstitialIfReady();
    }

    @Override
    protected void onPause() {
        super.onPause();
        myAdController.onPause();
    }

    @Override
    public void onBackPressed() {
        myAdController.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        myAdController.onDestroy();
        super.onDestroy();
    }
}
