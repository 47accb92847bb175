/*
 * Routes each ad request to a loader object chosen by the builder's ad type, and drives every
 * loader through a vendor loader implementation that is fetched lazily from InitializeManager. The
 * one shared instance keeps the preloaded reward video, dialog banner and offerwall loaders
 * between a PRELOAD_* call and the RENDER_* call that follows it. Render reuses the vendor entry
 * that the preload fetched, or falls back to a plain load of the base type when no usable preload
 * is held. Async requests call each loader's load method. The deprecated synchronous path takes a
 * vendor from the loader's queue itself and hands it to loadVendor. Ad recycling and the
 * stratified strategy are passed on to the vendor loader and InitializeManager.
 */
package com.norrovex.adbase.loader;

import android.content.Context;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.callback.ADInsertCallback;
import com.norrovex.adbase.callback.ADSplashCallback;
import com.norrovex.adbase.callback.ADVideoCallback;
import com.norrovex.adbase.callback.BaseADCallback;
import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.ADStratifiedModel;
import com.norrovex.adbase.model.ADVendorEntry;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.type.ADType;
import com.norrovex.adbase.util.ADLog;
import com.norrovex.union.utils.MsgUtils;

import app.ads.loader.ADVendorLoaderImpl;
import app.ads.loader.BannerAdLoader;
import app.ads.loader.BannerCallbackWrapper;
import app.ads.loader.BannerLoader;
import app.ads.loader.InsertAdLoader;
import app.ads.loader.InsertPopLoader;
import app.ads.loader.OfferWallLoader;
import app.ads.loader.OfferWallRetryLoader;
import app.ads.loader.PreloadDialogBannerListener;
import app.ads.loader.PreloadDialogBannerLoader;
import app.ads.loader.PreloadRewardVideoListener;
import app.ads.loader.PreloadRewardVideoLoader;
import app.ads.loader.RewardVideoLoader;
import app.ads.loader.SplashLoader;

public class ADLoader {

    /**
     * volatile is needed for double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile ADLoader instance;

    /**
     * Filled on first use from InitializeManager. A null result is not kept, so later calls ask
     * again until an implementation is available.
     */
    private ADVendorLoaderImpl loadVendorImpl;

    /**
     * Set by PRELOAD_REWARD_VIDEO and read by RENDER_REWARD_VIDEO. Cleared after each render that
     * got past the fallback check, and by recycleRVFailedCached.
     */
    private PreloadRewardVideoLoader preloadVideoLoader;

    /**
     * Set by PRELOAD_DIALOG and read by RENDER_DIALOG. Cleared after each render that got past the
     * fallback check.
     */
    private PreloadDialogBannerLoader preloadDialogLoader;

    /**
     * Set by PRELOAD_OFFERWALL_BANNER and read by RENDER_OFFERWALL_BANNER. Render does not clear
     * it, so later renders reuse the same loader and vendor entry until the next preload replaces
     * it.
     */
    private OfferWallLoader preloadOfferWallLoader;

    /**
     * Private, so getInstance is the only way to create the shared instance.
     */
    private ADLoader() {
    }

