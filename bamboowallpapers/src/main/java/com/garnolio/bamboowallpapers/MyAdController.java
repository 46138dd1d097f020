package com.garnolio.bamboowallpapers;

import android.app.Activity;
import android.content.Context;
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
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.NativeAdsAdapter;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chooses ad networks for banners, interstitials and native ads from a JSON list of entries with
 * type, preference and network. A network name no switch knows falls back to the entry at index 0
 * of that type.
 */
public class MyAdController {

	/**
	 * Static, so shared by every controller: the network whose interstitial has loaded, or
	 * "noNetwork" when none is waiting. Load listeners set it and every show attempt resets it.
	 */
	private static String readyToShowInterstitialNetwork = "noNetwork";
	private Activity myContext = null;
	private RelativeLayout myBannerLayout = null;
	private AdView adView = null;

	/**
	 * Keyed by preference. SparseArray keeps keys in ascending order, so valueAt(0) is the lowest
	 * preference and randomEntry favours low keys. A repeated preference within one type replaces
	 * the earlier network.
	 */
	private SparseArray<String> banners = new SparseArray<String>();
	private SparseArray<String> interstitials = new SparseArray<String>();
	private SparseArray<String> natives = new SparseArray<String>();

	private InterstitialAd admobInterstitialAd = null;
	private StartAppAd startAppAd;


	/***********************************************************************
	 * Constructor class for the Ad Controller
	 * This will initializeArraysFromSharedJson
	 ***********************************************************************/
	public MyAdController(Activity context)
	{
		myContext = context;
		// make the banners/interstitials/native arrays from the saved json local on device
		initializeArraysFromSharedJson();
	}



	/***********************************************************************
	 * Make the arrays of banners/interstitials and natives ads to show
	 * from the Json file that is saved in preferences
	 ***********************************************************************/
	public void initializeArraysFromSharedJson()
	{
		// Holds a root object with an "adEntries" array, e.g.
		// {"adEntries":[{"type":"banner","preference":1,"network":"admob"}]}. With nothing saved,
		// the local copy from MyServerInfo is used, so myServerInfo must already exist.
		String adEntriesJsonString = PreferenceManager.getDefaultSharedPreferences(myContext).getString("adEntries", "");


		// IF WE CANT SET THE ARRAYS FROM PREFERENCES, TAKE THEM FROM THE LOCAL COPY
		if (adEntriesJsonString.isEmpty()) 
		{
			adEntriesJsonString = MyApplication.myServerInfo.localAdProvidersJson().toString();
		}


		// A parse error stops the loop; entries read before it are kept. Types other than the
		// three are ignored.
		try 
		{
			JSONObject rootJsonObject = new JSONObject(adEntriesJsonString);
			JSONArray adEntriesJsonArray = rootJsonObject.getJSONArray("adEntries");

			for (int i = 0; i < adEntriesJsonArray.length(); i++)
			{
				JSONObject entry = adEntriesJsonArray.getJSONObject(i);
				String type = entry.getString("type");
				int key = entry.getInt("preference");
				String value = entry.getString("network");

				if (type.equalsIgnoreCase("banner"))
				{
					banners.put(key, value);
				}
				else if (type.equalsIgnoreCase("interstitial"))
				{
					interstitials.put(key, value);
				}
				else if (type.equalsIgnoreCase("native"))
				{
					natives.put(key,  value);
				}
			}
		} 
		catch (JSONException e1) 
		{
			e1.printStackTrace();
		}
	}
	/***********************************************************************/



	/***********************************************************************
	 * Hide the banner layout and display a random banner network in it
	 ***********************************************************************/
	public void displayBannerInLayout(RelativeLayout theBannerLayout)
	{
		myBannerLayout = theBannerLayout;

		// Hidden until a network reports a loaded ad; the load listeners make it visible.
		myBannerLayout.setBackgroundColor(Color.TRANSPARENT);
		myBannerLayout.setVisibility(View.GONE);
		// Any exception leaves the layout hidden.
		try
		{
			//select a random banner network and display it
			if (banners.size() > 0)
			{
				if (theBannerLayout != null)
				{
					int randomIndex = randomEntry("banner"); 
					String randomNetwork = banners.valueAt(randomIndex);
					displayBanner(randomNetwork);
				}
			}
		} 
		catch (Exception e) {}
	}
	/***********************************************************************/



	/***********************************************************************
	 * given a preference key, grab the network associated with it and
	 * display its banner
	 ***********************************************************************/
	private void displayBanner(int preference)
	{
		try
		{
			// If the key is absent this is negative; any exception that follows is swallowed.
			int theIndex = banners.indexOfKey(preference);
			String network = banners.valueAt(theIndex);
			displayBanner(network);	
		}
		catch (Exception e) {}
	}
	/***********************************************************************/


