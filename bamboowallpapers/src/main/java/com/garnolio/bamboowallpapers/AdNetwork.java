/*
 * String constants naming ad networks, plus a noNetwork value; each constant's value matches its
 * name.
 */
package com.garnolio.bamboowallpapers;

class AdNetwork
{
    public static final String admob = "admob";
    public static final String mobilecore = "mobilecore";
    public static final String avocarrot = "avocarrot";
    public static final String startapp = "startapp";
    public static final String noNetwork = "noNetwork";
}
