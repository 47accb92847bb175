package com.soldalin.slct.app;

/**
 * SharedPreferences keys.
 */
public class SPConstant {

    // Whether the server's ad config closed the ads (AppNative.adSuperConfig).
    public static final String AD_CLOSE = "ad_close";
}