	/***********************************************************************
	 * given a  network String, create the banner from the network
	 ***********************************************************************/
	private void displayBanner(String network)
	{
		if (myBannerLayout == null) return;

		// The switch is case-sensitive while the fallback comparison ignores case. An unknown name
		// that equals the index-0 entry ends the recursion without showing anything.
		switch(network)
		{
		case "admob":
			displayAdmobBanner(myBannerLayout);
			break;
		case "startapp":
			displayStartappBanner(myBannerLayout);
			break;
		default:	
			// assumed the default value to be set is the network at index 0
			String defaultBannerNetwork = banners.valueAt(0);

			// recursively create a new default banner if this one is not equal to this one
			if (defaultBannerNetwork.compareToIgnoreCase(network) != 0)
			{
				displayBanner(defaultBannerNetwork);	
			}


			break;
		}
	}
	/***********************************************************************/




	/***********************************************************************
	 * display an admob banner in the layout you pass directly in
	 ***********************************************************************/
	public void displayAdmobBanner(RelativeLayout relativeLayout)
	{
		// A new AdView each call. The field keeps only the latest, and onDestroy destroys only
		// that one.
		adView = new AdView(myContext);
		adView.setAdUnitId(myContext.getString(R.string.admob_banner_id));
		adView.setAdSize(AdSize.SMART_BANNER);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		relativeLayout.addView(adView);

		adView.setAdListener(new AdListener() 
		{
			@Override
			public void onAdLoaded() 
			{
				super.onAdLoaded();

				// Math.random() * 5 truncates to 0..4, one of the five cases in selectInAnimation.
				myBannerLayout.startAnimation(selectInAnimation((int)(Math.random() * 5)));
				myBannerLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				super.onAdFailedToLoad(errorCode);

				// assumed the default value to be set is the network at index 0
				String defaultBannerNetwork = banners.valueAt(0);


				// recursively create a new default banner if this one is not equal to this one
				if (defaultBannerNetwork.compareToIgnoreCase("admob") != 0)
				{
					// Only when the default is another network is the failed view removed and the
					// default tried. Retrying admob itself would repeat the same failure.
					myBannerLayout.removeAllViews();
					displayBanner(defaultBannerNetwork);	
				}
			}
		});

	}
	/***********************************************************************/




