// Plain stand-in for Huawei Mobile Services ads (HMS Ads Kit, com.huawei.hms.ads.reward.RewardAdStatusListener), which no registry serves.
// The events of a rewarded ad being shown.
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {

    public RewardAdStatusListener() {
    }

    public void onRewardAdClosed() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewardAdOpened() {
    }

    public void onRewarded(Reward reward) {
    }
}
