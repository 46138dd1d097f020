/*
 * Sets up process-wide state when the application starts: the image loader, the wallpaper list,
 * the server info object and Parse. Other classes read these through static fields. The startup
 * steps run in order inside one try block, so a failure in an earlier step skips the later ones
 * and is only logged. Each wallpaper gets a random number at startup, and randomizeIfNecessary
 * re-sorts the list by its natural ordering no more than once every twelve hours.
 */
package com.garnolio.sunsetimages;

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

import com.garnolio.sunsetimages.Model.Wallpaper;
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

public class MyApplication extends Application {

    public static MyApplication myApplication;
    public static MyServerInfo myServerInfo;
    public static AppsListFragment appsListFragment = null;
    public static String appName = "";
    public static String appPackage = "";
    public static final boolean DEVELOPER_MODE = false;
    public ArrayList<Wallpaper> allWallpapersArrayList = new ArrayList<>();
    public int totalWalls = 0;

    /**
     * While the view is pressed, its background is darkened with a green DARKEN filter. Any action
     * other than down clears the filter, including moves. Returning false lets the view still
     * handle the touch, for example as a click.
     */
    public static View.OnTouchListener STYLISH_TOUCH_LISTENER = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.getBackground().setColorFilter(Color.parseColor("#00ff00"), PorterDuff.Mode.DARKEN);
                }
                break;
                case MotionEvent.ACTION_UP: {
                    v.getBackground().clearColorFilter();
                }
                break;
                default:
                    v.getBackground().clearColorFilter();
            }
            return false;
        }
    };




    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void onCreate() {

        super.onCreate();

        String myAppName = getResources().getString(R.string.app_name);
        StorageUtils.getOwnCacheDirectory(getApplicationContext(), myAppName);
        // These fields are set before the try block, so they keep their values even if a later
        // startup step throws.
        appName = getResources().getString(R.string.app_name);
        appPackage = getPackageName();

        try {

            // Set before the remaining steps, so getInstance is non-null while they run.
            myApplication = this;

            MyApplication.initImageLoader(getApplicationContext());

            initAllWallpapers();
            // Created during application startup, before any MyAdController reads it for the local
            // ad JSON fallback.
            myServerInfo = new MyServerInfo(this);
            myServerInfo.update();


            String parseAppID = getString(R.string.parse_application_id);
            String parseClientKey = getString(R.string.parse_client_key);
            Parse.initialize(this, parseAppID, parseClientKey);
            ParseInstallation.getCurrentInstallation().saveInBackground();

        } catch(Exception ex) {
            ex.printStackTrace();
        }

    }
    public static synchronized MyApplication getInstance() { return myApplication; }
    /**
     * Rebuilds and redraws the suggested-apps list when a fragment is stored in appsListFragment.
     * With no fragment it does nothing, and errors are only logged.
     */
    public static void updateObjectFromServerData() {
        if(appsListFragment!=null) {
            try {
                appsListFragment.initializeSuggestedAppsList();
                appsListFragment.mySuggestedAppsListAdapter.notifyDataSetChanged();
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void initImageLoader(Context context) {

        // Configures a 50 MB disk cache with MD5-hashed file names, a 20 MB memory cache, and 20
        // worker threads at two below normal priority. LIFO order loads the most recently
        // requested images first, and only one size of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .memoryCacheSize(20 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .threadPoolSize(20)
                .build();

        ImageLoader.getInstance().init(config);
    }

    public void initAllWallpapers() {
        // Integer.valueOf throws NumberFormatException if the resource is not a number; onCreate's
        // try block catches it, which skips the rest of startup.
        totalWalls = Integer.valueOf(getString(R.string.total_walls));
        Random random = new Random();
        // Wallpapers are numbered from 1 to totalWalls inclusive, each with a random number from 0
        // to 4999. A second call appends another full set.
        for (int i=1; i<=totalWalls; i++) {
            Wallpaper theWallpaper = new Wallpaper();
            theWallpaper.number = i;
            theWallpaper.random_number = random.nextInt(5000);
            allWallpapersArrayList.add(theWallpaper);
        }
    }

    @SuppressLint("NewApi")
    public void randomizeIfNecessary() {
        // The first call only records the current time. Later calls re-sort the list and record a
        // new time once at least 12 whole hours have passed.
        String randomizationKey = "LAST_RANDOMIZATION_DATE";
        Date currentDate = new Date();
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("UserDefaults", Context.MODE_PRIVATE);
        if(!preferences.contains(randomizationKey)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(randomizationKey, currentDate.getTime());
            // commit writes synchronously before returning.
            editor.commit();
        } else {
            long lastRandomizationDateValue = preferences.getLong(randomizationKey, 0);
            Date lastRandomizationDate = new Date(lastRandomizationDateValue);
            long diffInMilliS = currentDate.getTime() - lastRandomizationDate.getTime();
            // convert truncates, so 11 hours 59 minutes counts as 11 and does not trigger a sort.
            // The abs below means a clock moved back by 12 hours also triggers one.
            long diffInHrs = TimeUnit.HOURS.convert(diffInMilliS, TimeUnit.MILLISECONDS);
            Boolean shouldRandomize = Math.abs(diffInHrs) >= 12;
            if(shouldRandomize) {
                // Sorts the shared list in place by Wallpaper's natural ordering.
                Collections.sort(allWallpapersArrayList);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong(randomizationKey, currentDate.getTime());
                editor.commit();
            }
        }
    }

}
