/*
 * Shows one page of wallpaper thumbnails in a grid and opens the full-size pager when a thumbnail
 * is tapped. newInstance packs the page number and wallpaper list into the arguments bundle,
 * onCreate unpacks them and builds the image loading options, and onCreateView fills the grid from
 * an ImageAdapter that loads each thumbnail from the base address. A static counter shared by all
 * instances decides whether that adapter is wrapped by the host activity's native-ad adapter. The
 * click handler maps the tapped grid position back to a wallpaper index and turns it into a
 * one-based position across all pages.
 */
package com.garnolio.sunsetimages;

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
import com.garnolio.sunsetimages.Model.Wallpaper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class ThumbPageFragment extends Fragment {

	@SuppressWarnings("unused")
	public static final int NUMBER_OF_COLUMNS = 2;
	/**
	 * Used only to turn a page-local index into an overall position; the grid itself shows as many
	 * items as the passed list holds.
	 */
	public static final int NUMBER_OF_THUMBS_PER_PAGE = 8;
	public static final int DISPLAY_NATIVE_AFTER_PAGE = 3;
	
	ImageLoader imageLoader;
	DisplayImageOptions options;
	ImageAdapter adapter;
	/**
	 * Stays null on pages without ads; the click handler depends on that to choose how it maps
	 * positions.
	 */
	BaseAdapter nativeAdapter = null;
	ArrayList<Wallpaper> wallpaperArrayList;
	GridView mGridView;
	int pageNumber;
	
	/**
	 * Static, so it counts onCreateView calls across every instance and is never reset; recreating
	 * a page's view also increments it, so the same page can switch between the ad and plain
	 * adapter.
	 */
	private static int pageCount = 0;
	String baseAddress;
	String appName;

	/**
	 * The arguments bundle is kept by the framework when the fragment is recreated, so page number
	 * and list are stored there rather than in fields.
	 */
	static ThumbPageFragment newInstance(int num, ArrayList<Wallpaper> al) {
		Log.d("ThumbsPageFragment", "NewInstance Called withNumber" + num);
		ThumbPageFragment f = new ThumbPageFragment();

		// Supply num input as an argument.
		Bundle args = new Bundle();
		args.putInt("pageNumber", num);
		args.putParcelableArrayList("wallpaperArrayList", al);
		f.setArguments(args);

		return f;
	}

	/**
	 * When creating, retrieve this instance's number from its arguments.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("ThumbsPageFragment", "onCreate Called");
		// Without arguments this gives page 0 and a null list, and the adapter then reports zero
		// items.
		pageNumber = getArguments() != null ? getArguments().getInt("pageNumber") : 0;
		wallpaperArrayList = getArguments() != null ? getArguments().getParcelableArrayList("wallpaperArrayList") : null;
		baseAddress = getResources().getString(R.string.base_address);
		appName = getResources().getString(R.string.app_name);
		imageLoader = ImageLoader.getInstance();
		// Loading and error placeholders come from drawables; images are cached in memory and on
		// disk, scaled to fill the target exactly, decoded as RGB_565 and drawn with 20-pixel
		// rounded corners.
		options = new DisplayImageOptions.Builder()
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

	/**
	 * Builds the thumbnail grid; every third created page gets native ads mixed in.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d("ThumbsPageFragment", "onCreateView Called");
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Built first because on ad pages the native adapter wraps this one.
		adapter = new ImageAdapter(getActivity(), wallpaperArrayList, R.layout.thumb_cell);
		View v = inflater.inflate(R.layout.thumb_page,container,false);

		mGridView = (GridView)v.findViewById(R.id.thumbsGridview);
		mGridView.setNumColumns(NUMBER_OF_COLUMNS);

		// Example: the first and second views created use the plain adapter, the third (3 % 3 ==
		// 0) gets ads, then the sixth, ninth and so on.
		pageCount++;
		if(pageCount%DISPLAY_NATIVE_AFTER_PAGE == 0)
		{
			//Native part
			nativeAdapter = ((ThumbsActivity)getActivity()).myAdController.adapterForNativeAds(adapter);
			mGridView.setAdapter(nativeAdapter);
		}
		else
		{
			nativeAdapter = null;
			mGridView.setAdapter(adapter);
		}


		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				Intent intent = new Intent(getActivity(), PagerActivity.class);

                int basePosition;
                try {
                    // On ad pages the grid position counts ad slots, so the item is fetched from
                    // the wrapper and looked up in the wallpaper list; an item not in the list
                    // gives -1. When nativeAdapter is null this call throws and the raw position
                    // is used.
                    Object theItem = nativeAdapter.getItem(position);
                    basePosition = adapter.mWallpapersList.indexOf(theItem);
                }
                catch(Exception e) {
                    basePosition = position;
                }

				// Example: page 2, base position 3 gives 2*8 + 3 + 1 = 20.
				int wallpaperPositionInCursor = pageNumber*NUMBER_OF_THUMBS_PER_PAGE + basePosition + 1;
				intent.putExtra("Position", wallpaperPositionInCursor);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
			}
		});

		return v;
	}

	/**
	 * Serves the wallpaper list to the grid as thumb_cell views, reusing recycled views where
	 * offered.
	 */
	public class ImageAdapter extends BaseAdapter {

		private int mLayout;
		private Context mContext;
		public ArrayList<Wallpaper> mWallpapersList;
		private LayoutInflater mLayoutInflater;

		public ImageAdapter(Context c, ArrayList<Wallpaper> al, int layout) {
			mContext = c;
			mLayoutInflater = LayoutInflater.from(mContext);
			mLayout = layout;
			mWallpapersList = al;
		}

		@Override
		public int getCount() {
			if(mWallpapersList == null)
				return 0;

			return mWallpapersList.size();
		}

		@Override
		public Object getItem(int position) {
			return mWallpapersList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is simply the position, so it carries no identity across list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			//Finding the view
			View v;
			if (convertView == null) {
				// Passing the parent with false takes its layout params without attaching; the
				// grid attaches the view itself.
				v = mLayoutInflater.inflate(mLayout, parent, false);
			}
			else v = convertView;

			//Row for desired position
			Wallpaper theWallpaper = mWallpapersList.get(position);

			//Retrieve 'number' column values for this wallpaper as imageAddress to show its thumbnail
			long thumbnailNumber = theWallpaper.number;
			// Example: wallpaper number 42 gives the base address followed by Thumbs/42.jpg.
			String imageAddress = baseAddress + "Thumbs/"+thumbnailNumber+".jpg";

			//Initialize the image view
			ImageView imageView = (ImageView) v.findViewById(R.id.WallpaperThumbImageView);
			//Use UIL to show them (provides caching)
			imageLoader.displayImage(imageAddress, imageView, options,
					new ImageLoadingListener() {
				// All four callbacks are empty; outcome shows only through the placeholders set in
				// options.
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
			});
			return v;
		}

		/**
		 * Takes the screen height in portrait but the width in landscape, then subtracts the smart
		 * banner's pixel height; e.g. a 1080x1920 portrait screen with a 150-pixel banner gives
		 * 1770. Requires the context to be an Activity.
		 */
		@SuppressLint("NewApi")
		public int calculatePagerHeight() {

			Point outPoint = new Point();
			Display display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
			// getSize needs API 13, so older devices fall back to getWidth and getHeight; the
			// runtime check is why the NewApi lint is suppressed.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
				outPoint.set(display.getWidth(), display.getHeight());
			} else {
				((Activity)mContext).getWindowManager().getDefaultDisplay().getSize(outPoint);
			}

			int orientation = getResources().getConfiguration().orientation;
			Boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;
			int y = outPoint.y;
			if (!isPortrait) {
				y = outPoint.x;
			}
			int bannerHeight = AdSize.SMART_BANNER.getHeightInPixels(mContext);
			int heightSpareForBanner = y - bannerHeight;
			return heightSpareForBanner;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d("ThumbsPageFragment", "onActivityCreated Called");
	}

}