    private ADVendorLoaderImpl getADVendorLoaderImpl() {
        if (loadVendorImpl == null) {
            loadVendorImpl = InitializeManager.getInstance().getADVendorLoaderImpl();
        }

        return loadVendorImpl;
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check, under the class
     * lock, stops two threads that both saw null from each building an instance.
     */
    public static ADLoader getInstance() {
        if (instance == null) {
            synchronized (ADLoader.class) {
                if (instance == null) {
                    instance = new ADLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The tag comes from InitializeManager each time and is not cached here.
     */
    public String getADTag() {
        return InitializeManager.getInstance().getADTag();
    }

    @Deprecated
    public <Callback extends BaseADCallback> void loadAD(AdParamsBuilder builder, Callback adCallback) {
        // Same dispatch as loadADAsync, except that most types bypass each loader's load and take
        // their first vendor straight from the loader's queue.
        loadAD(false, builder, adCallback);
    }

    public <Callback extends BaseADCallback> void loadADAsync(AdParamsBuilder builder, Callback adCallback) {
        // Each loader's load method picks the vendor and starts the request.
        loadAD(true, builder, adCallback);
    }

    /**
     * preload or normal loading, chosen by the builder's ad type
     *
     * @param async is load async
     * @param adParamsBuilder {@link AdParamsBuilder}
     * @param adCallback see {@link BaseADCallback}
     */
    @SuppressWarnings("all")
    private <Callback extends BaseADCallback> void loadAD(boolean async, AdParamsBuilder adParamsBuilder, Callback adCallback) {
        // Checked first because every branch below reads the ad type from the builder.
        if (adParamsBuilder == null) {
            throw new IllegalArgumentException("adParamsBuilder must not be null");
        }

        // There is no default case, so a type not handled below does nothing and never calls the
        // callback.
        switch (adParamsBuilder.getAdType()) {
            case SPLASH: {
                // The callback subtype must match the ad type, because the cast below relies on
                // this check to avoid a ClassCastException.
                if (!(adCallback instanceof ADSplashCallback)) {
                    throw new IllegalArgumentException("splash ad callback must instanceof ADSplashCallback");
                }
                // Both the container reference and the view it points to must be present. The
                // check runs before any loader is created, so a bad request fails without side
                // effects.
                if (adParamsBuilder.getContainerRef() == null || adParamsBuilder.getContainerRef().get() == null) {
                    throw new IllegalArgumentException("splash ad need AdParamsBuilder.setContainer(view)");
                }
                SplashLoader splashLoader = new SplashLoader(adParamsBuilder);
                ADSplashCallback splashCallback = (ADSplashCallback) adCallback;
                // The async branch lets the loader choose a vendor. The sync branch fetches one
                // with fetchVendor(false, false, null) and passes it directly to loadVendor. The
                // same pattern repeats in the plain branches below.
                if (async) {
                    splashLoader.load(getADVendorLoaderImpl(), false, splashCallback);
                } else {
                    splashLoader.loadVendor(false, getADVendorLoaderImpl(), splashCallback, splashLoader.vendorQueue.fetchVendor(false, false, null));
                }
                break;
            }
            case BANNER: {
                if (!(adCallback instanceof ADBannerCallback)) {
                    throw new IllegalArgumentException("banner ad callback must instanceof ADBannerCallback");
                }
                if (adParamsBuilder.getContainerRef() == null || adParamsBuilder.getContainerRef().get() == null) {
                    throw new IllegalArgumentException("banner ad need AdParamsBuilder.setContainer(view)");
                }
                BannerLoader bannerLoader = new BannerLoader(adParamsBuilder);
                ADBannerCallback bannerCallback = (ADBannerCallback) adCallback;
                if (async) {
                    bannerLoader.load(getADVendorLoaderImpl(), false, bannerCallback);
                } else {
                    bannerLoader.loadVendor(false, getADVendorLoaderImpl(), bannerCallback, bannerLoader.vendorQueue.fetchVendor(false, false, null));
                }
                break;
            }
            case REWARD_VIDEO: {
                if (!(adCallback instanceof ADVideoCallback)) {
                    throw new IllegalArgumentException("video ad callback must instanceof ADVideoCallback");
                }
                // Reward video needs no container, so only the callback type is checked.
                RewardVideoLoader videoLoader = new RewardVideoLoader(adParamsBuilder);
                ADVideoCallback videoCallback = (ADVideoCallback) adCallback;
                if (async) {
                    videoLoader.load(getADVendorLoaderImpl(), false, videoCallback);
                } else {
                    videoLoader.loadVendor(false, getADVendorLoaderImpl(), videoCallback, videoLoader.vendorQueue.fetchVendor(false, false, null));
                }
                break;
            }
            case PRELOAD_REWARD_VIDEO: {
                if (!(adCallback instanceof ADVideoCallback)) {
                    throw new IllegalArgumentException("video ad callback must instanceof ADVideoCallback");
                }
                // Replaces any loader that is already held. The old preload, ready or not, is
                // dropped and can no longer be rendered.
                preloadVideoLoader = new PreloadRewardVideoLoader(adParamsBuilder);
                ADVideoCallback videoCallback = (ADVideoCallback) adCallback;
                if (async) {
                    preloadVideoLoader.load(getADVendorLoaderImpl(), false, videoCallback);
                } else {
                    // The assignment inside the argument stores the fetched entry in vendorEntry,
                    // which RENDER_REWARD_VIDEO later reads for its vendor type and position id.
                    preloadVideoLoader.loadVendor(false, getADVendorLoaderImpl(), videoCallback, preloadVideoLoader.vendorEntry = preloadVideoLoader.vendorQueue.fetchVendor(false, false, null));
                }
                break;
            }
            case RENDER_REWARD_VIDEO: {
                if (!(adCallback instanceof ADVideoCallback)) {
                    throw new IllegalArgumentException("video ad callback must instanceof ADVideoCallback");
                }
                // With no preload, or one that is not ready, the builder's type is changed to
                // REWARD_VIDEO and the request goes back through the public entry point that
                // matches async. The caller's builder is therefore left changed. Because of the
                // early return, a preload that is still loading stays held.
                if (preloadVideoLoader == null || !preloadVideoLoader.ready) {
                    adParamsBuilder.setAdType(ADType.REWARD_VIDEO);
                    if (async) {
                        loadADAsync(adParamsBuilder, adCallback);
                    } else {
                        loadAD(adParamsBuilder, adCallback);
                    }
                    return;
                }

                // The render call's builder replaces the preload's, so the vendor load and the
                // listener use the parameters from this call.
                preloadVideoLoader.adParamsBuilder = adParamsBuilder;
                ADVendorLoaderImpl adVendorLoaderImpl = getADVendorLoaderImpl();
                ADVideoCallback videoCallback = (ADVideoCallback) adCallback;
                ADVendorEntry vendorEntry = preloadVideoLoader.vendorEntry;
                if (vendorEntry != null && adVendorLoaderImpl != null) {
                    // ready is reset before loadAd, so a second render cannot reuse the same
                    // preload even if this load fails.
                    preloadVideoLoader.ready = false;
                    AdParamsBuilder paramsBuilder = preloadVideoLoader.adParamsBuilder;
                    paramsBuilder.setADVendorEntry(vendorEntry);
                    // Loads with the vendor type and position id of the preloaded entry.
                    // PreloadRewardVideoListener passes the results to the caller's video
                    // callback.
                    adVendorLoaderImpl.loadAd(paramsBuilder, preloadVideoLoader.vendorEntry.getVendorType(),
                            preloadVideoLoader.vendorEntry.getPosId(),
                            new PreloadRewardVideoListener(preloadVideoLoader, paramsBuilder, videoCallback));
                } else {
                    // A ready preload with no vendor entry, or with no vendor implementation, ends
                    // in an error callback instead of a fallback load.
                    videoCallback.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
                    ADLog.e("load render video failed, cause ADVendorEntry is null, maybe has not ids configuration");
                }

                // Cleared on both paths, so the next render without a new preload takes the
                // fallback branch.
                preloadVideoLoader = null;
                break;
            }
            // Interstitial screen ads need no container, unlike the pop variant below.
            case INSERT_SCREEN: {
                if (!(adCallback instanceof ADInsertCallback)) {
                    throw new IllegalArgumentException("insert screen ad callback must instanceof ADInsertCallback");
                }
                InsertAdLoader insertAdLoader = new InsertAdLoader(adParamsBuilder);
                ADInsertCallback insertCallback = (ADInsertCallback) adCallback;
                if (async) {
                    insertAdLoader.load(getADVendorLoaderImpl(), false, insertCallback);
                } else {
                    insertAdLoader.loadVendor(false, getADVendorLoaderImpl(), insertCallback, insertAdLoader.vendorQueue.fetchVendor(false, false, null));
                }
                break;
            }
            case INSERT_POP: {
                if (!(adCallback instanceof ADInsertCallback)) {
                    throw new IllegalArgumentException("insert pop ad callback must instanceof ADInsertCallback");
                }
                if (adParamsBuilder.getContainerRef() == null || adParamsBuilder.getContainerRef().get() == null) {
                    throw new IllegalArgumentException("insert pop ad need AdParamsBuilder.setContainer(view)");
                }
                InsertPopLoader insertPopLoader = new InsertPopLoader(adParamsBuilder);
                ADInsertCallback insertCallback = (ADInsertCallback) adCallback;
                if (async) {
                    insertPopLoader.load(getADVendorLoaderImpl(), false, insertCallback);
                } else {
                    insertPopLoader.loadVendor(false, getADVendorLoaderImpl(), insertCallback, insertPopLoader.vendorQueue.fetchVendor(false, false, null));
                }
                break;
            }
            // Dialog banner uses BannerAdLoader, not BannerLoader, but has the same checks and
            // async/sync split.
            case DIALOG_BANNER: {
                if (!(adCallback instanceof ADBannerCallback)) {
                    throw new IllegalArgumentException("dialog banner ad callback must instanceof ADBannerCallback");
                }
                if (adParamsBuilder.getContainerRef() == null || adParamsBuilder.getContainerRef().get() == null) {
                    throw new IllegalArgumentException("dialog banner ad need AdParamsBuilder.setContainer(view)");
                }
                BannerAdLoader dialogLoader = new BannerAdLoader(adParamsBuilder);
                ADBannerCallback dialogCallback = (ADBannerCallback) adCallback;
                if (async) {
                    dialogLoader.load(getADVendorLoaderImpl(), false, dialogCallback);
                } else {
                    dialogLoader.loadVendor(false, getADVendorLoaderImpl(), dialogCallback, dialogLoader.vendorQueue.fetchVendor(false, false, null));
                }
                break;
            }
            // Preloading a dialog needs no container, because the container only comes with the
            // later render call.
            case PRELOAD_DIALOG: {
                if (!(adCallback instanceof ADBannerCallback)) {
                    throw new IllegalArgumentException("preload dialog banner ad callback must instanceof ADBannerCallback");
                }
                preloadDialogLoader = new PreloadDialogBannerLoader(adParamsBuilder);
                ADBannerCallback dialogCallback = (ADBannerCallback) adCallback;
                if (async) {
                    preloadDialogLoader.load(getADVendorLoaderImpl(), false, dialogCallback);
                } else {
                    ADVendorLoaderImpl vendorLoaderImpl = getADVendorLoaderImpl();
                    // The vendor entry is stored on the loader before preload is called, so both
                    // preload and the later render read the same entry.
                    preloadDialogLoader.vendorEntry = preloadDialogLoader.vendorQueue.fetchVendor(false, false, null);
                    preloadDialogLoader.preload(false, vendorLoaderImpl, dialogCallback);
                }
                break;
            }
            case RENDER_DIALOG: {
                if (!(adCallback instanceof ADBannerCallback)) {
                    throw new IllegalArgumentException("render dialog banner ad callback must instanceof ADBannerCallback");
                }
                // The container is required even when the request then falls back to a plain
                // DIALOG_BANNER load, which checks it again.
                if (adParamsBuilder.getContainerRef() == null || adParamsBuilder.getContainerRef().get() == null) {
                    throw new IllegalArgumentException("render dialog banner ad need AdParamsBuilder.setContainer(view)");
                }

                // Same fallback rule as reward video: with no preload or one that is not ready,
                // the builder is changed to DIALOG_BANNER and the request is passed on, leaving
                // any pending preload in place.
                if (preloadDialogLoader == null || !preloadDialogLoader.ready) {
                    adParamsBuilder.setAdType(ADType.DIALOG_BANNER);
                    if (async) {
                        loadADAsync(adParamsBuilder, adCallback);
                    } else {
                        loadAD(adParamsBuilder, adCallback);
                    }
                    return;
                }

                preloadDialogLoader.adParamsBuilder = adParamsBuilder;
                ADVendorLoaderImpl adVendorLoaderImpl = getADVendorLoaderImpl();
                ADBannerCallback dialogCallback = (ADBannerCallback) adCallback;
                ADVendorEntry vendorEntry = preloadDialogLoader.vendorEntry;
                if (vendorEntry != null && adVendorLoaderImpl != null) {
                    // ready is reset before loading, so one preload serves at most one render.
                    preloadDialogLoader.ready = false;
                    AdParamsBuilder paramsBuilder = preloadDialogLoader.adParamsBuilder;
                    paramsBuilder.setADVendorEntry(vendorEntry);
                    // PreloadDialogBannerListener links the preloaded loader and the render
                    // parameters to the caller's banner callback.
                    adVendorLoaderImpl.loadAd(paramsBuilder, preloadDialogLoader.vendorEntry.getVendorType(),
                            preloadDialogLoader.vendorEntry.getPosId(),
                            new PreloadDialogBannerListener(preloadDialogLoader,
                                    paramsBuilder, dialogCallback));
                } else {
                    dialogCallback.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
                    ADLog.e("load dialog failed, cause ADVendorEntry is null, maybe has not ids configuration");
                }

                // Dropped after any render that passed the fallback check, whether loadAd ran or
                // an error was reported.
                preloadDialogLoader = null;
                break;
            }
            case PRELOAD_OFFERWALL_BANNER: {
                if (!(adCallback instanceof ADBannerCallback)) {
                    throw new IllegalArgumentException("offerwall ad callback must instanceof ADBannerCallback");
                }
                // Replaces any offerwall loader that is already held, whatever its state.
                preloadOfferWallLoader = new OfferWallLoader(adParamsBuilder);
                ADBannerCallback bannerCallback = (ADBannerCallback) adCallback;
                if (async) {
                    preloadOfferWallLoader.load(getADVendorLoaderImpl(), false, bannerCallback);
                } else {
                    ADVendorLoaderImpl vendorLoaderImpl = getADVendorLoaderImpl();
                    // Unlike the other sync branches, the vendor entry is stored on the loader,
                    // and the three-argument loadVendor reads it from there.
                    preloadOfferWallLoader.vendorEntry = preloadOfferWallLoader.vendorQueue.fetchVendor(false, false, null);
                    preloadOfferWallLoader.loadVendor(false, vendorLoaderImpl, bannerCallback);
                }
                break;
            }
            case OFFERWALL_BANNER: {
                if (!(adCallback instanceof ADBannerCallback)) {
                    throw new IllegalArgumentException("offerwall ad callback must instanceof ADBannerCallback");
                }
                if (adParamsBuilder.getContainerRef() == null || adParamsBuilder.getContainerRef().get() == null) {
                    throw new IllegalArgumentException("offerwall ad need AdParamsBuilder.setContainer(view)");
                }
                OfferWallRetryLoader offerWallLoader = new OfferWallRetryLoader(adParamsBuilder);
                ADBannerCallback bannerCallback = (ADBannerCallback) adCallback;
                if (async) {
                    offerWallLoader.load(getADVendorLoaderImpl(), false, bannerCallback);
                } else {
                    offerWallLoader.loadVendor(false, getADVendorLoaderImpl(), bannerCallback, offerWallLoader.vendorQueue.fetchVendor(false, false, null));
                }
                break;
            }
            case RENDER_OFFERWALL_BANNER: {
                if (!(adCallback instanceof ADBannerCallback)) {
                    throw new IllegalArgumentException("offerwall ad callback must instanceof ADBannerCallback");
                }
                if (adParamsBuilder.getContainerRef() == null || adParamsBuilder.getContainerRef().get() == null) {
                    throw new IllegalArgumentException("offerwall ad need AdParamsBuilder.setContainer(view)");
                }
                // Only a missing loader causes a fallback. There is no ready flag here, so a
                // preload that is still loading is used straight away.
                if (preloadOfferWallLoader == null) {
                    adParamsBuilder.setAdType(ADType.OFFERWALL_BANNER);
                    if (async) {
                        loadADAsync(adParamsBuilder, adCallback);
                    } else {
                        loadAD(adParamsBuilder, adCallback);
                    }
                    return;
                }

                // This loader keeps its builder in adParams, not adParamsBuilder as the other
                // preload loaders do.
                preloadOfferWallLoader.adParams = adParamsBuilder;
                ADVendorLoaderImpl adVendorLoaderImpl = getADVendorLoaderImpl();
                ADBannerCallback bannerCallback = (ADBannerCallback) adCallback;
                ADVendorEntry vendorEntry = preloadOfferWallLoader.vendorEntry;
                // ready is not reset and the loader is not cleared, so each later render reuses
                // this vendor entry.
                if (vendorEntry != null && adVendorLoaderImpl != null) {
                    AdParamsBuilder paramsBuilder = preloadOfferWallLoader.adParams;
                    paramsBuilder.setADVendorEntry(vendorEntry);
                    adVendorLoaderImpl.loadAd(paramsBuilder, preloadOfferWallLoader.vendorEntry.getVendorType(),
                            preloadOfferWallLoader.vendorEntry.getPosId(),
                            new BannerCallbackWrapper(preloadOfferWallLoader, paramsBuilder, bannerCallback));
                } else {
                    // The error code and text are the same as in the reward video and dialog
                    // render branches, so callers cannot tell which render failed from the
                    // callback alone.
                    bannerCallback.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
                    ADLog.e("load dialog failed, cause ADVendorEntry is null, maybe has not ids configuration");
                }
                break;
            }
        }
    }

    /**
     * drop the preloaded reward video loader
     */
    public void recycleRVFailedCached() {
        // Forgets the held reward video preload. The next RENDER_REWARD_VIDEO then falls back to a
        // plain REWARD_VIDEO load, and a listener still running on the dropped loader is no longer
        // reachable from here.
        preloadVideoLoader = null;
    }

    /**
     * release ad from its vendor loader
     */
    public void recycleAD(ADEntry adEntry) {
        // With no vendor implementation there is no vendor loader to release the ad, so the call
        // does nothing. A null entry is also ignored below.
        if (getADVendorLoaderImpl() == null) {
            return;
        }

        ADVendorLoaderImpl adVendorLoaderImpl = getADVendorLoaderImpl();
        if (adEntry != null) {
            try {
                // The vendor's own loader is looked up by the entry's vendor type. Any exception
                // from the lookup or from recycleAD is caught and logged, so a failed release does
                // not reach the caller.
                adVendorLoaderImpl.loaders.get(adEntry.getVendorType()).recycleAD(adEntry);
            } catch (Exception e) {
                ADLog.e(adEntry.getVendorType() + " recycleAD() method failed : " + MsgUtils.getError(e));
            }
        }
    }

    /**
     * set stratified strategy
     *
     * @param context context
     * @param strategyObject strategy model
     */
    public void setStratifiedStrategy(Context context, ADStratifiedModel strategyObject) {
        // Passed straight to InitializeManager. No state in this class depends on the strategy.
        InitializeManager.getInstance().setStratifiedStrategy(context, strategyObject);
    }
}
