/*
 * Abstract bridge whose constructor hands the request's AdParamsBuilder to AdLogCallback, so
 * concrete splash callbacks only add onError and onSuccess.
 */
package com.norrovex.adbase.callback;

import com.norrovex.adbase.model.AdParamsBuilder;

import ad.log.AdLogCallback;

/**
 * 开屏广告的内部回调，printLog 先写 SDK 日志，子类再转发给调用方
 */
public abstract class SplashADCallbackImpl extends AdLogCallback implements ADSplashCallback {

    public SplashADCallbackImpl(AdParamsBuilder builder) {
        super(builder);
    }
}
