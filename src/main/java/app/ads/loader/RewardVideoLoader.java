/*
 * Loads a reward video for immediate use, walking vendors from the video ids entry until one
 * succeeds or the switcher allows no further switch. load fetches a vendor through the
 * VendorSwitcher and passes it to loadVendor, which sets it in the shared params and delegates to
 * ADVendorLoaderImpl. The anonymous callback then retries or reports. Unlike the preload loader it
 * keeps no ready flag or current vendor, and every final outcome resets the switcher.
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
 * Loads reward videos, switching vendors from the video ids entry when one fails.
 */
public class RewardVideoLoader extends AdLoaderBase {
    /**
     * Built from the same video ids entry the preload loader reads, but each loader owns its own
     * switcher and switch state.
     */
    public final VendorSwitcher vendorQueue = new VendorSwitcher(InitializeManager.getInstance().getVideoIdsEntry());
    public final AdParamsBuilder adParams;

    public RewardVideoLoader(AdParamsBuilder adParams) {
        this.adParams = adParams;
    }

    /**
     * The fetched vendor goes straight into loadVendor with true, so a later failure retries
     * through submitFetch.
     */
    public void load(ADVendorLoaderImpl vendorLoader, boolean hasError, ADVideoCallback videoListener) {
        vendorQueue.submitFetch(hasError, entry -> loadVendor(true, vendorLoader, videoListener, entry));
    }

    /**
     * async tells whether the chain began in load (true) or with a vendor supplied by the caller
     * (false), and each retry keeps the value.
     */
    public final void loadVendor(boolean async, ADVendorLoaderImpl vendorLoader, ADVideoCallback videoListener, ADVendorEntry vendorEntry) {
        // With no vendor or no loader, report CODE_AD_NULL and reset the queue for the next load.
        if (vendorEntry == null || vendorLoader == null) {
            if (videoListener != null) {
                videoListener.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
            }
            vendorQueue.reset();
            ADLog.e("load video failed, cause ADVendorEntry is null, maybe has not ids configuration");
            return;
        }
        // Overwritten on each attempt, so the params name the vendor now loading.
        adParams.setADVendorEntry(vendorEntry);
        vendorLoader.loadAd(adParams, vendorEntry.getVendorType(), vendorEntry.getPosId(), new VideoADCallbackImpl(adParams) {
            @Override
            public boolean abortAD(AdParamsBuilder adParamsBuilder) {
                // Without a listener this returns false and the load is not aborted.
                return videoListener != null && videoListener.abortAD(adParamsBuilder);
            }

            @Override
            public void onSuccess(boolean rewarded) {
                // Reset after notifying, so the next request starts at the first vendor.
                if (videoListener != null) {
                    videoListener.onSuccess(rewarded);
                }
                vendorQueue.reset();
            }

            @Override
            public void onError(int errCode, String msg) {
                // A true result allows another vendor. Calls that began in load fetch again
                // through submitFetch. Otherwise the next vendor is taken directly.
                if (vendorQueue.recordSwitchError()) {
                    if (async) {
                        load(vendorLoader, true, videoListener);
                    } else {
                        // A null from fetchVendor ends the chain through the null branch, which
                        // reports CODE_AD_NULL.
                        loadVendor(false, vendorLoader, videoListener, vendorQueue.fetchVendor(false, true, null));
                    }
                } else {
                    // No switch is left: pass on the last error and reset.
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
