/*
 * Loads a splash ad, trying vendors from the splash ids entry one after another until one succeeds
 * or the VendorSwitcher refuses another switch. load gets the first vendor through submitFetch.
 * loadVendor sets it in the shared params, delegates to ADVendorLoaderImpl and reacts through a
 * SplashADCallbackImpl. Success, final failure and a missing vendor each reset the switcher, so no
 * switch count carries into the next request.
 */
package app.ads.loader;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.callback.ADSplashCallback;
import com.norrovex.adbase.callback.SplashADCallbackImpl;
import com.norrovex.adbase.model.ADVendorEntry;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.model.LogEntry;
import com.norrovex.adbase.util.ADLog;

import ad.strategy.VendorSwitcher;

/**
 * Loads splash ads, switching vendors from the splash ids entry when one fails.
 */
public class SplashLoader extends AdLoaderBase {
    /**
     * The splash ids entry is read from InitializeManager when this loader is constructed.
     */
    public final VendorSwitcher vendorQueue = new VendorSwitcher(InitializeManager.getInstance().getSplashIdsEntry());
    public final AdParamsBuilder adParams;

    public SplashLoader(AdParamsBuilder adParams) {
        this.adParams = adParams;
    }

    /**
     * The fetched vendor goes straight into loadVendor with true, so a later failure retries
     * through submitFetch.
     */
    public void load(ADVendorLoaderImpl vendorLoader, boolean hasError, ADSplashCallback splashListener) {
        vendorQueue.submitFetch(hasError, entry -> loadVendor(true, vendorLoader, splashListener, entry));
    }

    /**
     * async is true for chains begun in load and false when the caller supplies the vendor. Each
     * retry passes it on unchanged, which decides whether the next vendor comes from submitFetch
     * or fetchVendor.
     */
    public final void loadVendor(boolean async, ADVendorLoaderImpl vendorLoader, ADSplashCallback splashListener, ADVendorEntry vendorEntry) {
        // With no vendor or no loader, report CODE_AD_NULL and reset the queue for the next load.
        if (vendorEntry == null || vendorLoader == null) {
            if (splashListener != null) {
                splashListener.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
            }
            vendorQueue.reset();
            ADLog.e("load splash failed, cause ADVendorEntry is null, maybe has not ids configuration");
            return;
        }
        // Each attempt replaces the vendor in the shared params, so they always name the vendor
        // being tried.
        adParams.setADVendorEntry(vendorEntry);
        vendorLoader.loadAd(adParams, vendorEntry.getVendorType(), vendorEntry.getPosId(), new SplashADCallbackImpl(adParams) {
            @Override
            public void onSuccess() {
                // Reset after notifying, so the next request starts at the first vendor.
                if (splashListener != null) {
                    splashListener.onSuccess();
                }
                vendorQueue.reset();
            }

            @Override
            public void onError(int errCode, String msg) {
                // A true result allows another vendor. Calls that began in load fetch again
                // through submitFetch. Otherwise the next vendor is taken directly.
                if (vendorQueue.recordSwitchError()) {
                    if (async) {
                        load(vendorLoader,true, splashListener);
                    } else {
                        // Should fetchVendor yield null, the nested call reports CODE_AD_NULL and
                        // resets.
                        loadVendor(false, vendorLoader, splashListener, vendorQueue.fetchVendor(false, true, null));
                    }
                } else {
                    // No switch is left: pass on the last error and reset.
                    if (splashListener != null) {
                        splashListener.onError(errCode, msg);
                    }
                    vendorQueue.reset();
                }
            }

            @Override
            public void printLog(LogEntry logEntry) {
                // Base logging runs first, then the entry reaches the splash listener if there is
                // one.
                super.printLog(logEntry);
                if (splashListener != null) {
                    splashListener.printLog(logEntry);
                }
            }
        });
    }
}
