/*
 * Adapts the HMS Ads SDK to the ad framework's IADTypeLoader contract: initSDK starts the SDK and
 * caches the configured banner and dialog sizes and the screen orientation, and loadAD dispatches
 * each request by ADType to one loader method. Each loader checks the activity (and usually the
 * container), builds the SDK object, and turns SDK listener events into printLog entries plus
 * onSuccess or onError calls on the caller's callback. The only state carried between requests is
 * mNativeAd, which preloadDialog fills and renderDialog consumes, so PRELOAD_DIALOG is meant to
 * precede RENDER_DIALOG. Reward video display is delegated to RewardLoadListener, and recycleAD
 * destroys the SDK objects that successful loads wrapped in ADEntry.
 */
package com.norrovex.ad.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.splash.SplashView;
import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.builder.ADSDKBuilder;
import com.norrovex.adbase.builder.IADTypeLoader;
import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.callback.ADInsertCallback;
import com.norrovex.adbase.callback.ADSplashCallback;
import com.norrovex.adbase.callback.ADVideoCallback;
import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.ADUnionModel;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.model.LogKey;
import com.norrovex.adbase.type.ADType;
import com.norrovex.adbase.type.ADVendorType;
import com.norrovex.adbase.util.ADLog;
import com.norrovex.union.utils.MsgUtils;

/**
 * One instance serves every ad type; the fields below are written by initSDK and by the preload
 * path and read by later loadAD calls.
 */
public class HuaWeiLoaderImpl implements IADTypeLoader {

    /**
     * Starts as portrait and keeps that value if initSDK fails before reading the screen
     * orientation; loadSplash turns it into the SDK orientation constant.
     */
    private boolean isVertical = true;

    /**
     * Each is a {width, height} pair from InitializeManager: index 0 is read as width and index 1
     * as height. Both stay null until initSDK succeeds, and loadAD then falls back to 0.
     */
    private int[] mBannerWH, mDialogWH;
    private Application mApplication;

    /**
     * A dialog ad that finished preloading but has not been rendered yet; null means nothing is
     * cached, and a new preload replaces an unrendered one.
     */
    private NativeAd mNativeAd;

    /**
     * Must run before loadAD so the size arrays and orientation are populated; any exception from
     * these steps is caught and only logged, leaving later fields at their defaults.
     */
    @Override
    public void initSDK(Context context, ADSDKBuilder adBuilder) {

        /**
         * 初始化华为广告SDK
         */
        String printMsg;
        try {
            mApplication = InitializeManager.getInstance().getApplication();
            ADVendorType adVendorType = getADVendorType();
            InitializeManager instance = InitializeManager.getInstance();
            // The SDK is initialised before the sizes are read, so an exception here skips the
            // size and orientation lookups as well.
            HwAds.init(context);
            mBannerWH = instance.getADTypeWH(adVendorType, ADType.BANNER);
            mDialogWH = instance.getADTypeWH(adVendorType, ADType.DIALOG_BANNER);
            isVertical = instance.isScreenVertical();
            printMsg = "init HUAWEI sdk succeed"
                    + " current version is = " + HwAds.getSDKVersion();
            ADLog.v(printMsg);
        } catch (Exception exception) {

            // No error reaches the caller on failure; later loads still run, with null sizes and
            // the default portrait orientation.
            printMsg = "init HUAWEI sdk failed, code = " + MsgUtils.getError(exception);
            ADLog.e(printMsg);
        }
    }

