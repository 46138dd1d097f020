/*
 * Picks and shows ads from several networks, using per-type tables of network names keyed by
 * preference number. The tables are loaded from saved JSON or from a local fallback. Banner and
 * interstitial requests choose a network by a weighted random draw that favours low preference
 * numbers. Each failure callback falls back to the lowest-preference network, unless that network
 * is the one that just failed. Interstitials work in two steps: a create call loads an ad
 * asynchronously and its listener records the ready network in a static field, then a later show
 * call displays that ad and clears the field. Native ads wrap a list adapter, and the lifecycle
 * methods forward to the most recently created banner view or interstitial object.
 */
package com.garnolio.sunsetimages;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.avocarrot.androidsdk.AvocarrotInstream;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAdController {

    /**
     * Holds the name of the network whose interstitial has finished loading, or the sentinel
     * "noNetwork". Because it is static, all controller instances share one readiness state. Load
     * listeners set it, and every show attempt clears it.
     */
    private static String                  readyToShowInterstitialNetwork  = "noNetwork";

    private Activity                       myContext                       = null;
    private RelativeLayout                 myBannerLayout                  = null;
    private AdView                         adView                          = null;

    private InterstitialAd                 admobInterstitialAd;
    private StartAppAd                     startAppAd;

    /**
     * SparseArray keeps keys in ascending order, so valueAt(0) is the network with the lowest
     * preference number, and index positions follow that order.
     */
    private SparseArray<String>            banners                         = new SparseArray<String>();
    private SparseArray<String>            interstitials                   = new SparseArray<String>();
    private SparseArray<String>            natives                         = new SparseArray<String>();


    public MyAdController(Activity context) {
        this.myContext = context;
        // Parsing happens at construction, so MyApplication.myServerInfo must already exist
        // whenever no saved entries are present.
        initializeArraysFromSharedJson();
    }

    /**
     * Fills the three tables from the "adEntries" array, where each entry gives a type, a
     * preference and a network. Entries of any other type are skipped, and a repeated preference
     * within one type overwrites the earlier network. The tables are not cleared first, so calling
     * this again merges into the existing entries.
     */
    public void initializeArraysFromSharedJson() {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(myContext);
        String adEntriesJsonString = sharedPrefs.getString("adEntries", "");
        // A missing or empty saved value falls back to the provider JSON supplied by the server
        // info object.
        if(adEntriesJsonString.isEmpty()) {
            adEntriesJsonString = MyApplication.myServerInfo.localAdProvidersJson().toString();
        }
        try {
            JSONObject adEntriesJson = new JSONObject(adEntriesJsonString);
            JSONArray adEntriesJsonArray = adEntriesJson.getJSONArray("adEntries");
            for(int i=0; i<adEntriesJsonArray.length(); i++){
                JSONObject entry = adEntriesJsonArray.getJSONObject(i);
                String type = entry.getString("type");
                int key = entry.getInt("preference");
                String value = entry.getString("network");
                if (type.equalsIgnoreCase("banner")) {
                    banners.put(key, value);
                } else if (type.equalsIgnoreCase("interstitial")) {
                    interstitials.put(key, value);
                } else if(type.equalsIgnoreCase("native")) {
                    natives.put(key, value);
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop at that point, and the entries read before it stay
            // in the tables.
            e.printStackTrace();
        }
    }

    /**
     * The layout stays transparent and hidden until a network's listener reports a loaded ad and
     * animates it in. Every exception here is swallowed, so a failed pick simply leaves the layout
     * hidden.
     */
    public void displayBannerInLayout(RelativeLayout theBannerLayout) {
        myBannerLayout = theBannerLayout;
        myBannerLayout.setBackgroundColor(Color.TRANSPARENT);
        myBannerLayout.setVisibility(View.GONE);
        try {
            if(banners.size()>0 && theBannerLayout!=null) {
                // randomEntry returns a position in the banner table, not a preference key.
                int randomIndex = randomEntry("banner");
                String randomNetwork = banners.valueAt(randomIndex);
                displayBanner(randomNetwork);

            }
        } catch(Exception e) { }
    }

    /**
     * Looks up a network by preference key rather than by position, and swallows any lookup
     * failure.
     */
    private void displayBanner(int preference) {
        try {
            int theIndex = banners.indexOfKey(preference);
            String network = banners.valueAt(theIndex);
            displayBanner(network);
        } catch(Exception e) { }
    }

    /**
     * Does nothing until a layout has been set. An unknown network name falls back to the
     * lowest-preference banner network, and the equality check stops the recursion when that
     * fallback is itself unknown.
     */
    private void displayBanner(String network) {
        if(myBannerLayout!=null) {
            switch (network) {
                case "admob": {
                        displayAdmobBanner(myBannerLayout);
                    }
                    break;
                case "startapp": {
                        displayStartappBanner(myBannerLayout);
                    }
                    break;
                default: {
                        String defaultBannerNetwork = banners.valueAt(0);
                        if(defaultBannerNetwork.compareToIgnoreCase(network)!=0) {
                            displayBanner(defaultBannerNetwork);
                        }
                    }
                    break;
            }
        }
    }

    public void displayAdmobBanner(RelativeLayout relativeLayout) {
        // Each call builds a new AdView and keeps only the latest one in adView, which is the one
        // onDestroy releases.
        adView = new AdView(myContext);
        adView.setAdUnitId(myContext.getString(R.string.admob_banner_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        relativeLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Math.random() * 5, truncated to an int, gives 0 to 4, which selects one of the
                // five distinct entrance animations.
                myBannerLayout.startAnimation(selectInAnimation((int) (Math.random() * 5)));
                myBannerLayout.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // On failure this falls back to the lowest-preference network; if that network is
                // admob itself, the layout stays hidden instead of retrying forever.
                // removeAllViews drops the failed view before the fallback adds its own.
                String defaultBannerNetwork = banners.valueAt(0);
                if(defaultBannerNetwork.compareToIgnoreCase("admob")!=0) {
                    myBannerLayout.removeAllViews();
                    displayBanner(defaultBannerNetwork);
                }
            }
        });
    }

    public void displayStartappBanner(RelativeLayout relativeLayout) {
        // Follows the same flow as the AdMob banner: the view is added now, and the layout is
        // revealed only once an ad is received.
        Banner startAppBanner = new Banner(myContext);
        relativeLayout.addView(startAppBanner);

        startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                myBannerLayout.startAnimation(selectInAnimation((int )(Math.random() * 5)));
                myBannerLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // Falls back the same way as the AdMob failure path, and skips the fallback when
                // startapp is itself the lowest-preference network.
                String defaultBannerNetwork = banners.valueAt(0);
                if(defaultBannerNetwork.compareToIgnoreCase("startapp")!=0) {
                    myBannerLayout.removeAllViews();
                    displayBanner(defaultBannerNetwork);
                }
            }

            @Override
            public void onClick(View view) { }
        });

    }

    /**
     * Shows an interstitial that has already loaded. Otherwise it starts loading one from a
     * weighted random network and returns false, because creation is asynchronous and never
     * reports a shown ad. A caller therefore gets true only on a later call, after a load listener
     * has set the static ready field.
     */
    public boolean showInterstitialIfReady() {
        boolean showingSuccess = false;
        if( readyToShowInterstitialNetwork.compareToIgnoreCase("noNetwork") != 0 ) {
            showingSuccess = showInterstitial(readyToShowInterstitialNetwork);
        } else {
            int randomIndex = randomEntry("interstitial");
            String randomNetwork = interstitials.valueAt(randomIndex);
            showingSuccess =  createInterstitial(randomNetwork);
        }
        return showingSuccess;
    }

    /**
     * Only starts a load, and every branch leaves the result false. An unknown name retries with
     * the lowest-preference network, unless that network has the same name.
     */
    public boolean createInterstitial(String network) {
        boolean interstitialShown = false;
        switch (network) {
            case "admob" : {
                    createAdmobInterstitial();
                }
                break;
            case "startapp" : {
                    createStartappInterstitial();
                }
                break;
            default: {
                    String defaultInterstitialNetwork = interstitials.valueAt(0);
                    if (defaultInterstitialNetwork.compareToIgnoreCase(network) != 0) {
                        interstitialShown = createInterstitial(defaultInterstitialNetwork);
                    }
                }
                break;
        }
        return interstitialShown;
    }

    /**
     * Dispatches to the network-specific show method, using the same unknown-name fallback as
     * createInterstitial.
     */
    public boolean showInterstitial(String network) {
        boolean interstitialShown = false;
        switch (network) {
            case "admob" : {
                    interstitialShown = showAdmobInterstitial();
                }
                break;
            case "startapp" : {
                    interstitialShown = showStartappInterstitial();
                }
                break;
            default: {
                    String defaultInterstitialNetwork = interstitials.valueAt(0);
                    if (defaultInterstitialNetwork.compareToIgnoreCase(network) != 0) {
                        interstitialShown = showInterstitial(defaultInterstitialNetwork);
                    }
                }
                break;
        }
        return interstitialShown;
    }

    public void createAdmobInterstitial() {
        // Replaces any earlier AdMob interstitial, so only the newest one can be shown.
        admobInterstitialAd = new InterstitialAd(myContext);
        admobInterstitialAd.setAdUnitId(myContext.getString(R.string.admob_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitialAd.loadAd(adRequest);
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Clearing readiness before the fallback means a show call made in the meantime
                // starts a fresh load instead of trying the failed ad.
                readyToShowInterstitialNetwork = "noNetwork";
                String defaultInterstitialNetwork = interstitials.valueAt(0);
                if(defaultInterstitialNetwork.compareToIgnoreCase("admob")!=0) {
                    createInterstitial(defaultInterstitialNetwork);
                }
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Marks AdMob as the network that the next show request will display.
                readyToShowInterstitialNetwork = "admob";
            }
        });
    }
    private boolean showAdmobInterstitial() {
        boolean interstitialShown = false;
        if( admobInterstitialAd!=null && admobInterstitialAd.isLoaded() ) {
            admobInterstitialAd.show();
            interstitialShown = true;
        }
        // Readiness is cleared whether or not an ad was shown, so the next request starts a new
        // load.
        readyToShowInterstitialNetwork = "noNetwork";
        return interstitialShown;
    }

    public void createStartappInterstitial() {
        // The lifecycle methods onResume, onPause and onBackPressed forward to this same instance.
        startAppAd = new StartAppAd(myContext);
        startAppAd.loadAd(new AdEventListener() {

            @Override
            public void onReceiveAd(Ad ad) {
                if(startAppAd != null) {
                    readyToShowInterstitialNetwork = "startapp";
                }
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Uses the same clear-then-fallback order as the AdMob failure path, keyed on
                // startapp.
                readyToShowInterstitialNetwork = "noNetwork";
                String defaultInterstitialNetwork = interstitials.valueAt(0);
                if(defaultInterstitialNetwork.compareToIgnoreCase("startapp")!=0) {
                    createInterstitial(defaultInterstitialNetwork);
                }
            }
        });
    }
    private boolean showStartappInterstitial() {
        boolean interstitialShown = false;
        if( startAppAd!=null && startAppAd.isReady() ) {
            startAppAd.showAd();
            interstitialShown = true;
        }
        // As with AdMob, readiness is cleared even when the ad was not ready.
        readyToShowInterstitialNetwork = "noNetwork";
        return interstitialShown;
    }



    /**
     * Wraps the adapter using a native network chosen by the same weighted draw as banners and
     * interstitials.
     */
    public BaseAdapter adapterForNativeAds(BaseAdapter originalAdapter) {

        int randomIndex = randomEntry("native");

        String randomNetwork = natives.valueAt(randomIndex);

        return adapterForNativeAds(originalAdapter, randomNetwork);

    }

    /**
     * Only "avocarrot" wraps the adapter; any other name returns the original adapter unchanged.
     */
    public BaseAdapter adapterForNativeAds(BaseAdapter originalAdapter, String network) {
        switch (network) {
            case "avocarrot": {
                    originalAdapter = adapterForNativeAds_Avocarrot(originalAdapter);
                }
                break;
            default:
                break;
        }
        return originalAdapter;
    }

    /**
     * Returns an Avocarrot in-stream adapter wrapped around the original list adapter and
     * configured by the calls below. If any exception occurs during setup, the original adapter is
     * returned instead.
     */
    public BaseAdapter adapterForNativeAds_Avocarrot(BaseAdapter originalAdapter) {


        BaseAdapter              outputAdapter                  = originalAdapter;


        try {
            AvocarrotInstream instream = new AvocarrotInstream(originalAdapter, myContext,
                    myContext.getString(R.string.avocarrot_api_key),
                    myContext.getString(R.string.avocarrot_placement_key));
            outputAdapter = instream;

            instream.setSandbox(false);

            instream.setLogger(false, "ALL");

            instream.setFrequency(2, 6);

            instream.setLayout(R.layout.native_ad_layout, R.id.native_container, R.id.native_title, R.id.native_icon_image, R.id.native_cta_button);

        } catch (Exception ex) {
            outputAdapter = originalAdapter;
        }


        return outputAdapter;
    }

    public static boolean isTablet(Context context) {
        // Masks out the screen-size bucket; both large and xlarge compare greater than or equal to
        // LARGE, so both count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns a random position in the table of the given type, weighted towards low positions.
     * Each position takes a share of what the earlier positions left over, and the last position
     * takes the rest. Unknown types return 0, and an empty table gives an empty chance array and
     * also returns 0.
     */
    public int randomEntry(String type) {

        int theArraySize = 0;

        switch (type) {
            case "banner": {
                theArraySize = banners.size();
            }
            break;
            case "interstitial": {
                theArraySize = interstitials.size();
            }
            break;
            case "native": {
                theArraySize = natives.size();
            }
            break;
            default: {
                return 0;
            }
        }

        int iterator = 0;
        int theSize = theArraySize;

        double ratio = 0;
        double prev1_chance = 100;
        double prev2_chance = 0;
        double[] chances = new double[theArraySize];

        // Each entry takes a decreasing share of the remaining percentage
        while(iterator<theArraySize) {
            // ratio is (k-1)/k for the k entries still unassigned, so it is 0 for the last entry,
            // which therefore keeps the whole remainder.
            ratio = (double) (theSize - 1) / theSize;
            // Gives the remainder left after the previous entry: the previous remainder minus the
            // previous entry's share. On the first pass this is 100.
            double chance = (prev1_chance - prev2_chance);
            prev1_chance = chance;
            // This is equivalent to chance = r * (1 - 0.7 * ratio) for remainder r. For three
            // entries it gives 100*(1-0.7*2/3)=53.33, then 46.67*(1-0.35)=30.33, then 16.33 for
            // the last entry, for a total of 100.
            chance -= ( 70 / (100 / chance) ) * ratio;
            prev2_chance = chance;
            chances[iterator] = chance;

            iterator = iterator + 1;
            theSize = theSize - 1;
        }

        double currentChance = 0;
        int answer = 0;
        Random random = new Random();
        // Draws an integer from 0 to 99, which is compared against running totals of the chances.
        int randNumber = random.nextInt(100);

        for (int i = 0; i < chances.length; i++) {

            currentChance = currentChance + chances[i];

            // Picks the first position whose running total reaches the number. With three entries
            // the totals 53.33, 83.67 and 100 cover 54, 30 and 16 of the 100 possible values. If
            // rounding left every total below the number, position 0 is returned.
            if (randNumber <= currentChance) {
                answer = i;
                break;
            }
        }

        return answer;
    }

    /**
     * Maps 0 to 4 onto five entrance animations and any other value to shake; callers pass a
     * random value from 0 to 4.
     */
    private  Animation selectInAnimation(int num) {

        Animation a;

        switch (num) {
            case 0:
                a = AnimationUtils.loadAnimation(myContext, R.anim.push_left_in);
                break;
            case 1:
                a = AnimationUtils.loadAnimation(myContext, R.anim.zoom_enter);
                break;
            case 2:
                a = AnimationUtils.loadAnimation(myContext, R.anim.shake);
                break;
            case 3:
                a = AnimationUtils.loadAnimation(myContext, R.anim.push_up_in);
                break;
            case 4:
                a = AnimationUtils.loadAnimation(myContext, R.anim.push_down_in);
                break;
            default:
                a = AnimationUtils.loadAnimation(myContext, R.anim.shake);
        }

        return a;

    }

    /**
     * Gives the exit counterparts of selectInAnimation with the same numbering; shake is used both
     * for 2 and for out-of-range values.
     */
    private Animation selectOutAnimation(int num) {

        Animation a;

        switch (num) {
            case 0:
                a = AnimationUtils.loadAnimation(myContext, R.anim.push_left_out);
                break;
            case 1:
                a = AnimationUtils.loadAnimation(myContext, R.anim.zoom_exit);
                break;
            case 2:
                a = AnimationUtils.loadAnimation(myContext, R.anim.shake);
                break;
            case 3:
                a = AnimationUtils.loadAnimation(myContext, R.anim.push_up_out);
                break;
            case 4:
                a = AnimationUtils.loadAnimation(myContext, R.anim.push_down_out);
                break;
            default:
                a = AnimationUtils.loadAnimation(myContext, R.anim.shake);
        }

        return a;

    }

    public void onDestroy() {
        // Only the most recently created AdView is destroyed, because each AdMob banner replaces
        // this field.
        if(adView != null) {
            adView.destroy();
        }
    }

    /**
     * Forwards to the latest StartAppAd if one has been created; exceptions are logged and not
     * rethrown. onPause and onBackPressed below forward in the same way.
     */
    public void onResume() {
        try {
            if(startAppAd != null) {
                startAppAd.onResume();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onPause() {
        try {
            if(startAppAd != null) {
                startAppAd.onPause();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onBackPressed() {
        try {
            if(startAppAd != null) {
                startAppAd.onBackPressed();
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

}
