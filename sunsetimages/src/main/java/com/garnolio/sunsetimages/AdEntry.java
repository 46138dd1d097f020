/*
 * Holds the key strings for reading an ad entry's network, type, preference and app id.
 */
package com.garnolio.sunsetimages;

class AdEntry {

    public final static String network = "network";
    public final static String type = "type";
    public final static String preference = "preference";
    public final static String appid = "appid";



}
