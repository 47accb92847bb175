/*
 * Insert-screen result callback: onError carries a code and a message, and onSuccess carries
 * nothing.
 */
package com.norrovex.adbase.callback;

/**
 * 插屏广告回调
 */
public interface ADInsertCallback extends BaseADCallback {

    void onError(int errorCode, String msg);

    void onSuccess();
}
