/*
 * Names the ad networks an entry can select, plus a value for no network.
 */
package com.garnolio.sunsetimages;

class AdNetwork {

    public final static String avocarrot = "avocarrot";
    public final static String startapp = "startapp";
    public final static String admob = "admob";
    public final static String noNetwork = "noNetwork";
}
