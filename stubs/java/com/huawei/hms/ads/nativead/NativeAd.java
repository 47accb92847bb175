// Plain stand-in for Huawei Mobile Services ads (HMS Ads Kit, com.huawei.hms.ads.nativead.NativeAd), which no registry serves.
// A loaded native ad: placeholder title, source, call to action and media made from its ad id.
package com.huawei.hms.ads.nativead;

public class NativeAd {

    private final String title;
    private final String adSource;
    private final String callToAction;
    private final MediaContent mediaContent;

    NativeAd(String adId) {
        this.title = "AD " + adId;
        this.adSource = "HUAWEI Ads";
        this.callToAction = "Open";
        this.mediaContent = () -> adId;
    }

    public String getTitle() {
        return title;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** The placeholder holds no resources, so there is nothing to release. */
    public void destroy() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
