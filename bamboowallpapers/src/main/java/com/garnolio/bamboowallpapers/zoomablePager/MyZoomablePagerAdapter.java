/*
 * A ViewPager adapter that shows each wallpaper from the application-wide list as a zoomable
 * PhotoView page. instantiateItem builds the page's image URLs from categoryAddress and the
 * wallpaper number. It loads the thumbnail into the view first and then the full image into the
 * same view, and it registers the page with the JazzyViewPager. setPrimaryItem tracks which page
 * is current, tells an optional OnItemChangeListener, and binds a tap that toggles the activity's
 * action bar and toolbar. The page count and the wallpaper data both come from the MyApplication
 * singleton, so the list must have at least totalWalls entries.
 */
package com.garnolio.bamboowallpapers.zoomablePager;

import android.app.ActionBar;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.garnolio.bamboowallpapers.Model.Wallpaper;
import com.garnolio.bamboowallpapers.MyApplication;
import com.garnolio.bamboowallpapers.PagerActivity;
import com.garnolio.bamboowallpapers.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MyZoomablePagerAdapter extends PagerAdapter {

    /**
     * -1 means no page has been made primary yet, so the first setPrimaryItem call always counts
     * as a change.
     */
    protected int mCurrentPosition = -1;
    /**
     * The PhotoView of the current primary page, replaced each time setPrimaryItem sees a new
     * position.
     */
    public PhotoView mCurrentPhotoView;
    protected OnItemChangeListener mOnItemChangeListener;
    protected final Context mContext;
    public String categoryAddress;
    public ImageLoader imageLoader;
    DisplayImageOptions thumbOptions;
    DisplayImageOptions imageOptions;
    private LayoutInflater mInflater;
    /**
     * Leaves mContext null and the inflater, image options and loader unset; only the
     * three-argument constructor prepares the fields that instantiateItem uses.
     */
    public MyZoomablePagerAdapter() {
        mContext = null;
    }

    public MyZoomablePagerAdapter(Context context, Cursor c, String baseAddress) {
        // baseAddress is the URL prefix: full images sit directly under it and thumbnails under
        // its "Thumbs/" folder.
        categoryAddress=baseAddress;
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Thumbnails show placeholder drawables while loading, on failure and for an empty URI;
        // both option sets cache in memory and on disk and decode as RGB_565, two bytes per pixel.
        thumbOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_loadingimage)
                .showImageForEmptyUri(R.drawable.ic_errorimage)
                .showImageOnFail(R.drawable.ic_errorimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // No placeholder drawables are set for the full image, unlike the thumbnail options.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * object is the layout that instantiateItem returned, so it is removed directly as a view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

    @Override
    public int getCount() {
        // The page count is read from the application singleton on each call, not stored in this
        // adapter.
        return MyApplication.getInstance().totalWalls;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = mInflater.inflate(R.layout.item_pager_image, view, false);
        final PhotoView imageView = (PhotoView)imageLayout.findViewById(R.id.pagerImage);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

        // position indexes the shared list directly, so it must stay below that list's size.
        Wallpaper currentWallpaper= MyApplication.getInstance().allWallpapersArrayList.get(position);
        long currentWallpaperNumber = currentWallpaper.number;

        // For number 42 and base "base/", this gives "base/42.jpg" and the thumbnail
        // "base/Thumbs/42.jpg".
        final String imageAddress= categoryAddress+currentWallpaperNumber+".jpg";
        String thumbAddress=categoryAddress+"Thumbs/"+currentWallpaperNumber+".jpg";

        // Show the thumbnail first, then load the full image whether or not the thumbnail succeeded
        imageLoader.displayImage(thumbAddress, imageView, thumbOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The spinner appears when the thumbnail starts loading and is hidden only by the
                // full-image callbacks below.
                spinner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed thumbnail still leads to the full image, so the page does not stay on
                // the error drawable when the main file exists.
                imageLoader.displayImage(imageAddress, imageView, imageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        spinner.setVisibility(View.GONE);
                    }
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        spinner.setVisibility(View.GONE);
                    }
                });
            }
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageLoader.displayImage(imageAddress, imageView, imageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        spinner.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        spinner.setVisibility(View.GONE);
                    }
                });

            }

        });



        view.addView(imageLayout, 0);
        ((JazzyViewPager) view).setObjectForPosition(imageLayout,position);

        // The returned layout is the page key that isViewFromObject compares with each child view.
        return imageLayout;

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores its input, so no adapter state survives
        // recreation.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }



    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            super.setPrimaryItem(container, position, object);
            // ViewPager calls setPrimaryItem repeatedly for the same page, so this check limits
            // the listener call and the tap rebinding to real page changes.
            if (mCurrentPosition != position) {
                // Relies on the root of item_pager_image being a FrameLayout.
                FrameLayout flCurrentContainer = (FrameLayout) object;
                mCurrentPhotoView = (PhotoView) flCurrentContainer.findViewById(R.id.pagerImage);
                mCurrentPosition = position;

                if (mOnItemChangeListener != null) {

                    mOnItemChangeListener.onItemChange(mCurrentPosition);
                }


                // Attached on every page change so a tap on the current photo toggles the action bar and toolbar
                mCurrentPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                         // mContext must be a PagerActivity; any other context would fail this
                         // cast on tap.
                         PagerActivity pagerActivity = (PagerActivity)mContext ;
                        ActionBar myActionBar = pagerActivity.getActionBar() ;
                        Boolean visibility = myActionBar.isShowing() ;
                        // The action bar's current visibility decides the toggle, and the toolbar
                        // is set to match it, so the two stay in step.
                        if (visibility) {
                            myActionBar.hide();
                            pagerActivity.myToolbar.setVisibility(View.GONE);
                        }
                        else {
                            myActionBar.show();
                            pagerActivity.myToolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        }
    }

    /**
     * Returns -1 until a first page has been made primary.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        mOnItemChangeListener = listener;
    }

    /**
     * Receives the new position each time the primary page changes.
     */
    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

}
