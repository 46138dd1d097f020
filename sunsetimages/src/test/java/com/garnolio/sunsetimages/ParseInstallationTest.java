/*
 * Checks against a Parse server on this machine that starting the app registers its installation.
 * It reads the record back by installation id through the installations REST endpoint.
 */
package com.garnolio.sunsetimages;

import static org.junit.Assert.assertEquals;

import com.parse.ParseInstallation;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class ParseInstallationTest {

    /** The installations the Parse server holds with this id, read with the master key. */
    private static JSONArray storedInstallations(String installationId) {
        try {
            // The id goes into a JSON where-clause, URL-encoded for the query string.
            String where = URLEncoder.encode("{\"installationId\":\"" + installationId + "\"}", "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:1337/parse/installations?where=" + where).openConnection();
            connection.setRequestProperty("X-Parse-Application-Id", "garnolioParseAppId");
            // The query is sent with both the application id and master key headers.
            connection.setRequestProperty("X-Parse-Master-Key", "garnolioParseMasterKey");
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("results");
            }
        } catch (Exception e) {
            // Any network or parsing failure becomes an AssertionError, an unchecked error, so the
            // method can be called inside the BooleanSupplier that Waiting.until takes.
            throw new AssertionError(e);
        }
    }

    @Test
    public void startStoresTheInstallationOnTheParseServer() throws Exception {
        String installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
        // Waits until exactly one record matches, so a duplicate installation would also fail.
        Waiting.until("the installation on the server", () -> storedInstallations(installationId).length() == 1);
        JSONObject stored = storedInstallations(installationId).getJSONObject(0);
        assertEquals("com.garnolio.sunsetimages", stored.getString("appIdentifier"));
        assertEquals("android", stored.getString("deviceType"));
    }
}
