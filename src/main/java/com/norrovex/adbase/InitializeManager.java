/*
 * Holds the process-wide ad SDK setup in a lazily created singleton. init stores the builder and
 * sets logging on or off. It then creates one loader per configured vendor by reflection,
 * registers it, and applies the builder's strategy. setStrategy fills the seven per-placement ID
 * entries, either from the vendors' local IDs or from a stratified model kept in ADSPUtils under
 * "stratified_ad_config"; setStratifiedStrategy writes that model and then reloads it. Most
 * getters read state that init sets, so init must run first, while the executor and main-thread
 * handler exist from construction.
 */
package com.norrovex.adbase;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.norrovex.adbase.builder.ADSDKBuilder;
import com.norrovex.adbase.builder.IADTypeLoader;
import com.norrovex.adbase.builder.IVendor;
import com.norrovex.adbase.model.ADStratifiedEntry;
import com.norrovex.adbase.model.ADStratifiedModel;
import com.norrovex.adbase.model.PledgeEntry;
import com.norrovex.adbase.type.ADStrategy;
import com.norrovex.adbase.type.ADType;
import com.norrovex.adbase.type.ADVendorType;
import com.norrovex.adbase.util.ADLog;
import com.norrovex.adbase.util.ADSPUtils;
import com.norrovex.adbase.util.PosIdUtils;
import com.norrovex.union.utils.MsgUtils;

import app.ads.loader.ADVendorLoaderImpl;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 初始化操作类
 */
public class InitializeManager {

    // SDK 版本号
    private final static String AD_SDK_VERSION = "1.2.0";

    /**
     * Set only by init and null before it; the vendor lookups below return null in that case,
     * while the plain delegating getters need it set.
     */
    private ADSDKBuilder mADSDKBuilder;
    /**
     * Replaced with a new instance on each init call, then filled with one loader per vendor type.
     */
    private ADVendorLoaderImpl mADVendorLoaderImpl;

    /**
     * 广告标记
     */
    private String adTag = "app-default";
    /**
     * 是否启用激励视频的预加载策略
     */
    private int enableRVCache = 0;
    /**
     * 激励视频的预加载超时时间
     */
    private int rvTimeout = 0;

    /**
     * Non-null only after a STRATIFIED_PRIORITY run has found a stored model.
     */
    private ADStratifiedModel mAdStratifiedModel;
    // 开屏入口
    private ADStratifiedEntry mSplashIdsEntry;
    // 横幅入口
    private ADStratifiedEntry mBannerIdsEntry;
    // 视频入口
    private ADStratifiedEntry mVideoIdsEntry;
    // 插屏入口
    private ADStratifiedEntry mInsertScreenIdsEntry;
    // 插屏弹窗入口
    private ADStratifiedEntry mInsertPopIdsEntry;
    // 弹窗入口
    private ADStratifiedEntry mDialogIdsEntry;
    // 积分墙入口
    private ADStratifiedEntry mOfferWallIdsEntry;

    private final ExecutorService mExecutorService;
    private final Handler mHandler;

