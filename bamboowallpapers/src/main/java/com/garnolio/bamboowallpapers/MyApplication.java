package com.garnolio.bamboowallpapers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.garnolio.bamboowallpapers.Model.Wallpaper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.parse.Parse;
import com.parse.ParseInstallation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Holds app-wide state in static fields; myApplication and myServerInfo are set in onCreate and
 * are null before it.
 */
public class MyApplication extends Application
{

	public static final boolean DEVELOPER_MODE = false;

	public ArrayList<Wallpaper> allWallpapersArrayList = new ArrayList<Wallpaper>();
	public static String appName = "";
	public static String appPackage = "";
	public static AppsListFragment appsListFragment = null;
	public static MyApplication myApplication = null;
	public int totalWalls = 0;
	public static MyServerInfo myServerInfo;


	/**
	 * Shared by many views, each of which must have a background. A press darkens it with green;
	 * up, cancel, move and any other action clear it, so the tint drops at the first move. Returns
	 * false so click listeners still receive the events.
	 */
	public static View.OnTouchListener STYLISH_TOUCH_LISTENER = new View.OnTouchListener() 
	{
		@Override
		public boolean onTouch(View v, MotionEvent event) 
		{
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {

				v.getBackground().setColorFilter(Color.parseColor("#00ff00"), PorterDuff.Mode.DARKEN);

				break;
			}

			case MotionEvent.ACTION_UP: {

				v.getBackground().clearColorFilter();
				break;
			}

			default: {
				v.getBackground().clearColorFilter();
				break;
			}
			}

			return false; 
		}
	};



	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate() 
	{
		super.onCreate();
		String myAppName = this.getResources().getString(R.string.app_name);
		StorageUtils.getOwnCacheDirectory(getApplicationContext(), myAppName);
		appName = this.getResources().getString(R.string.app_name);
		appPackage = this.getPackageName();
		// An exception stops the steps after it. myServerInfo stays null if its constructor fails,
		// and Parse is then not initialised.
		try 
		{
			// INITIALIZE APPLICATION REFERENCE
			myApplication = this;
			initImageLoader(getApplicationContext());
			initAllWallpapers();

			// Must exist before a MyAdController is built with no saved ad entries, as that reads
			// its local JSON.
			myServerInfo = new MyServerInfo(this);
			myServerInfo.update();

			// INITIALIZE PARSE SDK
			String parseAppID =  this.getString(R.string.parse_application_id);
			String parseClientKey =  this.getString(R.string.parse_client_key);
			Parse.initialize(this, parseAppID, parseClientKey);

			ParseInstallation.getCurrentInstallation().saveInBackground();
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}


	/*****************************************************************************
	 * GET A REFERENCE TO AN INSTANCE OF MYAPPLICATION
	 *****************************************************************************/
	public static synchronized MyApplication getInstance() 
	{
		return myApplication;
	}
	/****************************************************************************/


	public static void updateObjectFromServerData()
	{
		// Re-reads suggestions from preferences into the registered list, if any. Adapter changes
		// must run on the main thread.
		if (appsListFragment != null)
		{
			try
			{
				appsListFragment.initializeSuggestedAppsList();
				appsListFragment.mySuggestedAppsListAdapter.notifyDataSetChanged();
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}



	/**
	 * LIFO loads the most recently requested images first. Caches are 50 MiB on disk and 20 MiB in
	 * memory, with 20 loader threads.
	 */
	public static void initImageLoader(Context context) 
	{
		// This configuration tuning is custom. You can tune every option, you may tune some of them,
		// or you can create default configuration by
		//  ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.threadPriority(Thread.NORM_PRIORITY - 2)
		.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.diskCacheSize(50 * 1024 * 1024) // 50 MiB
		.memoryCacheSize(20 * 1024 * 1024)
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.writeDebugLogs()
		.threadPoolSize(20)
		.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}	

	/*****************************************************************************
	 * Initiate the list of all wallpapers by number
	 *****************************************************************************/
	public void initAllWallpapers()
	{
		//initialze the totalWalls variable, that holds the total number of wall photos to show to user
		totalWalls = Integer.valueOf(this.getString(R.string.total_walls));

		//generate totalWalls number of wallpaper objects
		//initialize them and add them to the array that holds the wallpapers
		Random r = new Random();
		// Numbers run 1..totalWalls and random_number is 0..4999. A non-numeric total_walls throws
		// NumberFormatException. Calling again appends a second set.
		for(int i = 1; i <= totalWalls; i++)
		{
			Wallpaper theWallpaper = new Wallpaper();
			theWallpaper.number = i;
			theWallpaper.random_number = r.nextInt(5000);
			allWallpapersArrayList.add(theWallpaper);
		}

	}
	/*****************************************************************************/

	/*****************************************************************************
	 * THIS METHOD REORDERS ALL OF THE WALLPAPERS IN THE ARRAY ONLY IF
	 * 12 HOURS HAVE PASSED since we have last done so.
	 *****************************************************************************/
	@SuppressLint("NewApi")
	public void randomizeIfNecessary() 
	{
		String randomizationKey = "LAST_RANDOMIZATION_DATE";
		// VARIABLES TO HOLD AND STORE THE LAST RANDOMIZATION DATE
		Date currentDate = new Date();

		SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("UserDefaults", Context.MODE_PRIVATE);
		// The first call only records the time and does not reorder.
		boolean hasAlreadyBeenSet = sharedPreferences.contains(randomizationKey);

		// IF NO RANDOMIZATION DATE SET YET WE HAVE NEVER RANDOMIZED BEFORE
		if (!hasAlreadyBeenSet)
		{
			// SET UP APPLICATION STATE DATA TO KNOW WHEN THE LAST RANDOMIZATION WAS
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putLong(randomizationKey, currentDate.getTime());
			editor.commit();
		}
		// ALREADY RANDOMIZED BEFORE CONTINUE AND CHECK WHEN IT WAS SO WE CAN DETERMINE WHETHER TO RANDOMIZE NOW OR NOT
		else
		{
			// GET THE DATE FROM WHICH WE LAST RANDOMIZED (MILLISECONDS SINCE THE EPOCH)
			long lastRandomizationDateValue = sharedPreferences.getLong(randomizationKey,0);

			Date lastRandomizationDate = new Date(lastRandomizationDateValue);
			// NOW DETERMINE THE DIFF BETWEEN THE TWO DATES IN HOURS
			long diffInMilliS = currentDate.getTime() - lastRandomizationDate.getTime();
			// Truncates: 11 h 59 min gives 11, so no reorder yet.
			long diffInHrs = TimeUnit.HOURS.convert(diffInMilliS, TimeUnit.MILLISECONDS);

			// ABSOLUTE VALUE TO ENSURE SIGN DOESNT ADVERSLY AFFECT THE COMPARISON
			Boolean shouldRandomize = false;
			// abs also reorders when the clock was set back 12 hours or more.
			if (Math.abs(diffInHrs) >= 12)
			{
				shouldRandomize = true;
			}

			// AFTER 12 HRS REORDER THE ENTIRE LIST OF ALL WALLPAPERS
			if (shouldRandomize == true)
			{
				// Uses Wallpaper's natural ordering; the time is saved only after a reorder.
				Collections.sort(allWallpapersArrayList);
				// SET UP APPLICATION STATE DATA TO KNOW WHEN THE LAST RANDOMIZATION WAS
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putLong(randomizationKey, currentDate.getTime());
				editor.commit();
			}
		}
	}
	/*****************************************************************************/





}
