/*
 * Loads one insert-pop ad with the same switch-on-failure loop as the banner loader, using the
 * insert-pop ids entry and an InsertADCallbackImpl whose success carries no payload. A request
 * starts either in load, where the VendorSwitcher supplies the vendor, or in loadVendor with a
 * vendor the caller already holds. Every final outcome resets the switcher, so consecutive
 * requests do not share switch counts.
 */
package app.ads.loader;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.callback.ADInsertCallback;
import com.norrovex.adbase.callback.InsertADCallbackImpl;
import com.norrovex.adbase.model.ADVendorEntry;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.util.ADLog;

import ad.strategy.VendorSwitcher;

/**
 * Loads insert-pop ads, switching vendors from the insert-pop ids entry when one fails.
 */
public class InsertPopLoader extends AdLoaderBase {
    public final VendorSwitcher vendorQueue = new VendorSwitcher(InitializeManager.getInstance().getInsertPopIdsEntry());
    public final AdParamsBuilder adParams;

    public InsertPopLoader(AdParamsBuilder adParams) {
        this.adParams = adParams;
    }

    /**
     * The fetched vendor goes straight into loadVendor with true, so a later failure retries
     * through submitFetch.
     */
    public void load(ADVendorLoaderImpl vendorLoader, boolean hasError, ADInsertCallback insertListener) {
        vendorQueue.submitFetch(hasError, entry -> loadVendor(true, vendorLoader, insertListener, entry));
    }

    /**
     * async is true for chains started by load and false for direct calls. Each retry keeps the
     * same value, so a direct chain keeps pulling vendors with fetchVendor while an async one goes
     * back through submitFetch.
     */
    public final void loadVendor(boolean async, ADVendorLoaderImpl vendorLoader, ADInsertCallback insertListener, ADVendorEntry vendorEntry) {
        // With no vendor or no loader, report CODE_AD_NULL and reset the queue for the next load.
        if (vendorEntry == null || vendorLoader == null) {
            if (insertListener != null) {
                insertListener.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
            }
            vendorQueue.reset();
            ADLog.e("load insert pop failed, cause ADVendorEntry is null, maybe has not ids configuration");
            return;
        }
        // Overwritten on every attempt, so the params always name the vendor being tried when its
        // callback fires.
        adParams.setADVendorEntry(vendorEntry);
        vendorLoader.loadAd(adParams, vendorEntry.getVendorType(), vendorEntry.getPosId(), new InsertADCallbackImpl(adParams) {
            @Override
            public void onSuccess() {
                // Reset after notifying, so the next request starts at the first vendor.
                if (insertListener != null) {
                    insertListener.onSuccess();
                }
                vendorQueue.reset();
            }

            @Override
            public void onError(int errCode, String msg) {
                // A true result allows another vendor. Calls that began in load fetch again
                // through submitFetch. Otherwise the next vendor is taken directly.
                if (vendorQueue.recordSwitchError()) {
                    if (async) {
                        load(vendorLoader,true, insertListener);
                    } else {
                        // When fetchVendor yields null, the nested call reports CODE_AD_NULL and
                        // resets, which ends the chain.
                        loadVendor(false, vendorLoader, insertListener, vendorQueue.fetchVendor(false, true, null));
                    }
                } else {
                    // No switch is left: pass on the last error and reset.
                    if (insertListener != null) {
                        insertListener.onError(errCode, msg);
                    }
                    vendorQueue.reset();
                }
            }

            @Override
            public void printLog(LogEntry logEntry) {
                // The base implementation logs first, then the entry reaches the caller's listener
                // if one was given.
                super.printLog(logEntry);
                if (insertListener != null) {
                    insertListener.printLog(logEntry);
                }
            }
        });
    }
}
