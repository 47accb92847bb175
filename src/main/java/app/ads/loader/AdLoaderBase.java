/*
 * Runs one local countdown per loader from the ad parameters' total timeout, logging progress
 * every second and, on expiry, marking the loader as timed out and calling the onAbort hook.
 * Subclasses start it with startTimeout and stop it with cancelTimeout, and both methods manage
 * the single timeoutTimer reference.
 */
package app.ads.loader;

import android.os.CountDownTimer;

import com.norrovex.adbase.model.AdParamsBuilder;
import com.norrovex.adbase.util.ADLog;

public abstract class AdLoaderBase {

    public boolean timedOut = false;
    public CountDownTimer timeoutTimer = null;
    public String timeoutTag = "default";
    public int timeoutMillis = 0;
    public int elapsedSeconds = 0;

    /**
     * Nulling the field after cancel lets a second call, or a call after onFinish, return early.
     */
    public void cancelTimeout() {
        if (timeoutTimer == null) {
            return;
        }
        timeoutTimer.cancel();
        timeoutTimer = null;
    }

    public void startTimeout(AdParamsBuilder ads) {
        this.timeoutMillis = ads.getTotalTimeout();
        // A zero or negative total timeout starts no timer.
        if (timeoutMillis <= 0) {
            return;
        }
        // the log tag depends on the ad type
        switch (ads.getAdType()) {
            case RENDER_REWARD_VIDEO:
            case REWARD_VIDEO:
                timeoutTag = "video";
                break;
            case PRELOAD_REWARD_VIDEO:
                timeoutTag = "preload video";
                break;
        }
        // Drops any timer still referenced, so only the new one can fire onAbort.
        cancelTimeout();
        timeoutTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Uses integer seconds, so timeoutMillis 5000 with 3200 left gives 5 - 3 = 2.
                elapsedSeconds = (int) ((timeoutMillis / 1000) - (millisUntilFinished / 1000));
                ADLog.v("[超时策略 " + timeoutTag + "] " +
                        "seconds = " + (int) (millisUntilFinished / 1000) + "s, total = " + (timeoutMillis / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Set before onAbort so an override can read timedOut as true.
                timedOut = true;
                onAbort();
                cancelTimeout();
                ADLog.v("【本地超时 " + timeoutTag + "】" + "  " + (timeoutMillis / 1000) + "s, Abort!!!");
            }
        };
        timeoutTimer.start();
    }

    public void onAbort() {
        // hook for subclasses, called when the timeout fires
    }
}
