/*
 * The application implements this hook to set up the ad SDK, using the Application and a builder
 * that it is handed.
 */
package com.norrovex.adbase.builder;

import android.app.Application;

/**
 * 广告 SDK 初始化接口，由应用实现并在其中调用 builder 的 build()
 */
public interface IADSDKInitial {

    void init(Application application, ADSDKBuilder.Builder builder);
}
