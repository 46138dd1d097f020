/*
 * Builds the suggested-apps list from a JSON array saved in the default SharedPreferences under
 * "suggestions". It shows each entry's name and icon, and passes a tapped entry to the host
 * activity. Once the activity exists, the fragment fills the list, sets its adapter and registers
 * itself in MyApplication.appsListFragment. The adapter reads suggestedApps live, so calling
 * initializeSuggestedAppsList and then notifyDataSetChanged on mySuggestedAppsListAdapter shows
 * newly saved suggestions. On detach the static reference is cleared only if it still points to
 * this fragment.
 */
package com.garnolio.sunsetimages;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnolio.sunsetimages.Model.SuggestedApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The list of the apps the server suggests; a tap hands the app to the activity.
 */
public class AppsListFragment extends ListFragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(SuggestedApp theApp);
    }

    private OnFragmentInteractionListener mListener;
    private final ArrayList<SuggestedApp> suggestedApps = new ArrayList<SuggestedApp>();
    public BaseAdapter mySuggestedAppsListAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the listener; any other activity makes this cast throw
        // ClassCastException when the fragment attaches.
        mListener = (OnFragmentInteractionListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apps_list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeSuggestedAppsList();
        mySuggestedAppsListAdapter = new SuggestedAppsListAdapter();
        setListAdapter(mySuggestedAppsListAdapter);
        MyApplication.appsListFragment = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A newer instance that has already registered itself keeps its registration when an older
        // one detaches.
        if (MyApplication.appsListFragment == this) {
            MyApplication.appsListFragment = null;
        }
    }

    /**
     * Refill the list from the suggestions saved from the server
     */
    public void initializeSuggestedAppsList() {
        // Clearing first means that a refill replaces the entries instead of appending duplicates.
        suggestedApps.clear();
        // With nothing saved, the default "[]" gives an empty list.
        String suggestions = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("suggestions", "[]");
        try {
            JSONArray suggestionsJsonArray = new JSONArray(suggestions);
            for (int i = 0; i < suggestionsJsonArray.length(); i++) {
                JSONObject entry = suggestionsJsonArray.getJSONObject(i);
                SuggestedApp theApp = new SuggestedApp();
                theApp.appID = entry.getString(SuggestionsEntry.s_appid);
                theApp.appName = entry.getString(SuggestionsEntry.s_appname);
                theApp.appIconAddress = entry.getString(SuggestionsEntry.s_appicon_address);
                theApp.appAddress = "https://play.google.com/store/apps/details?id=" + theApp.appID;
                suggestedApps.add(theApp);
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON stops the loop. Entries parsed before the bad one
            // stay in the list, later ones are dropped, and the error is only printed.
            e.printStackTrace();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // List positions match indexes in suggestedApps because the adapter serves that list
        // directly.
        mListener.onFragmentInteraction(suggestedApps.get(position));
    }

    private class SuggestedAppsListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return suggestedApps.size();
        }

        @Override
        public Object getItem(int position) {
            return suggestedApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; only when there is none is apps_list_item
            // inflated.
            View v = convertView != null ? convertView
                    : LayoutInflater.from(getActivity()).inflate(R.layout.apps_list_item, parent, false);
            SuggestedApp theApp = suggestedApps.get(position);
            ((TextView) v.findViewById(R.id.app_title)).setText(theApp.appName);
            // ImageLoader fetches the icon asynchronously into the row's ImageView.
            ImageLoader.getInstance().displayImage(theApp.appIconAddress, (ImageView) v.findViewById(R.id.app_icon));
            return v;
        }
    }
}
