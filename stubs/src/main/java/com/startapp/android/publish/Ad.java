package com.startapp.android.publish;

/** Stand-in for StartApp's ad, the one a load reports about. */
public class Ad {
}
