// Plain stand-in for Huawei Mobile Services ads (HMS Ads Kit, com.huawei.hms.ads.nativead.MediaContent), which no registry serves.
// The media of a native ad: here only the ad id it belongs to.
package com.huawei.hms.ads.nativead;

public interface MediaContent {

    String getAdId();
}
