/*
 * Process-wide static holder shared between screens. The final strings are the keys looked up in
 * the settings answer, and the mutable fields hold the values read under those keys plus the
 * tapped store. Because these fields are static, values persist across activities until something
 * overwrites them.
 */
package com.util;

public class Constant {

    // keys of the ad-unit ids in the app's settings answer
    public static final String fb_banner_id = "fb_banner_id";
    public static final String fb_intertestial_id = "fb_intertestial_id";
    public static final String fb_intertestial_id_detail = "fb_intertestial_id_detail";
    public static final String admob_banner_id = "admob_banner_id";
    public static final String admob_intertestial_id = "admob_intertestial_id";
    public static final String startapp_app_id = "startapp_app_id";

    // values read from the app's settings answer
    public static String CO_BANNER;
    public static String CO_FULL;
    public static String CO_FULL_DETAIL;
    public static String CO_WAIT;
    public static String CO_CLICK_ADS;
    public static String CO_DETAIL_CLICK_ADS;

    public static String co_fb_banner_id;
    public static String co_fb_intertestial_id;
    public static String co_fb_intertestial_id_detail;
    public static String co_admob_banner_id;
    public static String co_admob_intertestial_id;
    public static String co_startapp_app_id;

    // the store that was tapped
    public static String STORE_IDD;
    /**
     * DetailsActivity reads this and STORE_IDD in onCreate, so callers set both before starting
     * it; the tests assign them directly.
     */
    public static String STORE_NAMEE;
}
