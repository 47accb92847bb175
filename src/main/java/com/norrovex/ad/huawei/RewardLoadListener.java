/*
 * Receives the load result of one RewardAd created by HuaWeiLoaderImpl.loadRewardVideo. When the
 * ad loads it first asks the callback whether to abort; if not, it shows the ad with a status
 * listener. That listener records whether a reward was granted and reports it in onSuccess when
 * the ad closes. Failures, whether loading or showing, go to onError with a SHOW_FAIL log entry.
 */
package com.norrovex.ad.huawei;

import android.app.Activity;

import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.norrovex.adbase.callback.ADVideoCallback;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.model.LogKey;
import com.norrovex.adbase.util.ADLog;

public class RewardLoadListener extends RewardAdLoadListener {

    private  AdParamsBuilder builder;
    private  final  ADVideoCallback callback;
    private  RewardAd rewardAd;
    private  Activity activity;
    private  HuaWeiLoaderImpl loader;
    /**
     * Set by onRewarded and read when the ad closes; because each load creates a new listener, the
     * flag never carries over between ads.
     */
    private boolean rewarded = false;
    private String adId;

    public RewardLoadListener(HuaWeiLoaderImpl loader, AdParamsBuilder builder,
                              ADVideoCallback callback, RewardAd rewardAd,
                              Activity activity, String adId) {
        this.loader = loader;
        this.builder = builder;
        this.callback = callback;
        this.rewardAd = rewardAd;
        this.activity = activity;
        this.adId = adId;
    }

    @Override
    public void onRewardAdFailedToLoad(int errorCode) {
        if (null != callback) {
            callback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                            loader.getADVendorType().getVendor()).setPosId(adId)
                    .setCode(errorCode).setMsg("RewardAdFailedToLoad"));
            callback.onError(errorCode, "RewardAdFailedToLoad");
        }
        String printMsg = "show video HUAWEI onRewardAdFailedToLoad() id = " + adId
                + ", code = " + errorCode
                + ", msg = " + null;
        ADLog.e(printMsg);
    }

    @Override
    public void onRewardedLoaded() {
        // The builder's cached-abort flag is true while the callback decides; it stays true when
        // the callback aborts, and is reset to false only on the path that shows the ad.
        builder.setCachedAbort(true);
        if (null != callback) {
            // An abort leaves the loaded ad unshown and produces no onSuccess or onError call.
            boolean abort = callback.abortAD(builder);
            if (abort) {
                String printMsg = "show video HUAWEI onRewardedLoaded() abort = " + abort;
                ADLog.w(printMsg);
                return;
            }
        }
        // With a null callback there is no abort check, and the ad is always shown.
        builder.setCachedAbort(false);
        rewardAd.show(activity, new RewardAdStatusListener() {
            @Override
            public void onRewardAdClosed() {
                if (null != callback) {
                    // Reports false when the ad closes before onRewarded fired, so the caller
                    // grants a reward only for a completed view.
                    callback.onSuccess(rewarded);
                }
                String printMsg = "show video HUAWEI onRewardAdClosed() id = " + adId;
                ADLog.d(printMsg);
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                if (null != callback) {
                    callback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                                    loader.getADVendorType().getVendor()).setPosId(adId)
                            .setCode(errorCode).setMsg("RewardAdFailedToShow"));
                    callback.onError(errorCode, "RewardAdFailedToShow");
                }
                String printMsg = "show video HUAWEI onRewardAdFailedToShow() id = " + adId
                        + ", code = " + errorCode
                        + ", msg = " + null;
                ADLog.e(printMsg);
            }

            @Override
            public void onRewardAdOpened() {

                if (null != callback) {
                    callback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS,
                            loader.getADVendorType().getVendor()).setPosId(adId));
                }
                String printMsg = "show video HUAWEI onRewardAdOpened() id = " + adId;
                ADLog.d(printMsg);
            }

            @Override
            public void onRewarded(Reward reward) {
                // Only marks the reward; the caller hears about it when the ad closes.
                rewarded = true;
                String printMsg = "show video HUAWEI onRewarded() id = " + adId;
                ADLog.d(printMsg);
            }
        });
        String printMsg = "show video HUAWEI onRewardedLoaded() id = " + adId;
        ADLog.d(printMsg);
    }
}