	/***********************************************************************
	 * display a startapp banner in the layout you pass directly in
	 ***********************************************************************/
	public void displayStartappBanner(RelativeLayout relativeLayout)
	{
		Banner startAppBanner = new Banner(myContext);
		relativeLayout.addView(startAppBanner);

		startAppBanner.setBannerListener(new BannerListener() 
		{

			@Override
			public void onReceiveAd(View view) 
			{
				myBannerLayout.startAnimation(selectInAnimation((int)(Math.random() * 5)));
				myBannerLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFailedToReceiveAd(View view) 
			{
				// assumed the default value to be set is the network at index 0
				String defaultBannerNetwork = banners.valueAt(0);

				// recursively create a new default banner if this one is not equal to this one
				if (defaultBannerNetwork.compareToIgnoreCase("startapp") != 0)
				{
					// Same fallback as the admob banner, skipped when startapp is itself the
					// default.
					myBannerLayout.removeAllViews();
					displayBanner(defaultBannerNetwork);	
				}
			}

			@Override
			public void onClick(View view) 
			{
			}
		});

	}
	/***********************************************************************/



	/***********************************************************************
	 * Show network interstitial if one is loaded and ready
	 ***********************************************************************/
	public boolean showInterstitialIfReady()
	{
		boolean showingSuccess;

		// An interstitial loaded earlier is shown now; otherwise one is started. For admob and
		// startapp that only loads the ad, so it is shown on a later call.
		if (readyToShowInterstitialNetwork.compareToIgnoreCase("noNetwork") != 0)
		{
			showingSuccess = showInterstitial(readyToShowInterstitialNetwork);
		}
		else
		{
			// Expects at least one interstitial entry.
			int randomIndex = randomEntry("interstitial"); 
			String randomNetwork = interstitials.valueAt(randomIndex);
			showingSuccess = createInterstitial(randomNetwork);
		}

		return showingSuccess;
	}




	/***********************************************************************
	 * given a network String, create the interstitial from the network
	 ***********************************************************************/
	public boolean createInterstitial(String network)
	{
		boolean interstitialShown = false;

		switch(network)
		{	
		case "admob":
			createAdmobInterstitial();
			// False because the ad is only requested here; onAdLoaded marks it ready for the next
			// showInterstitialIfReady.
			interstitialShown = false;
			break;
		case "startapp":
			createStartappInterstitial();
			interstitialShown = false;
			break;
		case "mobilecore":
			// MobileCore shows at once, with no separate load step here.
			interstitialShown = showMobileCoreInterstitial();
			break;
		default:
			// assumed the default value to be set is the network at index 0
			String defaultInterstitialNetwork = interstitials.valueAt(0);

			// recursively create a new default interstitial if this one is not equal to this one
			if (defaultInterstitialNetwork.compareToIgnoreCase(network) != 0)
			{
				interstitialShown = createInterstitial(defaultInterstitialNetwork);
			}


			break;
		}

		return interstitialShown;
	}



	/**
	 * Shows an already loaded ad of the named network. Unknown names fall back to index 0 the same
	 * way as in createInterstitial.
	 */
	public boolean showInterstitial(String network)
	{
		boolean interstitialShown = false;
		switch(network)
		{
		case "admob":
			interstitialShown = showAdmobInterstitial();
			break;
		case "startapp":
			interstitialShown = showStartappInterstitial();
			break;
		case "mobilecore":
			interstitialShown = showMobileCoreInterstitial();
			break;
		default:
			// assumed the default value to be set is the network at index 0
			String defaultInterstitialNetwork = interstitials.valueAt(0);

			// recursively show the default interstitial if this one is not equal to this one
			if (defaultInterstitialNetwork.compareToIgnoreCase(network) != 0)
			{
				interstitialShown = showInterstitial(defaultInterstitialNetwork);
			}


			break;
		}

		return interstitialShown;
	}




	/***********************************************************************
	 * create admob interstitial
	 ***********************************************************************/
	public void createAdmobInterstitial()
	{
		admobInterstitialAd = new InterstitialAd(myContext);
		admobInterstitialAd.setAdUnitId(myContext.getString(R.string.admob_interstitial_id));

		AdRequest adRequest = new AdRequest.Builder()
		.build();

		admobInterstitialAd.loadAd(adRequest);


		admobInterstitialAd.setAdListener(new AdListener() 
		{
			@Override
			public void onAdFailedToLoad(int errorCode) 
			{
				super.onAdFailedToLoad(errorCode);

				// Cleared so the next show attempt starts a new load. The default network is then
				// tried unless it is admob itself.
				readyToShowInterstitialNetwork = "noNetwork";				

				// assumed the default value to be set is the network at index 0
				String defaultInterstitialNetwork = interstitials.valueAt(0);

				// recursively create a new default interstitial if this one is not equal to this one
				if (defaultInterstitialNetwork.compareToIgnoreCase("admob") != 0)
				{
					createInterstitial(defaultInterstitialNetwork);	
				}
			}


			@Override
			public void onAdLoaded() 
			{
				super.onAdLoaded();
				readyToShowInterstitialNetwork = "admob";

			}
		});
	}




	/***********************************************************************
	 * Show admob interstitial if one is loaded and ready
	 ***********************************************************************/
	private boolean showAdmobInterstitial()
	{
		boolean interstitialShown = false;

		// The marker is reset below whether or not the ad was shown, so a failed show leads to a
		// fresh load next time.
		if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) 
		{
			admobInterstitialAd.show();
			interstitialShown = true;
		}

		readyToShowInterstitialNetwork = "noNetwork";
		return interstitialShown;
	}
	/***********************************************************************/






	/***********************************************************************
	 * create startapp interstitial
	 ***********************************************************************/
	public void createStartappInterstitial()
	{
		// Replaces any earlier StartApp ad; onResume, onPause and onBackPressed forward only to
		// the latest.
		startAppAd = new StartAppAd(myContext);		
		startAppAd.loadAd(new AdEventListener() 
		{
			@Override
			public void onReceiveAd(Ad ad) 
			{
				if (startAppAd != null)
				{
					readyToShowInterstitialNetwork = "startapp";
				}
			}

			@Override
			public void onFailedToReceiveAd(Ad ad) 
			{
				readyToShowInterstitialNetwork = "noNetwork";

				// assumed the default value to be set is the network at index 0
				String defaultInterstitialNetwork = interstitials.valueAt(0);

				// recursively create a new default interstitial if this one is not equal to this one
				if (defaultInterstitialNetwork.compareToIgnoreCase("startapp") != 0)
				{
					createInterstitial(defaultInterstitialNetwork);	
				}
			}

		});
	}




