/*
 * Adapts a caller's ADVideoCallback to VideoADCallbackImpl, forwarding abort checks, results and
 * log entries unchanged, with no retry or vendor switching of its own.
 */
package app.ads.loader;

import com.norrovex.adbase.callback.ADVideoCallback;
import com.norrovex.adbase.callback.VideoADCallbackImpl;
import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.model.LogEntry;

/**
 * Passes the results of a rendered reward-video preload to the caller's callback. Every call is
 * skipped when the callback is null.
 */
public class PreloadRewardVideoListener extends VideoADCallbackImpl {
    public final ADVideoCallback callback;

    public PreloadRewardVideoListener(PreloadRewardVideoLoader loader, AdParamsBuilder adParams, ADVideoCallback callback) {
        super(adParams);
        this.callback = callback;
    }

    @Override
    public boolean abortAD(AdParamsBuilder adParamsBuilder) {
        return callback != null && callback.abortAD(adParamsBuilder);
    }

    @Override
    public void onError(int errCode, String msg) {
        if (callback != null) {
            callback.onError(errCode, msg);
        }
    }

    @Override
    public void onSuccess(boolean rewarded) {
        if (callback != null) {
            callback.onSuccess(rewarded);
        }
    }

    @Override
    public void printLog(LogEntry entry) {
        // Base logging runs first, then the entry is forwarded.
        super.printLog(entry);
        if (callback != null) {
            callback.printLog(entry);
        }
    }
}
