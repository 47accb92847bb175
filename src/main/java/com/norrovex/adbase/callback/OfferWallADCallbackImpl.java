/*
 * Abstract bridge over AdLogCallback for offer walls. It shares ADBannerCallback, so success
 * arrives as an ADEntry with a width and a height.
 */
package com.norrovex.adbase.callback;

import com.norrovex.adbase.model.AdParamsBuilder;

import ad.log.AdLogCallback;

/**
 * 积分墙广告的内部回调，printLog 先写 SDK 日志，子类再转发给调用方
 */
public abstract class OfferWallADCallbackImpl extends AdLogCallback implements ADBannerCallback {

    public OfferWallADCallbackImpl(AdParamsBuilder builder) {
        super(builder);
    }
}
