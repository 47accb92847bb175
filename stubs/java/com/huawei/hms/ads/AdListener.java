// Plain stand-in for Huawei Mobile Services ads (HMS Ads Kit, com.huawei.hms.ads.AdListener), which no registry serves.
// The events of a banner, interstitial or native ad; the app overrides the ones it needs.
package com.huawei.hms.ads;

public class AdListener {

    public AdListener() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeave() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
