/*
 * Screen listing this app and the developer's other apps. onCreate initialises two ad SDKs, sets
 * the layout and wires two rows: one opens ThumbsActivity, the other the developer's store page.
 * The fragment callback opens a chosen suggested app's store page. Each store link first tries a
 * market: URI and falls back to a web address when no activity can handle it.
 */
package com.garnolio.bamboowallpapers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ironsource.mobilcore.MobileCore;
import com.garnolio.bamboowallpapers.Model.SuggestedApp;
import com.startapp.android.publish.StartAppSDK;

public class AppsListActivity extends FragmentActivity implements AppsListFragment.OnFragmentInteractionListener {
    @Override
    public void onFragmentInteraction(final SuggestedApp theApp){
        try {
            // ActivityNotFoundException means nothing handles market: URIs, so the app's stored
            // web address is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + theApp.appID)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(theApp.appAddress)));
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ad SDKs take their IDs from string resources and are set up before the layout is
        // inflated.
        StartAppSDK.init(this,
                getString(R.string.startapp_developerid),
                getString(R.string.startapp_appid), true);
        MobileCore.init(this,
                getResources().getString(R.string.mobilecore_developer_hash_code),
                MobileCore.LOG_TYPE.DEBUG,
                MobileCore.AD_UNITS.INTERSTITIAL,
                MobileCore.AD_UNITS.STICKEEZ,
                MobileCore.AD_UNITS.NATIVE_ADS);
        setContentView(R.layout.apps_list_activity);
        View thisAppItem = findViewById(R.id.this_app_item);
        thisAppItem.setOnTouchListener(MyApplication.STYLISH_TOUCH_LISTENER);
        thisAppItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(AppsListActivity.this, ThumbsActivity.class);
                startActivity(intent);
                // Called right after startActivity so the push-down animation replaces the default
                // transition.
                overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            }
        });
        View allAppsItem = findViewById(R.id.all_apps_item);
        allAppsItem.setOnTouchListener(MyApplication.STYLISH_TOUCH_LISTENER);
        allAppsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String myDeveloperName = getString (R.string.developer_name);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"
                            + myDeveloperName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    // Web fallback that uses the same developer name as the market search above.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="
                            + myDeveloperName)));
                }
            }
        });
    }

}
