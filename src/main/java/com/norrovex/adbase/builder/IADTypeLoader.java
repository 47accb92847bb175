/*
 * Contract for one vendor's loader. initSDK receives the built SDK configuration. loadAD requests
 * one ad for a position id and reports through a callback of the request's type. recycleAD takes
 * back an ADEntry that was loaded.
 */
package com.norrovex.adbase.builder;

import android.content.Context;

import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.AdParamsBuilder;

/**
 * 厂商广告加载器，由 InitializeManager 按类名反射创建
 */
public interface IADTypeLoader {

    void initSDK(Context context, ADSDKBuilder adBuilder);

    /**
     * callback 的类型与 AdParamsBuilder.getAdType() 对应
     */
    <Callback> void loadAD(AdParamsBuilder adParamsBuilder, String adId, Callback callback);

    void recycleAD(ADEntry entry);
}
