/*
 * Preloads a reward video from the video ids entry with the vendor-switch loop shared by the other
 * loaders. load obtains a vendor through submitFetch, and loadVendor records it in vendorEntry
 * before any check and hands the request to ADVendorLoaderImpl. Its callback then either retries
 * with the next vendor or reports the last error. On success ready is set and the switcher reset,
 * leaving vendorEntry pointing at the vendor that loaded.
 */
package app.ads.loader;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.callback.ADVideoCallback;
import com.norrovex.adbase.callback.VideoADCallbackImpl;
import com.norrovex.adbase.model.ADVendorEntry;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.util.ADLog;

import ad.strategy.VendorSwitcher;

/**
 * Preloads a reward video from the video ids entry. The vendor that loaded is kept in vendorEntry
 * and ready is set, so the render step (RENDER_REWARD_VIDEO) shows it from the same vendor.
 */
public class PreloadRewardVideoLoader extends AdLoaderBase {
    public AdParamsBuilder adParamsBuilder;
    public ADVendorEntry vendorEntry;
    /**
     * Nothing in this class sets it back to false, so it stays true after a later failed preload.
     */
    public boolean ready = false;
    public final VendorSwitcher vendorQueue = new VendorSwitcher(InitializeManager.getInstance().getVideoIdsEntry());

    public PreloadRewardVideoLoader(AdParamsBuilder adParamsBuilder) {
        this.adParamsBuilder = adParamsBuilder;
    }

    public void load(ADVendorLoaderImpl vendorLoader, boolean hasError, ADVideoCallback videoListener) {
        vendorQueue.submitFetch(hasError, entry -> loadVendor(true, vendorLoader, videoListener, entry));
    }

    /**
     * async is true for chains started by load and false for direct calls, and each retry reuses
     * it.
     */
    public final void loadVendor(boolean async, ADVendorLoaderImpl vendorLoader, ADVideoCallback videoListener, ADVendorEntry entry) {
        // The vendor tried last is kept, the render step reads it once ready is set.
        this.vendorEntry = entry;
        if (vendorEntry == null || vendorLoader == null) {
            if (videoListener != null) {
                videoListener.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
            }
            vendorQueue.reset();
            ADLog.e("preload video failed, cause ADVendorEntry is null, maybe has not ids configuration");
            return;
        }
        adParamsBuilder.setADVendorEntry(vendorEntry);
        vendorLoader.loadAd(adParamsBuilder, vendorEntry.getVendorType(), vendorEntry.getPosId(), new VideoADCallbackImpl(adParamsBuilder) {
            @Override
            public boolean abortAD(AdParamsBuilder builder) {
                // A null listener answers false, so the load goes on; otherwise the caller decides
                // whether to abort.
                return videoListener != null && videoListener.abortAD(builder);
            }

            @Override
            public void onSuccess(boolean rewarded) {
                // Set before the listener is told, so code running inside onSuccess already finds
                // ready true.
                ready = true;
                if (videoListener != null) {
                    videoListener.onSuccess(rewarded);
                }
                vendorQueue.reset();
            }

            @Override
            public void onError(int errCode, String msg) {
                if (vendorQueue.recordSwitchError()) {
                    if (async) {
                        load(vendorLoader, true, videoListener);
                    } else {
                        // If fetchVendor yields null, the nested call stores null in vendorEntry,
                        // reports CODE_AD_NULL and resets.
                        loadVendor(false, vendorLoader, videoListener, vendorQueue.fetchVendor(false, true, null));
                    }
                } else {
                    if (videoListener != null) {
                        videoListener.onError(errCode, msg);
                    }
                    vendorQueue.reset();
                }
            }

            @Override
            public void printLog(LogEntry logEntry) {
                super.printLog(logEntry);
                if (videoListener != null) {
                    videoListener.printLog(logEntry);
                }
            }
        });
    }
}
