/*
 * Four String key constants for ad entry fields, each equal to its own name.
 */
package com.garnolio.bamboowallpapers;

class AdEntry
{
    public static final String appid = "appid";
    public static final String network = "network";
    public static final String type = "type";
    public static final String preference = "preference";
}