    /**
     * Callback is unchecked, so the caller must pass the callback interface that matches the ad
     * type (for example ADSplashCallback for SPLASH); a mismatch fails with ClassCastException at
     * the cast.
     */
    @Override
    public <Callback> void loadAD(AdParamsBuilder adParamsBuilder, String adId, Callback callback) {

        ADType adType = adParamsBuilder.getAdType();
        // The activity may be null once its reference is cleared; every loader method checks for
        // that and reports CODE_PARAMS_NULL instead of loading.
        Activity activity = adParamsBuilder.getActivityRef().get(); // 上下文 注意使用
        switch (adType) {
            case SPLASH: {
                // 开屏展示广告
                loadSplash(activity, adParamsBuilder,
                        adParamsBuilder.getContainerRef().get(), adId, (ADSplashCallback) callback);
            }
            break;
            case BANNER: {

                // An explicit size from the builder wins; a value of 0 or less falls back to the
                // configured banner pair, e.g. builder width 0 with mBannerWH {720, 120} gives
                // width 720 and height 120, while builder width 300 gives 300. With no configured
                // pair the result stays 0.
                int width = 0;
                if (adParamsBuilder.getWidth() <= 0) {
                    if (mBannerWH != null && mBannerWH.length != 0) {
                        width = mBannerWH[0];
                    }
                } else {
                    width = adParamsBuilder.getWidth();
                }
                int height = 0;
                if (adParamsBuilder.getHeight() <= 0) {
                    if (mBannerWH != null && mBannerWH.length != 0) {
                        height = mBannerWH[1];
                    }
                } else {
                    height = adParamsBuilder.getHeight();
                }
                // banner展示广告
                loadBanner(activity, adId, width, height,
                        adParamsBuilder.getContainerRef().get(), (ADBannerCallback) callback);
            }
            break;
            case DIALOG_BANNER: {
                // Same fallback rule as the banner case, but using the dialog pair mDialogWH.
                int width = 0;
                if (adParamsBuilder.getWidth() <= 0) {
                    if (mDialogWH != null && mDialogWH.length != 0) {
                        width = mDialogWH[0];
                    }
                } else {
                    width = adParamsBuilder.getWidth();
                }
                int height = 0;
                if (adParamsBuilder.getHeight() <= 0) {
                    if (mDialogWH != null && mDialogWH.length != 0) {
                        height = mDialogWH[1];
                    }
                } else {
                    height = adParamsBuilder.getHeight();
                }
                loadDialogBanner(activity, adId, width, height,
                        adParamsBuilder.getContainerRef().get(), (ADBannerCallback) callback);
            }
            break;
            // Preloading needs no container, because nothing is drawn until RENDER_DIALOG.
            case PRELOAD_DIALOG: {
                int width = 0;
                if (adParamsBuilder.getWidth() <= 0) {
                    if (mDialogWH != null && mDialogWH.length != 0) {
                        width = mDialogWH[0];
                    }
                } else {
                    width = adParamsBuilder.getWidth();
                }
                int height = 0;
                if (adParamsBuilder.getHeight() <= 0) {
                    if (mDialogWH != null && mDialogWH.length != 0) {
                        height = mDialogWH[1];
                    }
                } else {
                    height = adParamsBuilder.getHeight();
                }
                // Width and height are only handed back through the callback's onSuccess; the
                // preload itself does not use them.
                preloadDialog(activity, adId, width, height,  (ADBannerCallback) callback);
            }
            break;
            case RENDER_DIALOG: {
                int width = 0;
                if (adParamsBuilder.getWidth() <= 0) {
                    if (mDialogWH != null && mDialogWH.length != 0) {
                        width = mDialogWH[0];
                    }
                } else {
                    width = adParamsBuilder.getWidth();
                }
                int height = 0;
                if (adParamsBuilder.getHeight() <= 0) {
                    if (mDialogWH != null && mDialogWH.length != 0) {
                        height = mDialogWH[1];
                    }
                } else {
                    height = adParamsBuilder.getHeight();
                }
                // Shows the ad cached by an earlier PRELOAD_DIALOG, or loads a fresh one when the
                // cache is empty.
                renderDialog(activity, adId, adParamsBuilder.getContainerRef().get(), width, height, (ADBannerCallback) callback);
            }
            break;
            case REWARD_VIDEO: {
                // 激励广告 需要用户看完广告之后才能获取奖励
                loadRewardVideo(activity, adParamsBuilder, adId, (ADVideoCallback) callback);
            }
            break;
            // These types are reported back as CODE_NOT_SUPPORT at once, with no SDK call.
            case INSERT_POP:
                ((ADInsertCallback) callback).onError(ErrorCode.CODE_NOT_SUPPORT, "not support");
                break;
            case INSERT_SCREEN: {
                loadInsertScreen(adId, activity, (ADInsertCallback) callback);
            }
            break;
            // Both reward variants share one unsupported answer through the video callback; only
            // plain REWARD_VIDEO is loaded.
            case RENDER_REWARD_VIDEO:
            case PRELOAD_REWARD_VIDEO:
                ((ADVideoCallback) callback).onError(ErrorCode.CODE_NOT_SUPPORT, "not support");
                break;
        }
    }


