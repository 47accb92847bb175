/*
 * Rewarded-video callback in steps. abortAD can cancel before the ad is shown. The result then
 * arrives as onError with a code and a message, or as onSuccess with whether the reward was
 * earned.
 */
package com.norrovex.adbase.callback;

import com.norrovex.adbase.model.AdParamsBuilder;

/**
 * 激励视频广告回调
 */
public interface ADVideoCallback extends BaseADCallback {

    /**
     * 广告加载完成、展示之前调用，返回 true 时不展示
     */
    boolean abortAD(AdParamsBuilder adParamsBuilder);

    void onError(int errorCode, String msg);

    /**
     * @param rewarded 是否获得奖励
     */
    void onSuccess(boolean rewarded);
}
