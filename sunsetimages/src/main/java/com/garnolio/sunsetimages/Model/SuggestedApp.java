package com.garnolio.sunsetimages.Model;

/**
 * An app the server suggests: its store id, the name and icon the list shows, and its
 * store web page for when no market app is there.
 */
public class SuggestedApp {
    public String appID;
    public String appName;
    public String appIconAddress;
    public String appAddress;
}
