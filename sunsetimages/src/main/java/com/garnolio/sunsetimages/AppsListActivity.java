package com.garnolio.sunsetimages;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garnolio.sunsetimages.Model.SuggestedApp;
import com.startapp.android.publish.StartAppSDK;

public class AppsListActivity extends FragmentActivity implements AppsListFragment.OnFragmentInteractionListener {

    @Override
    public void onFragmentInteraction(SuggestedApp theApp) {
        try {
            Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + theApp.appID));
            startActivity(intentMarket);
        } catch (ActivityNotFoundException myException) {
            // The fallback uses the app's stored web address unchanged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(theApp.appAddress));
            startActivity(intent);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started with ids from string resources before any view is built.
        StartAppSDK.init(this, getString(R.string.startapp_developerid), getString(R.string.startapp_appid), true);


        // ThumbsActivity is launched during onCreate, so this list sits beneath it in the task and
        // shows once the user goes back.
        Intent intent = new Intent(AppsListActivity.this, ThumbsActivity.class);
        startActivity(intent);
        setContentView(R.layout.apps_list_activity);
        View thisAppItem = findViewById(R.id.this_app_item);
        // The touch listener shared from MyApplication is paired with a click listener on both
        // rows.
        thisAppItem.setOnTouchListener(MyApplication.STYLISH_TOUCH_LISTENER);
        thisAppItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppsListActivity.this, ThumbsActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            }
        });
        View allAppsItem = findViewById(R.id.all_apps_item);
        allAppsItem.setOnTouchListener(MyApplication.STYLISH_TOUCH_LISTENER);
        allAppsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myDeveloperName = getString(R.string.developer_name);

                try {
                    // Searches the store by publisher name and falls back to the web developer
                    // page when no market app handles the intent.
                    Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + myDeveloperName));
                    startActivity(intentMarket);
                } catch (ActivityNotFoundException myException) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + myDeveloperName));
                    startActivity(intent);
                }
            }
        });


    }






}
