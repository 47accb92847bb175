// Plain stand-in for Huawei Mobile Services ads (HMS Ads Kit, com.huawei.hms.ads.reward.RewardAdLoadListener), which no registry serves.
// The load result of a rewarded ad; the app extends it.
package com.huawei.hms.ads.reward;

public class RewardAdLoadListener {

    public RewardAdLoadListener() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }

    public void onRewardedLoaded() {
    }
}
