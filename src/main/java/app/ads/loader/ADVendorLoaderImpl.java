/*
 * Routes each ad request to the IADTypeLoader registered for its vendor type in the loaders map. A
 * missing loader becomes an ordinary error on whichever callback type the caller passed. The
 * per-format loaders call loadAd with the vendor type and position id of the entry they fetched.
 */
package app.ads.loader;

import com.norrovex.adbase.builder.IADTypeLoader;
import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.callback.ADInsertCallback;
import com.norrovex.adbase.callback.ADSplashCallback;
import com.norrovex.adbase.callback.ADVideoCallback;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.ErrorCode;
import com.norrovex.adbase.type.ADVendorType;
import com.norrovex.adbase.util.ADLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the initialized loader of each vendor (filled by InitializeManager.init) and hands each
 * request to the loader of its vendor.
 */
public class ADVendorLoaderImpl {

    /**
     * Keyed by vendor type, so there is at most one loader per vendor, and a later put for the
     * same type replaces the earlier one.
     */
    public final Map<ADVendorType, IADTypeLoader> loaders = new HashMap<>();

    public <C> void loadAd(AdParamsBuilder adParamsBuilder, ADVendorType vendorType, String posId, C callback) {
        IADTypeLoader loader = loaders.get(vendorType);
        if (loader == null) {
            // A vendor named by the id configuration but not initialized answers like a failed
            // load, so the switcher moves on to the next id.
            ADLog.e("load ad failed, vendor " + vendorType + " is not initialized");
            onVendorError(callback, ErrorCode.CODE_AD_NULL, "vendor " + vendorType + " is not initialized");
            return;
        }
        loader.loadAD(adParamsBuilder, posId, callback);
    }

    /**
     * Tests the callback against the four callback interfaces in a fixed order and calls onError
     * on the first match. A null callback, or one of any other type, gets no notice, so the
     * request ends silently.
     */
    private <C> void onVendorError(C callback, int errorCode, String msg) {
        if (callback instanceof ADSplashCallback) {
            ((ADSplashCallback) callback).onError(errorCode, msg);
        } else if (callback instanceof ADBannerCallback) {
            ((ADBannerCallback) callback).onError(errorCode, msg);
        } else if (callback instanceof ADInsertCallback) {
            ((ADInsertCallback) callback).onError(errorCode, msg);
        } else if (callback instanceof ADVideoCallback) {
            ((ADVideoCallback) callback).onError(errorCode, msg);
        }
    }
}
