/*
 * Loads an offer-wall ad through a VendorSwitcher built from the offer-wall ids configuration and
 * reports to an ADBannerCallback. The current entry lives in the vendorEntry field: load's fetch
 * result and the synchronous fetchVendor result are written there before loadVendor reads it. A
 * vendor error consults recordSwitchError to either retry or report the error and reset. Success
 * and a missing entry also reset the switcher after notifying the listener.
 */
package app.ads.loader;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.callback.OfferWallADCallbackImpl;
import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.ADVendorEntry;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.util.ADLog;

import ad.strategy.VendorSwitcher;

public class OfferWallLoader extends AdLoaderBase {
    public AdParamsBuilder adParams;
    /**
     * Written by each fetch and read by loadVendor; nothing here clears it after a load ends.
     */
    public ADVendorEntry vendorEntry;
    public final VendorSwitcher vendorQueue = new VendorSwitcher(InitializeManager.getInstance().getOfferWallIdsEntry());

    public OfferWallLoader(AdParamsBuilder adParams) {
        this.adParams = adParams;
    }

    public void load(ADVendorLoaderImpl vendorLoader, boolean hasError, ADBannerCallback bannerListener) {
        vendorQueue.submitFetch(hasError, entry -> {
            // Stored before the call because loadVendor takes no entry argument.
            this.vendorEntry = entry;
            loadVendor(true, vendorLoader, bannerListener);
        });
    }

    public final void loadVendor(boolean async, ADVendorLoaderImpl vendorLoader, ADBannerCallback bannerListener) {
        if (vendorEntry == null || vendorLoader == null) {
            if (bannerListener != null) {
                bannerListener.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
            }
            vendorQueue.reset();
            ADLog.e("load dialog failed, cause ADVendorEntry is null, maybe has not ids configuration");
            return;
        }
        // Stored on the shared params for this attempt before the request goes out.
        adParams.setADVendorEntry(vendorEntry);
        vendorLoader.loadAd(adParams, vendorEntry.getVendorType(), vendorEntry.getPosId(), new OfferWallADCallbackImpl(adParams) {
            @Override
            public void onError(int errCode, String msg) {
                if (vendorQueue.recordSwitchError()) {
                    if (async) {
                        load(vendorLoader,true, bannerListener);
                    } else {
                        // The field must be updated before the recursive call, which reads it
                        // instead of a parameter.
                        vendorEntry = vendorQueue.fetchVendor(false, true, null);
                        loadVendor(false, vendorLoader, bannerListener);
                    }
                } else {
                    if (bannerListener != null) {
                        bannerListener.onError(errCode, msg);
                    }
                    vendorQueue.reset();
                }
            }

            @Override
            public void onSuccess(ADEntry entry, int width, int height) {
                if (bannerListener != null) {
                    bannerListener.onSuccess(entry, width, height);
                }
                vendorQueue.reset();
            }

            @Override
            public void printLog(LogEntry logEntry) {
                super.printLog(logEntry);
                if (bannerListener != null) {
                    bannerListener.printLog(logEntry);
                }
            }
        });
    }
}
