/*
 * Shows wallpapers full screen in a ViewPager with one page per MyApplication.totalWalls. Each
 * page inflates its own layout and loads base_address + number + ".jpg" for the wallpaper at that
 * index in allWallpapersArrayList, showing a spinner until the load ends either way. The activity
 * opens on the 1-based "Position" extra, puts a banner into banner_layout through MyAdController,
 * and destroys that controller with the activity.
 */
package com.garnolio.sunsetimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the wallpapers one by one, from the one "Position" names (1-based).
 */
public class PagerActivity extends Activity {

    MyAdController myAdController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(this, getString(R.string.base_address)));
        // The extra is converted from 1-based to a 0-based index: Position 11 opens page 10. A
        // missing extra defaults to 1, which opens the first page.
        pager.setCurrentItem(getIntent().getIntExtra("Position", 1) - 1);

        myAdController = new MyAdController(this);
        myAdController.displayBannerInLayout((RelativeLayout) findViewById(R.id.banner_layout));
    }

    @Override
    protected void onDestroy() {
        // The ad controller is released before the activity finishes tearing down.
        myAdController.onDestroy();
        super.onDestroy();
    }

    private static class ImagePagerAdapter extends PagerAdapter {

        private final LayoutInflater mInflater;
        private final String baseAddress;
        /**
         * Images are cached in memory and on disk, so paging back does not download them again.
         * Scaling is EXACTLY, and RGB_565 stores 2 bytes per pixel instead of the 4 that ARGB_8888
         * uses. A failed load shows ic_errorimage.
         */
        private final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_errorimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ImagePagerAdapter(Context context, String baseAddress) {
            mInflater = LayoutInflater.from(context);
            this.baseAddress = baseAddress;
        }

        @Override
        public int getCount() {
            // The page count comes from totalWalls, while pages read from allWallpapersArrayList,
            // so totalWalls must not exceed that list's size or get() throws
            // IndexOutOfBoundsException.
            return MyApplication.getInstance().totalWalls;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The layout is inflated unattached because it is added to the container below.
            View imageLayout = mInflater.inflate(R.layout.item_pager_image, container, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.pagerImage);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            // For example, wallpaper number 7 loads base_address + "7.jpg".
            long wallpaperNumber = MyApplication.getInstance().allWallpapersArrayList.get(position).number;

            ImageLoader.getInstance().displayImage(baseAddress + wallpaperNumber + ".jpg", imageView, options,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            spinner.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            spinner.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            spinner.setVisibility(View.GONE);
                        }
                    });
            // The page view itself is added to the container and returned as the key for this
            // position.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object removed is the view that instantiateItem returned.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key is the page view itself, so an identity check is enough.
            return view == object;
        }
    }
}