	/***********************************************************************
	 * Show startapp interstitial if one is loaded and ready
	 ***********************************************************************/
	private boolean showStartappInterstitial()
	{
		boolean interstitialShown = false;

		if ((startAppAd != null && startAppAd.isReady()))
		{
			startAppAd.showAd();
			interstitialShown = true;
		}

		readyToShowInterstitialNetwork = "noNetwork";
		return interstitialShown;
	}
	/***********************************************************************/




	/***********************************************************************
	 * show mobilecore interstitial
	 ***********************************************************************/
	public boolean showMobileCoreInterstitial()
	{
		MobileCore.showInterstitial(myContext, new CallbackResponse() 
		{
			@Override
			public void onConfirmation(CallbackResponse.TYPE type) {}
		});

		readyToShowInterstitialNetwork = "noNetwork";
		// Reports success without knowing whether MobileCore had an ad to show.
		return true;
	}
	/***********************************************************************/



	/***********************************************************************
	 * show native ads in a listview
	 ***********************************************************************/
	public BaseAdapter adapterForNativeAds(BaseAdapter originalAdapter)
	{
		// Expects at least one native entry.
		int randomIndex = randomEntry("native"); 
		String randomNetwork = natives.valueAt(randomIndex);
		return adapterForNativeAds(originalAdapter, randomNetwork);
	}


	public BaseAdapter adapterForNativeAds(BaseAdapter originalAdapter, String network)
	{
		switch(network)
		{
		case "avocarrot":
			originalAdapter = adapterForNativeAds_Avocarrot(originalAdapter);
			break;
		case "mobilecore":
			originalAdapter = adapterForNativeAds_MobileCore(originalAdapter);
			break;
		default:
			// assumed the default value to be set is the network at index 0
			String defaultNativeNetwork = natives.valueAt(0);

			// recursively create a new default native adapter if this one is not equal to this one
			if (defaultNativeNetwork.compareToIgnoreCase(network) != 0)
			{
				originalAdapter = adapterForNativeAds(originalAdapter, defaultNativeNetwork);
			}


			break;
		}




		return originalAdapter;
	}




	/***********************************************************************
	 * avocarrot Native ads
	 ***********************************************************************/
	public BaseAdapter adapterForNativeAds_Avocarrot(BaseAdapter originalAdapter)
	{
		BaseAdapter resultAdapter;

		// Any exception while building the wrapper returns the original adapter, so the list still
		// works without ads.
		try
		{
			/** Avocarrot **/  
			AvocarrotInstream instream = new AvocarrotInstream(
					originalAdapter,
					myContext, 
					myContext.getString(R.string.avocarrot_api_key),
					myContext.getString(R.string.avocarrot_placement_key)
					);

			resultAdapter = instream; 
			// Debug ON or Off 
			instream.setSandbox(false); 
			instream.setLogger(false,"ALL"); 
			// Frequency
			instream.setFrequency(2,6); 
			instream.setLayout(R.layout.native_ad_layout, 
					R.id.native_container,
					R.id.native_title,
					R.id.native_icon_image, 
					R.id.native_cta_button); 
		} catch (Exception ex)
		{
			resultAdapter = originalAdapter;
		}


		return resultAdapter;
	}





	/***********************************************************************
	 * mobile core Native ads
	 ***********************************************************************/
	public BaseAdapter adapterForNativeAds_MobileCore(BaseAdapter originalAdapter)
	{
		BaseAdapter resultingAdapter;
		// Same fallback as Avocarrot: on any exception the list keeps its original adapter.
		try
		{
			/** mobile core **/  
			NativeAdsAdapter instream = MobileCore.buildNativeAdsAdapter(myContext,originalAdapter,R.layout.native_ad_layout_mobilecore);
			resultingAdapter = instream;
			instream.setAdsFrequency(2, 5);
		} catch (Exception ex)
		{
			resultingAdapter = originalAdapter;
		}

		return resultingAdapter;
	} 



	/***********************************************************************
	 * mobilecore sticky ads
	 ***********************************************************************/
	public void showMobileCoreStickee()
	{
		MobileCore.setStickeezPosition(MobileCore.EStickeezPosition.TOP_RIGHT);
		MobileCore.showStickee(myContext);

	}
	/***********************************************************************/