    public void init(ADSDKBuilder adsdkBuilder) {
        mADSDKBuilder = adsdkBuilder;

        // Set before the vendor loop so that logs from loader creation and initSDK follow the
        // builder's debug flag.
        ADLog.setLogToggle(adsdkBuilder.isDebug());

        mADVendorLoaderImpl = new ADVendorLoaderImpl();
        Context context = adsdkBuilder.getContext();
        for (IVendor adVendor : adsdkBuilder.getVendors()) {
            try {
                // Maps the vendor type to a class name and builds that class with its no-argument
                // constructor; the class must implement IADTypeLoader or the cast fails.
                IADTypeLoader adLoader = (IADTypeLoader) Class.forName(ADVendorType.getADVendorClassName(adVendor.getVendorType())).newInstance();
                adLoader.initSDK(context, adsdkBuilder);
                // Registered only after initSDK returns, so a loader whose init throws is never
                // stored.
                mADVendorLoaderImpl.loaders.put(adVendor.getVendorType(), adLoader);
            } catch (Exception e) {
                // Any failure aborts init: a missing class, a failed cast, an initSDK error, or a
                // null vendor whose getVendorType call throws. Loaders already registered remain,
                // and setStrategy is not reached. A null vendor puts the text "vendor is null"
                // into both messages.
                ADLog.e("请在模块中依赖 " + (adVendor != null ? adVendor.getVendorType() : "vendor is null") + " SDK 以保证广告 SDK 正常初始化 : " + MsgUtils.getError(e));
                throw new RuntimeException("please dependency " + (adVendor != null ? adVendor.getVendorType() : "vendor is null") + " sdk module");
            }
        }
        // Runs last because both branches read the builder through getSDKBuilder.
        setStrategy(adsdkBuilder.getStrategy());
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile InitializeManager instance;

    private InitializeManager() {
        // Starts with one core thread and grows to ten; idle extra threads end after 60 seconds. A
        // SynchronousQueue holds no tasks, so each submission needs a free or new thread, and with
        // ten busy the default policy rejects it with RejectedExecutionException.
        mExecutorService = new ThreadPoolExecutor(1,
                10,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>());
        // Bound to the main looper, so work posted here runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static InitializeManager getInstance() {
        // The unlocked first check skips locking once the instance exists; the second check inside
        // the lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (InitializeManager.class) {
                if (instance == null) {
                    instance = new InitializeManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return boolean
     * @description 是否预缓存激励视频
     */
    public boolean enableRVCache() {
        // Only the value 1 counts as enabled; 0, 2 or a negative value all give false.
        return enableRVCache == 1;
    }

    /**
     * @return int
     * @description 激励视频预缓存超时时间
     */
    public int getRvTimeout() {
        // Stays 0 until a stratified model supplies a value; the unit is whatever the model
        // stores.
        return rvTimeout;
    }

    /**
     * @return ADSDKBuilder
     * @description 获取入口广告构造器 Builder
     */
    public ADSDKBuilder getSDKBuilder() {
        return mADSDKBuilder;
    }

    public String getASdkVersion() {
        return AD_SDK_VERSION;
    }

    public boolean isMainProcess() {
        // This and the next few getters dereference the builder directly, so they require init to
        // have run.
        return mADSDKBuilder.isMainProcess();
    }

    public String getApkChannel() {
        return mADSDKBuilder.getApkChannel();
    }

    public String getDefaultChannel() {
        return mADSDKBuilder.getApkDefaultChannel();
    }

    public boolean isScreenVertical() {
        return mADSDKBuilder.isScreenVertical();
    }

    public int[] getADTypeWH(ADVendorType vendorType, ADType adType) {
        if (mADSDKBuilder == null)
            return null;
        // The first vendor of the requested type decides the result if the ad type matches a case;
        // otherwise the search moves on to later vendors.
        for (IVendor adVendor : mADSDKBuilder.getVendors()) {
            if (adVendor.getVendorType() == vendorType) {
                // 按 ADType 区分：横幅、弹窗、插屏弹窗、积分墙
                switch (adType) {
                    // Banner and dialog sizes follow the builder's orientation flag, while
                    // insert-pop and offer-wall sizes have a single pair. Any other ad type
                    // matches no case, and a null adType throws NullPointerException at the
                    // switch.
                    case BANNER:
                        return isScreenVertical() ? new int[]{adVendor.getBannerWidth(), adVendor.getBannerHeight()} : new int[]{adVendor.getBannerLandscapeWidth(), adVendor.getBannerLandscapeHeight()};
                    case DIALOG_BANNER:
                        return isScreenVertical() ? new int[]{adVendor.getDialogWidth(), adVendor.getDialogHeight()} : new int[]{adVendor.getDialogLandscapeWidth(), adVendor.getDialogLandscapeHeight()};
                    case INSERT_POP:
                        return new int[]{adVendor.getInsertScreenPopWidth(), adVendor.getInsertScreenPopHeight()};
                    case OFFERWALL_BANNER:
                        return new int[]{adVendor.getOfferWallWidth(), adVendor.getOfferWallHeight()};
                }
            }
        }
        // Null when no vendor of that type exists or no matching vendor has a size for the ad
        // type.
        return null;
    }

    public List<PledgeEntry> getPledgeEntries(ADVendorType vendorType) {
        if (mADSDKBuilder == null)
            return null;
        // Returns the list of the first vendor of that type; null if none matches or init has not
        // run.
        for (IVendor adVendor : mADSDKBuilder.getVendors()) {
            if (adVendor.getVendorType() == vendorType) {
                return adVendor.getPledgeEntries();
            }
        }
        return null;
    }

    public String getAppId(ADVendorType vendorType) {
        if (mADSDKBuilder == null)
            return null;
        // As with pledge entries, the first vendor of the given type supplies the app ID.
        for (IVendor vendor : mADSDKBuilder.getVendors()) {
            if (vendor.getVendorType() == vendorType) {
                return vendor.getAppId();
            }
        }
        return null;
    }

    public ADVendorLoaderImpl getADVendorLoaderImpl() {
        return mADVendorLoaderImpl;
    }

    public Application getApplication() {
        return mADSDKBuilder.getApplication();
    }

    public ExecutorService getExecutor() {
        return mExecutorService;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public ADStratifiedModel getADStratifiedModel() {
        return mAdStratifiedModel;
    }

    public String getADTag() {
        return adTag;
    }

    public ADStratifiedEntry getSplashIdsEntry() {
        return mSplashIdsEntry;
    }

    public ADStratifiedEntry getBannerIdsEntry() {
        return mBannerIdsEntry;
    }

    public ADStratifiedEntry getVideoIdsEntry() {
        return mVideoIdsEntry;
    }

    public ADStratifiedEntry getInsertScreenIdsEntry() {
        return mInsertScreenIdsEntry;
    }

    public ADStratifiedEntry getInsertPopIdsEntry() {
        return mInsertPopIdsEntry;
    }

    public ADStratifiedEntry getDialogIdsEntry() {
        return mDialogIdsEntry;
    }

    public ADStratifiedEntry getOfferWallIdsEntry() {
        return mOfferWallIdsEntry;
    }

    /**
     * A null type throws NullPointerException at the switch. Both branches overwrite all seven
     * entries, so earlier entries never survive a call.
     */
    public void setStrategy(ADStrategy type) {
        // Null before init, and the local branch then fails on getVendors.
        ADSDKBuilder builder = getSDKBuilder();
        switch (type) {
            case LOCAL_SEQUENCE:
                /**
                 * 静态本地数据设置
                 */
                mSplashIdsEntry = PosIdUtils.generateLocalIdsEntry(builder.getVendors()).getSplashEntry();
                // adTag, enableRVCache and rvTimeout are not reset in this branch, so values from an
                // earlier stratified run stay in effect.
                mBannerIdsEntry = PosIdUtils.generateLocalIdsEntry(builder.getVendors()).getBannerEntry();
                // Each entry comes from a fresh generateLocalIdsEntry call over the same vendor
                // list.
                mVideoIdsEntry = PosIdUtils.generateLocalIdsEntry(builder.getVendors()).getVideoEntry();
                mInsertScreenIdsEntry = PosIdUtils.generateLocalIdsEntry(builder.getVendors()).getInsertScreenEntry();
                mInsertPopIdsEntry = PosIdUtils.generateLocalIdsEntry(builder.getVendors()).getInsertPopEntry();
                mDialogIdsEntry = PosIdUtils.generateLocalIdsEntry(builder.getVendors()).getDialogEntry();
                mOfferWallIdsEntry = PosIdUtils.generateLocalIdsEntry(builder.getVendors()).getOfferWallEntry();
                ADLog.v("------ localed ad configuration successful, adTag = " + adTag + " | adClose = " + "unknown" + " ------");
                break;
            case STRATIFIED_PRIORITY:
                // Reads back the model that setStratifiedStrategy saved under the same key.
                mAdStratifiedModel = ADSPUtils.getInstance(mADSDKBuilder.getContext())
                        .getObject("stratified_ad_config", ADStratifiedModel.class);
                if (mAdStratifiedModel == null) {
                    // With no stored config, the local sequence is used instead and
                    // mAdStratifiedModel stays null.
                    setStrategy(ADStrategy.LOCAL_SEQUENCE);
                    ADLog.v("------ stratified ad configuration failure, local data is null, ignore. ------");
                    return;
                }
                // Each placement's entry is built from its own ID list in the model.
                mSplashIdsEntry = PosIdUtils.generateIdsEntry(mAdStratifiedModel.splashIds);
                mBannerIdsEntry = PosIdUtils.generateIdsEntry(mAdStratifiedModel.bannerIds);
                mVideoIdsEntry = PosIdUtils.generateIdsEntry(mAdStratifiedModel.videoIds);
                mInsertScreenIdsEntry = PosIdUtils.generateIdsEntry(mAdStratifiedModel.insertScreenIds);
                mInsertPopIdsEntry = PosIdUtils.generateIdsEntry(mAdStratifiedModel.insertPopIds);
                mDialogIdsEntry = PosIdUtils.generateIdsEntry(mAdStratifiedModel.dialogIds);
                mOfferWallIdsEntry = PosIdUtils.generateIdsEntry(mAdStratifiedModel.offerWallsIds);
                // Copied from the model as-is; for rvCache, any value other than 1 leaves
                // enableRVCache() false.
                adTag = mAdStratifiedModel.adTag;
                enableRVCache = mAdStratifiedModel.rvCache;
                rvTimeout = mAdStratifiedModel.rvTimeout;
                ADLog.v("------ stratified ad configuration successful, adTag = " + adTag + " | adClose = " + mAdStratifiedModel.adClose + " | rvCache = " + enableRVCache + " | rvTimeout = " + rvTimeout + " ------");
                // Serializes the whole model with Gson for the verbose log on every successful
                // load.
                ADLog.v("------ stratified ad content = " + new Gson().toJson(mAdStratifiedModel));
                break;
        }
    }

    /**
     * Throws for a null context before any other check.
     */
    public void setStratifiedStrategy(Context context, ADStratifiedModel model) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        // 尚未初始化时，仅保存数据
        if (mADSDKBuilder == null) {
            // Before init the model is only stored; init loads it later if the builder strategy is
            // STRATIFIED_PRIORITY.
            ADSPUtils.getInstance(context).putObject("stratified_ad_config", model);
            return;
        }
        // With a local strategy the model is neither stored nor applied.
        if (ADStrategy.LOCAL_SEQUENCE == mADSDKBuilder.getStrategy()) {
            ADLog.e("configurator strategy failed, please check your builder strategy configuration is {STRATIFIED_PRIORITY} ?");
            return;
        }
        // Stored before the reload because setStrategy reads the model from storage rather than
        // taking it as an argument.
        ADSPUtils.getInstance(context).putObject("stratified_ad_config", model);
        setStrategy(ADStrategy.STRATIFIED_PRIORITY);
    }
}
