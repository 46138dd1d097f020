package com.garnolio.sunsetimages;

public final class R {
    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes,
                R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] ButtonBarContainerTheme = {
                R.attr.buttonBarStyle, R.attr.buttonBarButtonStyle};
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
        public static final int[] JazzyViewPager = {R.attr.style,
                R.attr.fadeEnabled, R.attr.outlineEnabled, R.attr.outlineColor};
        public static final int JazzyViewPager_fadeEnabled = 1;
        public static final int JazzyViewPager_outlineColor = 3;
        public static final int JazzyViewPager_outlineEnabled = 2;
        public static final int JazzyViewPager_style = 0;
        public static final int[] LoadingImageView = {
                R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio,
                R.attr.circleCrop};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }

    public static final class style {
        public static final int ActionBar = 0x7f0c0000;
        public static final int AppBaseTheme = 0x7f0c0001;
        public static final int AppTheme = 0x7f0c0002;
        public static final int Theme_IAPTheme = 0x7f0c0003;
        public static final int myActivityTheme = 0x7f0c0004;
        public static final int myActivityThemeWithStaticActionBar = 0x7f0c0005;
    }

    public static final class string {
        public static final int accept = 0x7f06001e;
        public static final int action_settings = 0x7f06001f;
        public static final int admob_banner_id = 0x7f060020;
        public static final int admob_interstitial_id = 0x7f060021;
        public static final int all_apps_title = 0x7f060022;
        public static final int app_name = 0x7f060023;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f060024;
        public static final int auth_google_play_services_client_google_display_name = 0x7f060025;
        public static final int avocarrot_api_key = 0x7f060026;
        public static final int avocarrot_placement_key = 0x7f060027;
        public static final int base_address = 0x7f060028;
        public static final int common_android_wear_notification_needs_update_text = 0x7f060000;
        public static final int common_android_wear_update_text = 0x7f060001;
        public static final int common_android_wear_update_title = 0x7f060002;
        public static final int common_google_play_services_api_unavailable_text = 0x7f060003;
        public static final int common_google_play_services_enable_button = 0x7f060004;
        public static final int common_google_play_services_enable_text = 0x7f060005;
        public static final int common_google_play_services_enable_title = 0x7f060006;
        public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f060007;
        public static final int common_google_play_services_install_button = 0x7f060008;
        public static final int common_google_play_services_install_text_phone = 0x7f060009;
        public static final int common_google_play_services_install_text_tablet = 0x7f06000a;
        public static final int common_google_play_services_install_title = 0x7f06000b;
        public static final int common_google_play_services_invalid_account_text = 0x7f06000c;
        public static final int common_google_play_services_invalid_account_title = 0x7f06000d;
        public static final int common_google_play_services_needs_enabling_title = 0x7f06000e;
        public static final int common_google_play_services_network_error_text = 0x7f06000f;
        public static final int common_google_play_services_network_error_title = 0x7f060010;
        public static final int common_google_play_services_notification_needs_update_title = 0x7f060011;
        public static final int common_google_play_services_notification_ticker = 0x7f060012;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f060013;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f060014;
        public static final int common_google_play_services_unknown_issue = 0x7f060015;
        public static final int common_google_play_services_unsupported_text = 0x7f060016;
        public static final int common_google_play_services_unsupported_title = 0x7f060017;
        public static final int common_google_play_services_update_button = 0x7f060018;
        public static final int common_google_play_services_update_text = 0x7f060019;
        public static final int common_google_play_services_update_title = 0x7f06001a;
        public static final int common_google_play_services_updating_text = 0x7f06001b;
        public static final int common_google_play_services_updating_title = 0x7f06001c;
        public static final int common_open_on_phone = 0x7f06001d;
        public static final int create_calendar_message = 0x7f060029;
        public static final int create_calendar_title = 0x7f06002a;
        public static final int decline = 0x7f06002b;
        public static final int default_store = 0x7f06002c;
        public static final int developer_name = 0x7f06002d;
        public static final int menu_item_clear_disc_cache = 0x7f06002e;
        public static final int menu_item_clear_memory_cache = 0x7f06002f;
        public static final int menu_moreApps = 0x7f060030;
        public static final int menu_rateMe = 0x7f060031;
        public static final int menu_share = 0x7f060032;
        public static final int parse_application_id = 0x7f060033;
        public static final int parse_client_key = 0x7f060034;
        public static final int search_album = 0x7f060035;
        public static final int startapp_appid = 0x7f060036;
        public static final int startapp_developerid = 0x7f060037;
        public static final int store_picture_message = 0x7f060038;
        public static final int store_picture_title = 0x7f060039;
        public static final int title_activity_apps_list = 0x7f06003a;
        public static final int total_walls = 0x7f06003b;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }

    public static final class menu {
        public static final int menu_apps_list = 0x7f0d0000;
        public static final int pager = 0x7f0d0001;
        public static final int thumbs = 0x7f0d0002;
    }

    public static final class layout {
        public static final int activity_pager = 0x7f040000;
        public static final int activity_thumbs = 0x7f040001;
        public static final int apps_grid_fragment = 0x7f040002;
        public static final int apps_list_activity = 0x7f040003;
        public static final int apps_list_fragment = 0x7f040004;
        public static final int apps_list_item = 0x7f040005;
        public static final int item_pager_image = 0x7f040006;
        public static final int native_ad_layout = 0x7f040007;
        public static final int thumb_cell = 0x7f040008;
        public static final int thumb_page = 0x7f040009;
        public static final int fragment_app = 0x7f04000a;    }

    public static final class integer {
        public static final int google_play_services_version = 0x7f0b0000;
    }

    public static final class id {
        public static final int ThumbsCellLayout = 0x7f0a0031;
        public static final int WallpaperThumbImageView = 0x7f0a0032;
        public static final int accordion = 0x7f0a0001;
        public static final int action_settings = 0x7f0a0034;
        public static final int adjust_height = 0x7f0a000d;
        public static final int adjust_width = 0x7f0a000e;
        public static final int all_apps_icon = 0x7f0a0021;
        public static final int all_apps_item = 0x7f0a0020;
        public static final int all_apps_title = 0x7f0a0022;
        public static final int app_description = 0x7f0a0026;
        public static final int app_icon = 0x7f0a0024;
        public static final int app_title = 0x7f0a0025;
        public static final int apps_fragment = 0x7f0a0023;
        public static final int banner_layout = 0x7f0a0010;
        public static final int colorButton = 0x7f0a0017;
        public static final int cubein = 0x7f0a0002;
        public static final int cubeout = 0x7f0a0003;
        public static final int emptyView = 0x7f0a001c;
        public static final int fliphorizontal = 0x7f0a0004;
        public static final int flipvertical = 0x7f0a0005;
        public static final int item_clear_disc_cache = 0x7f0a0037;
        public static final int item_clear_memory_cache = 0x7f0a0036;
        public static final int jazzy_key = 0x7f0a0000;
        public static final int loading = 0x7f0a0028;
        public static final int menu_moreApps = 0x7f0a0039;
        public static final int menu_rateMe = 0x7f0a003a;
        public static final int menu_share = 0x7f0a0038;
        public static final int myPagerToolbar = 0x7f0a0018;
        public static final int myToolbar = 0x7f0a0012;
        public static final int native_bottom_part = 0x7f0a002b;
        public static final int native_container = 0x7f0a0029;
        public static final int native_cta_button = 0x7f0a002e;
        public static final int native_icon_image = 0x7f0a002c;
        public static final int native_privacy_icon = 0x7f0a0030;
        public static final int native_sponsored = 0x7f0a002f;
        public static final int native_title = 0x7f0a002d;
        public static final int native_top_part = 0x7f0a002a;
        public static final int nextButton = 0x7f0a0014;
        public static final int nextPageButton = 0x7f0a001a;
        public static final int none = 0x7f0a000f;
        public static final int pageJumper = 0x7f0a001b;
        public static final int pager = 0x7f0a0011;
        public static final int pagerImage = 0x7f0a0027;
        public static final int prevButton = 0x7f0a0013;
        public static final int prevPageButton = 0x7f0a0019;
        public static final int rotatedown = 0x7f0a0006;
        public static final int rotateup = 0x7f0a0007;
        public static final int saveToGalleryButton = 0x7f0a0015;
        public static final int share = 0x7f0a0035;
        public static final int stack = 0x7f0a0008;
        public static final int standard = 0x7f0a0009;
        public static final int tablet = 0x7f0a000a;
        public static final int this_app_icon = 0x7f0a001e;
        public static final int this_app_item = 0x7f0a001d;
        public static final int this_app_title = 0x7f0a001f;
        public static final int thumbsGridview = 0x7f0a0033;
        public static final int wallpaperButton = 0x7f0a0016;
        public static final int zoomin = 0x7f0a000b;
        public static final int zoomout = 0x7f0a000c;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 0x7f020000;
        public static final int common_ic_googleplayservices = 0x7f020001;
        public static final int ic_backbutton = 0x7f020002;
        public static final int ic_background = 0x7f020003;
        public static final int ic_buttonforeground = 0x7f020004;
        public static final int ic_colorbutton = 0x7f020005;
        public static final int ic_errorimage = 0x7f020006;
        public static final int ic_gallery = 0x7f020007;
        public static final int ic_loading = 0x7f020008;
        public static final int ic_loadingimage = 0x7f020009;
        public static final int ic_more_apps = 0x7f02000a;
        public static final int ic_next = 0x7f02000b;
        public static final int ic_prev = 0x7f02000c;
        public static final int ic_wallpapers = 0x7f02000d;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070000;
        public static final int activity_vertical_margin = 0x7f070001;
    }

    public static final class color {
        public static final int black_overlay = 0x7f090000;
        public static final int common_action_bar_splitter = 0x7f090001;
        public static final int common_signin_btn_dark_text_default = 0x7f090002;
        public static final int common_signin_btn_dark_text_disabled = 0x7f090003;
        public static final int common_signin_btn_dark_text_focused = 0x7f090004;
        public static final int common_signin_btn_dark_text_pressed = 0x7f090005;
        public static final int common_signin_btn_default_background = 0x7f090006;
        public static final int common_signin_btn_light_text_default = 0x7f090007;
        public static final int common_signin_btn_light_text_disabled = 0x7f090008;
        public static final int common_signin_btn_light_text_focused = 0x7f090009;
        public static final int common_signin_btn_light_text_pressed = 0x7f09000a;
        public static final int common_signin_btn_text_dark = 0x7f09000c;
        public static final int common_signin_btn_text_light = 0x7f09000d;
        public static final int holo_blue = 0x7f09000b;
    }

    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int buttonBarButtonStyle = 0x7f010004;
        public static final int buttonBarStyle = 0x7f010003;
        public static final int circleCrop = 0x7f01000b;
        public static final int fadeEnabled = 0x7f010006;
        public static final int imageAspectRatio = 0x7f01000a;
        public static final int imageAspectRatioAdjust = 0x7f010009;
        public static final int outlineColor = 0x7f010008;
        public static final int outlineEnabled = 0x7f010007;
        public static final int style = 0x7f010005;
    }

    public static final class array {
        public static final int jazzy_effects = 0x7f080000;
    }

    public static final class anim {
        public static final int anim_alpha = 0x7f050000;
        public static final int anim_rotate = 0x7f050001;
        public static final int anim_rotate_forever = 0x7f050002;
        public static final int anim_scale = 0x7f050003;
        public static final int anim_translate = 0x7f050004;
        public static final int cycle_7 = 0x7f050005;
        public static final int fade = 0x7f050006;
        public static final int fadein = 0x7f050007;
        public static final int fadeout = 0x7f050008;
        public static final int grow_from_middle = 0x7f050009;
        public static final int hold = 0x7f05000a;
        public static final int hyperspace_in = 0x7f05000b;
        public static final int hyperspace_out = 0x7f05000c;
        public static final int layout_animation_row_left_slide = 0x7f05000d;
        public static final int layout_animation_row_right_slide = 0x7f05000e;
        public static final int layout_animation_table = 0x7f05000f;
        public static final int layout_bottom_to_top_slide = 0x7f050010;
        public static final int layout_grid_fade = 0x7f050011;
        public static final int layout_grid_inverse_fade = 0x7f050012;
        public static final int layout_random_fade = 0x7f050013;
        public static final int layout_wave_scale = 0x7f050014;
        public static final int push_down_in = 0x7f050015;
        public static final int push_down_out = 0x7f050016;
        public static final int push_left_in = 0x7f050017;
        public static final int push_left_out = 0x7f050018;
        public static final int push_right_in = 0x7f050019;
        public static final int push_right_out = 0x7f05001a;
        public static final int push_up_in = 0x7f05001b;
        public static final int push_up_out = 0x7f05001c;
        public static final int shake = 0x7f05001d;
        public static final int shrink_to_middle = 0x7f05001e;
        public static final int slide_left = 0x7f05001f;
        public static final int slide_right = 0x7f050020;
        public static final int slide_top_to_bottom = 0x7f050021;
        public static final int wave_scale = 0x7f050022;
        public static final int zoom_enter = 0x7f050023;
        public static final int zoom_exit = 0x7f050024;
    }
}
