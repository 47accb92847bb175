/*
 * Adapts an offer-wall callback to an ADBannerCallback by forwarding errors, successes and log
 * entries to the wrapped callback, and skips each forward when that callback is null.
 */
package app.ads.loader;

import com.norrovex.adbase.callback.ADBannerCallback;
import com.norrovex.adbase.callback.OfferWallADCallbackImpl;
import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.LogEntry;

public class BannerCallbackWrapper extends OfferWallADCallbackImpl {
    public final ADBannerCallback callback;

    public BannerCallbackWrapper(OfferWallLoader loader, AdParamsBuilder adParams, ADBannerCallback callback) {
        super(adParams);
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String msg) {
        if (callback != null) {
            callback.onError(errCode, msg);
        }
    }

    @Override
    public void onSuccess(ADEntry entry, int width, int height) {
        if (callback != null) {
            callback.onSuccess(entry, width, height);
        }
    }

    @Override
    public void printLog(LogEntry entry) {
        // Superclass logging runs first, then the wrapped callback receives the same entry.
        super.printLog(entry);
        if (callback != null) {
            callback.printLog(entry);
        }
    }
}
