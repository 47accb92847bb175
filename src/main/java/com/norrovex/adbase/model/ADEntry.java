/*
 * Immutable pair of a vendor and the vendor SDK's own ad object. Because ad is an Object, a loader
 * casts it back to its SDK type and uses vendorType to tell which type that is.
 */
package com.norrovex.adbase.model;

import com.norrovex.adbase.type.ADVendorType;

/**
 * 已加载的广告：厂商与厂商 SDK 的广告对象（如 BannerView、NativeAd）
 */
public class ADEntry {

    private final ADVendorType vendorType;
    private final Object ad;

    public ADEntry(ADVendorType vendorType, Object ad) {
        this.vendorType = vendorType;
        this.ad = ad;
    }

    public ADVendorType getVendorType() {
        return vendorType;
    }

    public Object getAd() {
        return ad;
    }
}
