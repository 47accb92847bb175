/*
 * Collects everything one ad request needs. The activity and the type are fixed at creation
 * through createAdType, and the other fields are set by chained setters that return the same
 * object. Loaders read the values back through the getters, and the callback bases pass the
 * builder to AdLogCallback. A weak reference's get() returns null once the page has been
 * collected, so every reader must check it before use.
 */
package com.norrovex.adbase.model;

import android.app.Activity;
import android.view.ViewGroup;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.type.ADType;

import java.lang.ref.WeakReference;

/**
 * 单次广告请求的参数
 * The activity and the container are held weakly, so a request never keeps a finished page alive.
 */
public class AdParamsBuilder {

    private final WeakReference<Activity> activityRef;
    /**
     * Stays null until setContainer is called, so getContainerRef itself can return null, unlike
     * activityRef.
     */
    private WeakReference<ViewGroup> containerRef;
    private ADType adType;
    private ADUnionModel adUnionModel;
    private ADVendorEntry adVendorEntry;
    private String slotId;
    /**
     * 宽高，0 表示使用厂商配置的尺寸
     */
    private int width;
    private int height;
    /**
     * 激励视频加载完成后，是否正在等待 abortAD 的判断
     */
    private boolean cachedAbort;

    private AdParamsBuilder(Activity activity, ADType adType) {
        this.activityRef = new WeakReference<>(activity);
        this.adType = adType;
    }

    public static AdParamsBuilder createAdType(Activity activity, ADType adType) {
        return new AdParamsBuilder(activity, adType);
    }

    public AdParamsBuilder setContainer(ViewGroup container) {
        this.containerRef = new WeakReference<>(container);
        return this;
    }

    /**
     * 开屏等广告上显示的应用信息
     */
    public AdParamsBuilder setUnionParams(ADUnionModel adUnionModel) {
        this.adUnionModel = adUnionModel;
        return this;
    }

    public AdParamsBuilder setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    /**
     * Replaces the type given at creation; any later getAdType call returns the new type.
     */
    public AdParamsBuilder setAdType(ADType adType) {
        this.adType = adType;
        return this;
    }

    /**
     * 当前请求所用的厂商与广告位
     */
    public AdParamsBuilder setADVendorEntry(ADVendorEntry adVendorEntry) {
        this.adVendorEntry = adVendorEntry;
        return this;
    }

    public AdParamsBuilder setCachedAbort(boolean cachedAbort) {
        this.cachedAbort = cachedAbort;
        return this;
    }

    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public WeakReference<ViewGroup> getContainerRef() {
        return containerRef;
    }

    public ADType getAdType() {
        return adType;
    }

    public ADUnionModel getAdUnionModel() {
        return adUnionModel;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 总超时时间（毫秒），取服务端配置的激励视频超时
     */
    public int getTotalTimeout() {
        // Read from InitializeManager on every call rather than stored, so a timeout loaded after
        // this builder was created is still used.
        return InitializeManager.getInstance().getRvTimeout();
    }
}
