package com.soldalin.slct.app;

/**
 * Pages opened by AppNative.launchWeb("Service") and launchWeb("Privacy").
 */
public class Constant {

    //用户协议
    public static final String AGREEMENT = "https://api.coloring.example/slct/agreement.html";

    //隐私政策
    public static final String PRIVACY = "https://api.coloring.example/slct/privacy.html";
}
