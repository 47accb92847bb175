/*
 * Loads one banner ad, trying vendors from the banner ids entry in turn until one succeeds or the
 * switcher refuses another switch. load asks the VendorSwitcher for a vendor, and loadVendor puts
 * it in the shared params and hands the request to ADVendorLoaderImpl. The anonymous callback then
 * decides on each failure whether to retry or give up. The switcher is reset on every final
 * outcome (success, last error or missing vendor), so its state spans exactly one request.
 */
package app.ads.loader;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.callback.BannerADCallbackImpl;
import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.ADVendorEntry;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.util.ADLog;

import ad.strategy.VendorSwitcher;

/**
 * Loads banner ads, switching vendors from the banner ids entry when one fails.
 */
public class BannerLoader extends AdLoaderBase {
    public final AdParamsBuilder adParams;
    /**
     * The banner ids entry is read from InitializeManager once, when this loader is constructed.
     */
    public final VendorSwitcher vendorQueue = new VendorSwitcher(InitializeManager.getInstance().getBannerIdsEntry());

    public BannerLoader(AdParamsBuilder adParams) {
        this.adParams = adParams;
    }

    /**
     * The fetched vendor goes straight into loadVendor with true, so a later failure retries
     * through submitFetch.
     */
    public void load(ADVendorLoaderImpl vendorLoader, boolean hasError, ADBannerCallback bannerListener) {
        vendorQueue.submitFetch(hasError, entry -> loadVendor(true, vendorLoader, bannerListener, entry));
    }

    /**
     * async records which path started the chain: true when the vendor came from submitFetch,
     * false when the caller supplied it. Each retry passes the flag on unchanged, so a chain never
     * changes path.
     */
    public final void loadVendor(boolean async, ADVendorLoaderImpl vendorLoader, ADBannerCallback bannerListener, ADVendorEntry vendorEntry) {
        // With no vendor or no loader, report CODE_AD_NULL and reset the queue, so the next load
        // starts fresh.
        if (vendorEntry == null || vendorLoader == null) {
            if (bannerListener != null) {
                bannerListener.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
            }
            vendorQueue.reset();
            ADLog.e("load banner failed, cause ADVendorEntry is null, maybe has not ids configuration");
            return;
        }
        // The shared params carry the current vendor, and each attempt overwrites it, so after a
        // switch it names the vendor now loading.
        adParams.setADVendorEntry(vendorEntry);
        vendorLoader.loadAd(adParams, vendorEntry.getVendorType(), vendorEntry.getPosId(), new BannerADCallbackImpl(adParams) {
            @Override
            public void onError(int errCode, String msg) {
                // A true result allows another vendor. Calls that began in load fetch again
                // through submitFetch. Otherwise the next vendor is taken directly.
                if (vendorQueue.recordSwitchError()) {
                    if (async) {
                        load(vendorLoader,true, bannerListener);
                    } else {
                        // If fetchVendor yields null, the recursive call takes the null branch
                        // above, reports CODE_AD_NULL and resets.
                        loadVendor(false, vendorLoader, bannerListener, vendorQueue.fetchVendor(false, true, null));
                    }
                } else {
                    // The switch budget is spent: report only the last error, then reset.
                    if (bannerListener != null) {
                        bannerListener.onError(errCode, msg);
                    }
                    vendorQueue.reset();
                }
            }

            @Override
            public void onSuccess(ADEntry entry, int width, int height) {
                // Success also resets the queue, so the next load begins again at the first
                // vendor.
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