	/***********************************************************************
	 * Utility to detect if the device is a tablet
	 ***********************************************************************/
	public static boolean isTablet(Context context) {
		// Masks the screen-size bits. Large and xlarge screens count as tablets; normal and small
		// do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	/***********************************************************************/




	/***********************************************************************
	 * Selects an index of the given ad type's entries at random, weighted
	 * so that entries at lower indexes are more likely to be picked.
	 * The method breaks down into two parts: calculating the weights,
	 * and picking the index.
	 ***********************************************************************/
	public int randomEntry(String adType)
	{
		// With 70 and a leftover L, each entry keeps L - 0.7 * L * (remaining-1)/remaining. One
		// entry gives 100. Two give 65 and 35. Three give 53.33, 30.33 and 16.33.
		double minPercent = 70;
		int entriesNum = 0;

		switch (adType)
		{
		case "banner":
			entriesNum = banners.size();
			break;
		case "interstitial":
			entriesNum = interstitials.size();
			break;
		case "native":
			entriesNum = natives.size();
			break;
		default:
			// An unknown type, like an empty list, gives index 0.
			return 0;
		}
		double percentages[] = new double[entriesNum]; // same size as networks

		/**
		 * Calculate weights for the distribution function to pick from.
		 * Each entry takes a share of what the previous entries left over;
		 * the last entry takes all that remains, so the weights add up to 100.
		 **/
		double prev1_chance = 100;
		double prev2_chance = 0;
		int    remaining = entriesNum;

		for (int i = 0; i < entriesNum; i++, remaining--)
		{         
			// Zero for the last entry, so it takes all that is left.
			double ratio  = ((double)(remaining-1)/(double)remaining);
			double chance = prev1_chance - prev2_chance;

			prev1_chance  = chance;
			chance       -= (minPercent / (100/chance))*ratio;
			prev2_chance  = chance;

			percentages[i] = chance;
			
		}

		/**
		 * Pick the first index whose cumulative weight reaches a random
		 * value between 0 and 99.
		 **/
		int selectedIndex = 0;

		Random rand = new Random();

		// 0..99 inclusive. With "<=", index 0 of two entries wins for 66 of the 100 values (0..65)
		// and index 1 for 34.
		int randValue = rand.nextInt(100);
		double currentChance = 0;
		for (int i = 0; i < percentages.length; ++i)
		{
			currentChance += percentages[i];
			if (randValue <= currentChance)
			{
				selectedIndex = i; //this number corresponds to the index of the winning network
				break;
			}
		}

		return selectedIndex;
	}
	/***********************************************************************/



	/***********************************************************************
	 * Returns an ANIMATION for the banners presentation
	 ***********************************************************************/
	private Animation selectInAnimation(int selectedIndex)
	{
		Animation inAnimation;

		switch (selectedIndex)
		{
		case 0:
			inAnimation = AnimationUtils.loadAnimation(myContext, R.anim.push_left_in);
			break;
		case 1:
			inAnimation = AnimationUtils.loadAnimation(myContext, R.anim.zoom_enter);
			break;
		case 2:
			inAnimation = AnimationUtils.loadAnimation(myContext, R.anim.shake);
			break;
		case 3:
			inAnimation = AnimationUtils.loadAnimation(myContext, R.anim.push_up_in);
			break;
		case 4:
			inAnimation = AnimationUtils.loadAnimation(myContext, R.anim.push_down_in);
			break;
		default:
			inAnimation = AnimationUtils.loadAnimation(myContext, R.anim.shake);
			break;
		}

		return inAnimation;
	}

	private Animation selectOutAnimation(int selectedIndex)
	{
		Animation outAnimation;

		switch (selectedIndex)
		{
		case 0:
			outAnimation = AnimationUtils.loadAnimation(myContext, R.anim.push_left_out);
			break;
		case 1:
			outAnimation = AnimationUtils.loadAnimation(myContext, R.anim.zoom_exit);
			break;
		case 2:
			outAnimation = AnimationUtils.loadAnimation(myContext, R.anim.shake);
			break;
		case 3:
			outAnimation = AnimationUtils.loadAnimation(myContext, R.anim.push_up_out);
			break;
		case 4:
			outAnimation = AnimationUtils.loadAnimation(myContext, R.anim.push_down_out);
			break;
		default:
			outAnimation = AnimationUtils.loadAnimation(myContext, R.anim.shake);
			break;
		}

		return outAnimation;
	}
	/***********************************************************************/



	public void onDestroy()
	{
		if (adView != null)
			adView.destroy();
	}



	/**
	 * Forwarded only once a StartApp interstitial has been created; SDK exceptions are logged and
	 * ignored.
	 */
	public void onResume() 
	{
		try
		{
			if (startAppAd != null)
				startAppAd.onResume();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}



	public void onPause() 
	{
		try
		{
			if (startAppAd != null)
				startAppAd.onPause();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}



	public void onBackPressed() 
	{
		try
		{
			if (startAppAd != null)
				startAppAd.onBackPressed();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
