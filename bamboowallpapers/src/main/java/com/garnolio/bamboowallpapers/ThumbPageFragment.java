/*
 * Shows one page of wallpaper thumbnails in a two-column grid and opens the full-size pager when
 * one is tapped. newInstance stores the page number and that page's wallpaper list in the fragment
 * arguments. onCreate reads them back and prepares the image loader options, and onCreateView
 * builds the ImageAdapter that draws each cell. A static counter shared by every instance decides,
 * on each view creation, whether the grid gets the plain adapter or one wrapped with native ads by
 * the hosting activity's ad controller. The clicked cell is turned into a 1-based position across
 * all pages before being passed on.
 */
package com.garnolio.bamboowallpapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdSize;
import com.garnolio.bamboowallpapers.Model.Wallpaper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ThumbPageFragment extends Fragment {
    GridView mGridView;
    ImageAdapter adapter;
    /**
     * Columns of the grid; with eight thumbnails on a page that makes four rows.
     */
    public static final int NUMBER_OF_COLUMNS=2;
    int pageNumber;
    ArrayList<Wallpaper> wallpaperArrayList;
    ImageLoader imageLoader;
    String baseAddress;
    DisplayImageOptions options;
    String appName;
    /**
     * Null when this page uses the plain adapter; the click handler relies on that null to fall
     * back to the raw grid position.
     */
    BaseAdapter nativeAdapter=null;


    /**
     * Multiplied by pageNumber on click, so page p's first wallpaper maps to 8*p+1; the grid
     * itself shows whatever list it was given, whatever its length.
     */
    public static final int NUMBER_OF_THUMBS_PER_PAGE=8;
    /**
     * Every third onCreateView across all instances, as counted by pageCount, gets the native-ad
     * adapter.
     */
    public static final int DISPLAY_NATIVE_AFTER_PAGE=3;
    /**
     * Static, so it counts views created by every ThumbPageFragment in the process, not per page;
     * creating a view again for the same page also advances it.
     */
    private static int pageCount=0;


    /**
     * The list goes in as a parcelable list, so Wallpaper must be Parcelable; both values live in
     * the arguments Bundle and so survive fragment recreation.
     */
    static ThumbPageFragment newInstance(int number, ArrayList<Wallpaper> arrayList){
        Log.d("ThumbsPageFragment","NewInstance Called with" +
                "Number"+number
        );
        ThumbPageFragment f = new ThumbPageFragment();
        Bundle args = new Bundle();
        args.putInt("pageNumber", number);
        args.putParcelableArrayList("wallpaperArrayList", arrayList);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ThumbsPageFragment", "onCreate Called");
        // Without arguments the page falls back to page 0 with a null list, which the adapter
        // shows as an empty grid.
        if (getArguments() != null){
            pageNumber=getArguments().getInt("pageNumber");
            wallpaperArrayList=getArguments().getParcelableArrayList("wallpaperArrayList");

        }else{
            pageNumber=0;
            wallpaperArrayList=null;
        }
        baseAddress=getResources().getString(R.string.base_address);
        appName=getResources().getString(R.string.app_name);
        imageLoader=ImageLoader.getInstance();
        // Thumbnails are cached in memory and on disk, decoded as RGB_565 (2 bytes per pixel
        // instead of 4), scaled exactly to the target view and drawn with 20 px rounded corners;
        // placeholder and error drawables cover loading, empty URIs and failures.
        options=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_loadingimage)
                .showImageForEmptyUri(R.drawable.ic_errorimage)
                .showImageOnFail(R.drawable.ic_errorimage)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("ThumbsPageFragment", "onCreateView Called");
        super.onCreateView(inflater, container, savedInstanceState);
        // The adapter reads wallpaperArrayList, so it depends on onCreate having run first, which
        // the fragment lifecycle ensures.
        adapter=new ImageAdapter(getActivity(), wallpaperArrayList, R.layout.thumb_cell);
        View pageView=inflater.inflate(R.layout.thumb_page, container, false);
        mGridView=(GridView)pageView.findViewById(R.id.thumbsGridview);
        mGridView.setNumColumns(NUMBER_OF_COLUMNS);

        //show native ads on every DISPLAY_NATIVE_AFTER_PAGE th page created
        pageCount++;
        // Example: the 1st and 2nd views created use the plain adapter, the 3rd (pageCount 3) the
        // native one, then the 6th, 9th and so on.
        if(pageCount%DISPLAY_NATIVE_AFTER_PAGE!=0) {
            nativeAdapter=null;
            mGridView.setAdapter(adapter);
        }else {
            // Requires the host activity to be a ThumbsActivity, otherwise the cast throws; the
            // returned adapter wraps the plain one, so grid positions then include ad cells.
            nativeAdapter=((ThumbsActivity)getActivity()).myAdController.adapterForNativeAds(adapter);
            mGridView.setAdapter(nativeAdapter);
        }
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), PagerActivity.class);
                // Starts as the raw grid position, which equals the list index when no ads are
                // mixed in.
                int positionInAdapter=position;

                /* Map the clicked grid position to the wallpaper's position in this page's list.
                * When this page has no native ads, nativeAdapter is null, the lookup throws
                * and the grid position is used as it is.
                * */

                try{
                Object theItem= nativeAdapter.getItem(position);
                //get position of the object in the wallpaper list, not in nativeAdapter.
                //If it is an ad object the position becomes -1, as it is not in the wallpaper list
                positionInAdapter=adapter.mWallpapersList.indexOf(theItem);}
                catch (Exception e){
                    //position will be what it was before
                }
                // Converts to a 1-based global index. Example: page 2 with list index 3 gives
                // 8*2+3+1 = 20; an ad cell, whose index is -1, gives 8*2+0 = 16.
                positionInAdapter=NUMBER_OF_THUMBS_PER_PAGE*pageNumber+positionInAdapter+1;
                intent.putExtra("Position", positionInAdapter);
                startActivity(intent);
                // Replaces the default activity transition with the push_down animations; it has
                // to follow startActivity to apply to that transition.
                getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            }
        });
        return pageView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d("ThumbsPageFragment", "onActivityCreated Called");
    }

    /**
     * Adapter over one page's wallpaper list; each cell is the given layout with its ImageView
     * filled asynchronously by the fragment's image loader and options.
     */
    public class ImageAdapter extends BaseAdapter {
        /**
         * The LayoutInflater for reuse
         */
        private LayoutInflater mLayoutInflater;

        /**
         * The context the adapter was created with
         */
        private Context mContext;

        /**
         * The layout used for each cell.
         */
        private int mLayout;

        /**
         * The data used by this adapter
         */
        public ArrayList<Wallpaper> mWallpapersList;


        public ImageAdapter(Context context, ArrayList<Wallpaper> wallpapersList, int layout) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(context);
            mLayout = layout;
            this.mWallpapersList = wallpapersList;
        }


        @Override
        public int getCount() {
            // A null list yields zero cells instead of an exception, so getView and getItem are
            // never asked for a position.
            return (mWallpapersList == null ? 0 : mWallpapersList.size());
        }

        @Override
        public Object getItem(int position) {
            // Returns the Wallpaper object itself; the click handler looks such objects up in
            // mWallpapersList with indexOf.
            return mWallpapersList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids only identify cells within this one list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v;

            if (convertView == null) { // if it's not recycled, inflate a new cell
                v = mLayoutInflater.inflate(mLayout, parent, false);
            } else {
                v = convertView;
            }
            //acquire the current wallpaper object
            Wallpaper theWallpaper=mWallpapersList.get(position);
            //get the wallpaper number
            long thumbnailNumber=theWallpaper.number;

            String imageAddress;
            // Example: wallpaper number 42 gives baseAddress followed by Thumbs/42.jpg, so
            // base_address has to end with its own path separator.
            imageAddress=baseAddress+"Thumbs/"+thumbnailNumber+".jpg";

            final ImageView imageView=(ImageView)v.findViewById(R.id.WallpaperThumbImageView);
            // Loads asynchronously; every listener callback is empty, so progress and failure show
            // only through the placeholder and error drawables set in options.
            imageLoader.displayImage(imageAddress, imageView, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {


                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    }
            );
            return v;

        }

        /**
         * Returns the screen's y size in portrait (x size otherwise)
         * minus the height of a smart banner ad.
         */
        @SuppressLint("NewApi")
        public int calculatePagerHeight() {
            //get the height and width of the screen
            int height, width;
            Point size = new Point();
            Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
            // Display.getSize exists only from API 13 (HONEYCOMB_MR2), so older devices read the
            // deprecated getWidth and getHeight instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                size.set(display.getWidth(), display.getHeight());
            } else {
                ((Activity)mContext).getWindowManager().getDefaultDisplay().getSize(size);
            }

            final int orientation = ThumbPageFragment.this.getResources().getConfiguration().orientation;
            Boolean isDeviceOrientationPortrait=orientation== Configuration.ORIENTATION_PORTRAIT ? true: false;

            // The names run against their usual meaning: in portrait 'width' holds size.y and in
            // landscape it holds size.x, and that value is what gets returned.
            if(isDeviceOrientationPortrait){
                height = size.x;
                width = size.y;
            }else{
                height = size.y;
                width = size.x;
            }

            int adHeight;
            adHeight= AdSize.SMART_BANNER.getHeightInPixels(mContext);
            // Example: a portrait screen 1080 wide and 1920 tall with a 150 px banner returns 1920
            // - 150 = 1770.
            int theHeight=width-adHeight;
            return theHeight;
        }
    }
}
