/*
 * Names the three ad formats: banner, interstitial and native.
 */
package com.garnolio.sunsetimages;

class AdType {

    public final static String banner = "banner";
    public final static String interstitial = "interstitial";
    public final static String nativeAd = "native";


}