    /**
     * Destroys the BannerView or NativeAd wrapped in the ADEntry, so a banner stops refreshing and
     * a native ad releases its resources.
     */
    @Override
    public void recycleAD(ADEntry entry) {
        // Entries wrapping any other object, such as the interstitial or the splash, are left
        // untouched.
        if (entry.getAd() instanceof BannerView) {
            ((BannerView) entry.getAd()).destroy();
        } else if (entry.getAd() instanceof NativeAd) {
            ((NativeAd) entry.getAd()).destroy();
        }
    }

    /**
     * The splash is reported as successful only when it is dismissed, not when it loads, so
     * onSuccess marks the point where the app may continue past the splash.
     */
    private void loadSplash(Activity activity, AdParamsBuilder builder,
                            ViewGroup container, String adId, ADSplashCallback splashCallback) {
        /**
         * 加载开屏广告
         */
        String printMsg = "show splash HUAWEI id = " + adId;
        ADLog.d(printMsg);
        // Both the activity and the container are required because the splash view is inflated
        // with the activity and attached to the container before loading starts.
        if (activity == null) {
            // 此时开屏广告已经没用意义
            splashCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            printMsg = "show splash params error ！！！ activity must be not null";
            ADLog.e(printMsg);
            return;
        }
        if (container == null) {
            // 此时开屏广告已经没用意义
            splashCallback.onError(ErrorCode.CODE_PARAMS_NULL, "container is null");
            printMsg = "show splash params error ！！！ container must be not null";
            ADLog.e(printMsg);
            return;
        }

        // Uses the orientation captured in initSDK, not the activity's current orientation.
        int screenOrientation = isVertical ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        AdParam adParam = new AdParam.Builder().build();
        // Load failure goes to onError, loaded only logs SHOW_SUCCESS, and dismissal clears the
        // container and calls onSuccess.
        SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

                if (null != splashCallback) {
                    splashCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                                    getADVendorType().getVendor()).setPosId(adId)
                            .setCode(errorCode).setMsg("AdFailedToLoad"));
                    splashCallback.onError(errorCode, "AdFailedToLoad");
                }
                String printMsg = "show splash HUAWEI onAdFailedToLoad() id = " + adId
                        + ", code = " + errorCode
                        + ", msg = " + null;
                ADLog.e(printMsg);

            }

            // Clearing and hiding the container removes the splash layout that createSplashView
            // added.
            @Override
            public void onAdDismissed() {
                // 开屏广告销毁
                if (null != container) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
                if (null != splashCallback) {
                    splashCallback.onSuccess();
                }
                String printMsg = "show splash HUAWEI onAdDismissed() id = " + adId;
                ADLog.d(printMsg);
            }

            // Only the SHOW_SUCCESS log is written here; the caller hears onSuccess later, from
            // onAdDismissed.
            @Override
            public void onAdLoaded() {
                // 开屏广告加载成功
                if (null != splashCallback) {
                    splashCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS,
                            getADVendorType().getVendor()).setPosId(adId));
                }
                String printMsg = "show splash HUAWEI onAdLoaded() id = " + adId;
                ADLog.d(printMsg);
            }
        };
        // The view is created and placed in the container first, then asked to load with the
        // listener above.
        createSplashView(activity, container, builder)
                .load(adId, screenOrientation, adParam, splashAdLoadListener);
    }

    /**
     * Inflates the splash layout, fills its title, description and logo, replaces whatever the
     * container held with it, and returns the inner SplashView that loadSplash starts loading.
     */
    private SplashView createSplashView(Activity activity, ViewGroup container, AdParamsBuilder builder) {
        LayoutInflater layoutInflater =
                LayoutInflater.from(activity);
        // Inflated with attachToRoot false so the layout parameters come from the container while
        // the view is added explicitly below, after the old children are removed.
        View adsView = layoutInflater.inflate(R.layout.splash_view, container, false);
        SplashView splashView = adsView.findViewById(R.id.splash_ad_view);
        splashView.setAudioFocusType(1);
        TextView title = adsView.findViewById(R.id.title);
        TextView content = adsView.findViewById(R.id.desc);
        ImageView logo = adsView.findViewById(R.id.logo);
        // Title and description are filled only when the builder carries a union model; otherwise
        // the layout's own text stays.
        ADUnionModel adUnionModel = builder.getAdUnionModel();
        if (null != adUnionModel) {
            title.setText(adUnionModel.getAppName());
            content.setText(adUnionModel.getAppDesc());
        }
        // The logo is the app's launcher icon; when it cannot be found the layout's default image
        // remains.
        Drawable drawable = getLaunchIcon(activity);
        if (null != drawable) {
            logo.setImageDrawable(drawable);
        }
        if (null != container) {
            container.removeAllViews();
            container.addView(adsView);
        }
        return splashView;
    }

    /**
     * The banner is placed in the container at once, and success is reported only when the SDK
     * signals it opened, with an ADEntry the caller can later pass to recycleAD to destroy the
     * banner.
     */
    private void loadBanner(Activity activity, String adId, int width, int height,
                            ViewGroup container, ADBannerCallback bannerCallback) {
        /**
         * 加载banner广告
         */
        String printMsg = "show banner HUAWEI id = " + adId
                + " width = " + width
                + ", height = " + height;
        ADLog.d(printMsg);
        if (activity == null) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            printMsg = "show banner params error ！！！ activity must be not null";
            ADLog.e(printMsg);
            return;
        }
        if (container == null) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "container is null");
            printMsg = "show banner error ！！！ container must be not null";
            ADLog.e(printMsg);
            return;
        }
        // The banner size is fixed by an SDK constant, so the width and height here are only
        // logged and passed back through onSuccess, not applied to the view.
        BannerView banner = new BannerView(activity);
        banner.setAdId(adId);
        banner.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        // 自动刷新间隔为30秒
        banner.setBannerRefresh(30);
        // The request carries no targeting options; an empty AdParam is used for every load in
        // this class.
        AdParam adParam = new AdParam.Builder().build();
        banner.loadAd(adParam);
        // Clicks and failures are logged and failures forwarded to onError; closed, impression,
        // leave and loaded are only written to the log.
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                String printMsg = "show banner HUAWEI onAdClosed() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdClicked() {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.CLICK_AD,
                            getADVendorType().getVendor()).setPosId(adId));
                }
                String printMsg = "show banner HUAWEI onAdClicked() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdFailed(int errorCode) {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                                    getADVendorType().getVendor()).setPosId(adId)
                            .setCode(errorCode).setMsg("AdFailed"));
                    bannerCallback.onError(errorCode, "AdFailed");
                }
                String printMsg = "show banner HUAWEI onAdFailed() id = " + adId
                        + ", code = " + errorCode
                        + ", msg = " + null;
                ADLog.e(printMsg);
            }

            // 广告曝光
            @Override
            public void onAdImpression() {
                String printMsg = "show banner HUAWEI onAdImpression() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdLeave() {
                String printMsg = "show banner HUAWEI onAdLeave() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdLoaded() {
                String printMsg = "show banner HUAWEI onAdLoaded() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);

            }

            // 广告显示
            @Override
            public void onAdOpened() {
                // Wrapping the BannerView in ADEntry lets recycleAD recognise and destroy it
                // later.
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS, getADVendorType().getVendor()).setPosId(adId));
                    bannerCallback.onSuccess(new ADEntry(getADVendorType(), banner), width, height);
                }
                String printMsg = "show banner HUAWEI onAdOpened() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }
        });

        // Added at the end of the method, before any listener event can fire, and existing
        // children of the container are not removed first.
        container.addView(banner);
    }

    /**
     * Loads a native ad and, as soon as it arrives, renders it into the container through
     * addToContainer and reports success with the NativeAd wrapped in ADEntry.
     */
    private void loadDialogBanner(Activity activity, String adId, int width, int height,
                                  ViewGroup container, ADBannerCallback bannerCallback) {
        /**
         * 加载弹窗原生广告
         */
        String printMsg = "show dialog HUAWEI id = " + adId
                + " width = " + width
                + ", height = " + height;
        ADLog.d(printMsg);
        if (activity == null) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            printMsg = "show dialog params error ！！！ activity must be not null";
            ADLog.e(printMsg);
            return;
        }
        if (container == null) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "container is null");
            printMsg = "show dialog error ！！！ container must be not null";
            ADLog.e(printMsg);
            return;
        }
        // 加载模版广告
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adId);
        // Video creatives start muted.
        VideoConfiguration mVideoConfiguration = new VideoConfiguration.Builder()
                //设置视频播放设置静音，true表示静音。
                .setStartMuted(true).build();

        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setVideoConfiguration(mVideoConfiguration).build();
        builder.setNativeAdOptions(adConfiguration);
        // Rendering happens before onSuccess so the container already holds the ad when the caller
        // is told.
        builder.setNativeAdLoadedListener(nativeAd -> {
            // 加载广告
            addToContainer(activity, nativeAd, container);
            if (null != bannerCallback) {
                bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS,
                        getADVendorType().getVendor()).setPosId(adId));
                bannerCallback.onSuccess(new ADEntry(getADVendorType(), nativeAd), width, height);
            }
            String printMsg1 = "show dialog HUAWEI onNativeAdLoaded() id = " + adId
                    + ", width = " + width
                    + ", height = " + height;
            ADLog.d(printMsg1);
        });
        // Only clicks and failures reach the callback; the other events are logged.
        builder.setAdListener(new AdListener() {

            // 广告关闭
            @Override
            public void onAdClosed() {
                String printMsg = "show dialog HUAWEI onAdClosed() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdClicked() {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.CLICK_AD,
                            getADVendorType().getVendor()).setPosId(adId));
                }
                String printMsg = "show dialog HUAWEI onAdClicked() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdFailed(int errorCode) {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                                    getADVendorType().getVendor()).setPosId(adId)
                            .setCode(errorCode).setMsg("AdFailed"));
                    bannerCallback.onError(errorCode, "AdFailed");
                }
                String printMsg = "show dialog HUAWEI onAdFailed() id = " + adId
                        + ", code = " + errorCode
                        + ", msg = " + null;
                ADLog.e(printMsg);
            }

            // 广告曝光
            @Override
            public void onAdImpression() {
                String printMsg = "show dialog HUAWEI onAdImpression() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdLeave() {
                String printMsg = "show dialog HUAWEI onAdLeave() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdLoaded() {
                String printMsg = "show dialog HUAWEI onAdLoaded() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            // 广告显示
            @Override
            public void onAdOpened() {
                String printMsg = "show dialog HUAWEI onAdOpened() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }
        });
        // The loader is built after both listeners are set so they are part of the built loader.
        NativeAdLoader nativeAdLoader = builder.build();

        AdParam adParam = new AdParam.Builder().build();
        nativeAdLoader.loadAd(adParam);
    }

    /**
     * Loads a dialog ad without showing it and keeps it in mNativeAd for a later renderDialog
     * call; success is reported to the callback as soon as the ad is cached.
     */
    private void preloadDialog(Activity activity, String adId, int width, int height,
                                  ADBannerCallback bannerCallback) {
        /**
         * 预加载弹窗原生广告
         */
        String printMsg = "show preload dialog HUAWEI id = " + adId
                + " width = " + width
                + ", height = " + height;
        ADLog.d(printMsg);
        if (activity == null) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            printMsg = "show dialog params error ！！！ activity must be not null";
            ADLog.e(printMsg);
            return;
        }
        // 加载模版广告
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adId);
        VideoConfiguration mVideoConfiguration = new VideoConfiguration.Builder()
                //设置视频播放设置静音，true表示静音。
                .setStartMuted(true).build();

        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setVideoConfiguration(mVideoConfiguration).build();
        builder.setNativeAdOptions(adConfiguration);
        // Overwrites any earlier ad that was cached but never rendered.
        builder.setNativeAdLoadedListener(nativeAd -> {
            // 缓存广告，待渲染时使用
            mNativeAd = nativeAd;
            if (null != bannerCallback) {
                bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS,
                        getADVendorType().getVendor()).setPosId(adId));
                // The callback receives the same NativeAd that stays cached, so the caller can
                // recycle it through the ADEntry.
                bannerCallback.onSuccess(new ADEntry(getADVendorType(), nativeAd), width, height);
            }
            String printMsg1 = "show preload dialog HUAWEI onNativeAdLoaded() id = " + adId
                    + ", width = " + width
                    + ", height = " + height;
            ADLog.d(printMsg1);
        });
        builder.setAdListener(new AdListener() {

            // 广告关闭
            @Override
            public void onAdClosed() {
                String printMsg = "show preload dialog HUAWEI onAdClosed() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdClicked() {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.CLICK_AD,
                            getADVendorType().getVendor()).setPosId(adId));
                }
                String printMsg = "show preload dialog HUAWEI onAdClicked() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdFailed(int errorCode) {
                if (null != bannerCallback) {
                    bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                                    getADVendorType().getVendor()).setPosId(adId)
                            .setCode(errorCode).setMsg("AdFailed"));
                    bannerCallback.onError(errorCode, "AdFailed");
                }
                String printMsg = "show preload dialog HUAWEI onAdFailed() id = " + adId
                        + ", code = " + errorCode
                        + ", msg = " + null;
                ADLog.e(printMsg);
            }

            // 广告曝光
            @Override
            public void onAdImpression() {
                String printMsg = "show preload dialog HUAWEI onAdImpression() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdLeave() {
                String printMsg = "show preload dialog HUAWEI onAdLeave() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdLoaded() {
                String printMsg = "show preload dialog HUAWEI onAdLoaded() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }

            // 广告显示
            @Override
            public void onAdOpened() {
                String printMsg = "show preload dialog HUAWEI onAdOpened() id = " + adId
                        + ", width = " + width
                        + ", height = " + height;
                ADLog.d(printMsg);
            }
        });
        NativeAdLoader nativeAdLoader = builder.build();

        AdParam adParam = new AdParam.Builder().build();
        nativeAdLoader.loadAd(adParam);
    }

    /**
     * Consumes the preloaded ad: it is rendered, reported and then cleared, so each preload feeds
     * at most one render.
     */
    private void renderDialog(Activity activity, String adId, ViewGroup container,
                              int width, int height, ADBannerCallback bannerCallback) {
        String printMsg = "show render dialog HUAWEI id = " + adId
                + ", width = " + width
                + ", height = " + height;
        ADLog.d(printMsg);
        if (activity == null) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            printMsg = "show render dialog params error ！！！ activity must be not null";
            ADLog.e(printMsg);
            return;
        }
        if (container == null) {
            bannerCallback.onError(ErrorCode.CODE_PARAMS_NULL, "container is null");
            printMsg = "show render dialog error ！！！ container must be not null";
            ADLog.e(printMsg);
            return;
        }
        // With nothing cached, the call becomes an ordinary loadDialogBanner, which loads, renders
        // and reports through the same callback.
        if (null == mNativeAd) {
            loadDialogBanner(activity, adId, width, height, container, bannerCallback);
            ADLog.e("show render dialog preload is null, reload new ad");
            return;
        }
        // Rendering happens before the success report so the container is filled when the callback
        // runs.
        addToContainer(activity, mNativeAd, container);
        if (null != bannerCallback) {
            bannerCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS,
                    getADVendorType().getVendor()).setPosId(adId));
            bannerCallback.onSuccess(new ADEntry(getADVendorType(), mNativeAd), width, height);
        }
        // Clearing the cache makes the next renderDialog fall back to a fresh load unless another
        // preload has completed in between.
        mNativeAd = null;
        ADLog.d("show render dialog succeed HUAWEI id = " + adId
                + ", width = " + width
                + ", height = " + height);
    }

    /**
     * Builds the native layout for one ad, binds its title, media, source and call-to-action
     * views, and makes it the only child of the container.
     */
    private void addToContainer(Activity activity, NativeAd nativeAd, ViewGroup container) {
        // 加载模版广告至页面
        LayoutInflater layoutInflater =
                LayoutInflater.from(activity);
        // Inflated without attaching, because the container is emptied and the view added at the
        // end.
        View adView = layoutInflater.inflate(R.layout.native_view, container, false);
        NativeView nativeView = adView.findViewById(R.id.native_ad_view);
        nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
        nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
        
        // Source and call-to-action text are set only when the ad provides them; the view is
        // otherwise hidden below.
        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE keeps the layout's space for a missing source, so the rest of
        // the layout does not shift.
        nativeView.getAdSourceView().setVisibility(
                nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(
                nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);
        // The ad is attached after every sub-view is registered, so the NativeView knows all the
        // views it should bind.
        nativeView.setNativeAd(nativeAd);
        // removeAllViews first, so repeated renders leave exactly one ad in the container.
        if (null != container) {
            container.removeAllViews();
            container.addView(adView);
        }
    }

    /**
     * Creates a new RewardAd and a new RewardLoadListener for each request; the listener decides
     * whether to show the ad once it loads and reports the outcome.
     */
    private void loadRewardVideo(Activity activity, AdParamsBuilder adParamsBuilder,
                                 String adId, ADVideoCallback callback) {
        /**
         * 加载激励广告
         */
        String printMsg = "show video HUAWEI id = " + adId;
        ADLog.d(printMsg);
        if (activity == null) {
            callback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            printMsg = "show video params error ！！！ activity must be not null";
            ADLog.e(printMsg);
            return;
        }
        // 实例化激励类
        RewardAd mRewardedAd = new RewardAd(activity, adId);
        // The listener gets this loader (for the vendor name in logs), the builder (for the abort
        // check) and the activity it needs to show the ad.
        mRewardedAd.loadAd(new AdParam.Builder().build(),
                new RewardLoadListener(this, adParamsBuilder, callback,  mRewardedAd,
                        activity, adId));
    }

    /**
     * Loads an interstitial and shows it straight away when it loads; success is reported when it
     * opens, and failure through onError.
     */
    private void loadInsertScreen(String adId, Activity activity, ADInsertCallback adInsertCallback) {
        // 加载插屏广告
        String printMsg = "show insert screen HUAWEI id = " + adId;
        ADLog.d(printMsg);
        if (activity == null) {
            adInsertCallback.onError(ErrorCode.CODE_PARAMS_NULL, "activity is null");
            printMsg = "show insert screen params error ！！！ activity must be not null";
            ADLog.e(printMsg);
            return;
        }

        // The interstitial is held only by its listener, which needs it to call show when loading
        // completes.
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(adId);
        interstitialAd.loadAd(new AdParam.Builder().build());

        // Load, open, click and failure events all arrive here; closing is only logged.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                String printMsg = "show insert screen HUAWEI onRewardedLoaded() id = " + adId;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdClicked() {
                if (null != adInsertCallback) {
                    adInsertCallback.printLog(LogEntry.newInstance(LogKey.CLICK_AD,
                            getADVendorType().getVendor()).setPosId(adId));
                }
                String printMsg = "show insert screen HUAWEI onAdClicked() id = " + adId;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdFailed(int errorCode) {
                if (null != adInsertCallback) {
                    adInsertCallback.printLog(LogEntry.newInstance(LogKey.SHOW_FAIL,
                                    getADVendorType().getVendor()).setPosId(adId)
                            .setCode(errorCode).setMsg("AdFailed"));
                    adInsertCallback.onError(errorCode, "AdFailed");
                }
                String printMsg = "show insert screen HUAWEI onAdFailed() id = " + adId
                        + ", code = " + errorCode
                        + ", msg = " + null;
                ADLog.e(printMsg);
            }

            // 广告曝光
            @Override
            public void onAdImpression() {
                String printMsg = "show insert screen HUAWEI onAdImpression() id = " + adId;
                ADLog.d(printMsg);
            }

            @Override
            public void onAdLeave() {
                String printMsg = "show insert screen HUAWEI onAdLeave() id = " + adId;
                ADLog.d(printMsg);
            }

            // Showing happens here rather than in the method body because the ad can only be shown
            // after the load completes.
            @Override
            public void onAdLoaded() {
                // 加载完成后展示插屏广告
                interstitialAd.show(activity);
                String printMsg = "show insert screen HUAWEI onAdLoaded() id = " + adId;
                ADLog.d(printMsg);
            }

            // onSuccess fires on opening, so the caller hears success only when the interstitial
            // is actually on screen.
            @Override
            public void onAdOpened() {
                if (null != adInsertCallback) {
                    adInsertCallback.printLog(LogEntry.newInstance(LogKey.SHOW_SUCCESS,
                            getADVendorType().getVendor()).setPosId(adId));
                    adInsertCallback.onSuccess();
                }
                String printMsg = "show insert screen HUAWEI onAdOpened() id = " + adId;
                ADLog.d(printMsg);
            }
        });
    }

    /**
     * Package-private so RewardLoadListener can tag its log entries with the same vendor.
     */
    final ADVendorType getADVendorType() {
        return ADVendorType.HUAWEI;
    }

    /**
     * Returns the app's launcher icon, or null when the package lookup fails.
     */
    private Drawable getLaunchIcon(Context context) {
        /**
         * 获取应用图标
         */
        PackageManager manager = null;
        ApplicationInfo info;
        try {
            // The manager is assigned before the lookup, so when info is non-null below the
            // manager is non-null as well.
            manager = context.getApplicationContext().getPackageManager();
            info = manager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            info = null;
        }
        // A failed lookup sets info to null and the method returns null, so createSplashView keeps
        // the layout's default logo.
        if (null == info) {
            return null;
        }
        return manager.getApplicationIcon(info);
    }
}
