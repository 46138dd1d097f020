/*
 * Fetches the server's JSON config on a background thread and stores its ad entries and
 * suggestions in the default shared preferences. It then asks MyApplication, on the main thread,
 * to reload from them. It also builds a fallback ad list. The kept context supplies the address
 * and the preferences to the worker thread.
 */
package com.garnolio.sunsetimages;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

public class MyServerInfo {

    private final Context myContext;

    public MyServerInfo(Context context) {
        myContext = context;
    }

    /***********************************************************************
     * Fetch serverinfo.json in the background, save its ad entries and
     * suggestions, then refresh the screens on the main thread.
     * When the fetch fails, what was saved before stays.
     ***********************************************************************/
    public void update() {
        final String serverInfoAddress = myContext.getString(R.string.base_address) + "serverinfo.json";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Try-with-resources closes the stream. Any failure here, whether network, JSON or
                // a missing key, goes to the catch before commit, so the previously saved
                // preferences stay as they were.
                try (InputStream in = new URL(serverInfoAddress).openStream()) {
                    JSONObject serverInfo = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                    // Wraps the array in an object under the same key, so the saved string has the
                    // same shape as the result of localAdProvidersJson.
                    JSONObject adEntries = new JSONObject().put("adEntries", serverInfo.getJSONArray("adEntries"));
                    // Both values are stored in one edit, so either both are written or neither
                    // is. commit writes synchronously, before the refresh is posted.
                    PreferenceManager.getDefaultSharedPreferences(myContext).edit()
                            .putString("adEntries", adEntries.toString())
                            .putString("suggestions", serverInfo.getJSONArray("suggestions").toString())
                            .commit();
                    // Hands the refresh to the main thread; it is reached only after both values
                    // were saved.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.updateObjectFromServerData();
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /***********************************************************************
     * The ad networks to use when the server's have never been fetched
     ***********************************************************************/
    public JSONObject localAdProvidersJson() {
        JSONArray adEntries = new JSONArray();
        try {
            // The preference number ranks networks within one ad type: 0 and 1 for banner and for
            // interstitial, while the native type has a single entry.
            adEntries.put(adEntry(AdType.banner, AdNetwork.admob, 0));
            adEntries.put(adEntry(AdType.banner, AdNetwork.startapp, 1));
            adEntries.put(adEntry(AdType.interstitial, AdNetwork.admob, 0));
            adEntries.put(adEntry(AdType.interstitial, AdNetwork.startapp, 1));
            adEntries.put(adEntry(AdType.nativeAd, AdNetwork.avocarrot, 0));
            return new JSONObject().put("adEntries", adEntries);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds one entry under the AdEntry key names, the same keys used for the entries saved from
     * the server.
     */
    private static JSONObject adEntry(String type, String network, int preference) throws JSONException {
        return new JSONObject().put(AdEntry.type, type).put(AdEntry.network, network).put(AdEntry.preference, preference);
    }
}
