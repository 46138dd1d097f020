/*
 * String constants for three ad formats.
 */
package com.garnolio.bamboowallpapers;

class AdType
{
    public static final String banner = "banner";
    public static final String interstitial = "interstitial";
    /**
     * Named nativeAd because native is a reserved word in Java, though its value stays "native".
     */
    public static final String nativeAd = "native";
}
