/*
 * Preloads a dialog banner with the same vendor-switch loop as the other loaders, but keeps the
 * vendor being tried in the vendorEntry field instead of passing it as an argument. load and the
 * synchronous retry both write vendorEntry before calling preload, which reads it, so any caller
 * of preload must set the field first. On success ready becomes true and the switcher is reset.
 * Nothing in this class clears ready.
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
 * Preloads a dialog ad by walking the vendor queue built from the dialog ids entry. The current
 * vendor is kept in a field, and ready is set once it has loaded, so the render step
 * (RENDER_DIALOG) shows it from the same vendor.
 */
public class PreloadDialogBannerLoader extends AdLoaderBase {
    public AdParamsBuilder adParamsBuilder;
    public ADVendorEntry vendorEntry;
    /**
     * Set only by a successful preload, and a later failing preload leaves it true.
     */
    public boolean ready = false;
    public final VendorSwitcher vendorQueue = new VendorSwitcher(InitializeManager.getInstance().getDialogIdsEntry());

    public PreloadDialogBannerLoader(AdParamsBuilder adParamsBuilder) {
        this.adParamsBuilder = adParamsBuilder;
    }

    /**
     * The vendor comes back through the submitFetch callback. It is stored first, because preload
     * reads the field. Retries from here pass true.
     */
    public void load(ADVendorLoaderImpl vendorLoader, boolean hasError, ADBannerCallback bannerListener) {
        vendorQueue.submitFetch(hasError, entry -> {
            this.vendorEntry = entry;
            preload(true, vendorLoader, bannerListener);
        });
    }

    /**
     * Reads vendorEntry rather than taking the vendor as an argument. A null field, as after an
     * empty fetch, reports CODE_AD_NULL and resets the switcher.
     */
    public final void preload(boolean async, ADVendorLoaderImpl vendorLoader, ADBannerCallback bannerListener) {
        if (vendorEntry == null || vendorLoader == null) {
            if (bannerListener != null) {
                bannerListener.onError(ErrorCode.CODE_AD_NULL, "fetched ad ids entry is null");
            }
            vendorQueue.reset();
            ADLog.e("preload dialog failed, cause ADVendorEntry is null, maybe has not ids configuration");
            return;
        }
        adParamsBuilder.setADVendorEntry(vendorEntry);
        vendorLoader.loadAd(adParamsBuilder, vendorEntry.getVendorType(), vendorEntry.getPosId(), new BannerADCallbackImpl(adParamsBuilder) {
            @Override
            public void onError(int errCode, String msg) {
                // A true result means another vendor may be tried. The async path fetches again
                // through load, while the direct path stores the next vendor in the field before
                // calling preload again.
                if (vendorQueue.recordSwitchError()) {
                    if (async) {
                        load(vendorLoader, true, bannerListener);
                    } else {
                        vendorEntry = vendorQueue.fetchVendor(false, true, null);
                        preload(false, vendorLoader, bannerListener);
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
                // Set before notifying, so a listener that renders from inside onSuccess already
                // sees ready as true.
                ready = true;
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
