/*
 * Constant string keys, each equal to its own name, for an app's id, name, icon address and
 * developer store id.
 */
package com.garnolio.bamboowallpapers;

class SuggestionsEntry {
        public static final String s_appid="s_appid";
        public static final String s_appname="s_appname";
        public static final String s_appicon_address="s_appicon_address";
        public static final String developer_store_id="developer_store_id";
}
