/*
 * Holds the key strings for reading an app entry: developer name, app name, id, link and version.
 */
package com.garnolio.sunsetimages;

class AppEntry {

    public final static String developername = "developername";
    public final static String appname = "appname";
    public final static String appid = "appid";
    public final static String applink = "applink";
    public final static String version = "version";

}
