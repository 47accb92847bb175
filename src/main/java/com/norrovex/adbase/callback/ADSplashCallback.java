/*
 * Splash result callback: onError carries a code and a message, and onSuccess carries nothing.
 */
package com.norrovex.adbase.callback;

/**
 * 开屏广告回调，onSuccess 在开屏结束时回调
 */
public interface ADSplashCallback extends BaseADCallback {

    void onError(int errorCode, String msg);

    void onSuccess();
}
