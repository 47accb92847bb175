/*
 * Result callback for banner, dialog and offer-wall loads. onSuccess hands over the loaded ADEntry
 * with its width and height, and onError hands over a code and a message.
 */
package com.norrovex.adbase.callback;

import com.norrovex.adbase.model.ADEntry;

/**
 * 横幅、弹窗、积分墙广告回调
 */
public interface ADBannerCallback extends BaseADCallback {

    void onError(int errorCode, String msg);

    void onSuccess(ADEntry adEntry, int width, int height);
}
