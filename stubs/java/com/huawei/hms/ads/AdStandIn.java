// Plain stand-in for Huawei Mobile Services ads (HMS Ads Kit), which no registry serves.
// Not a class of the kit: the shared parts of the ads stand-ins. Every ad event is posted on the
// main looper, so a listener set after loadAd still hears it; an empty or null ad id fails to load.
package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStandIn {

    /** Error code of a load with an empty or null ad id. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    /** Error code of a show before the ad has loaded. */
    public static final int ERROR_CODE_NOT_LOADED = 2;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AdStandIn() {
    }

    public static boolean isValidAdId(String adId) {
        return !TextUtils.isEmpty(adId);
    }

    public static void post(Runnable event) {
        HANDLER.post(event);
    }

    public static void postDelayed(Runnable event, long delayMillis) {
        HANDLER.postDelayed(event, delayMillis);
    }

    /** The plain view a loaded ad shows: "AD" and the ad id on a solid colour. */
    public static TextView placeholder(Context context, String adId) {
        TextView view = new TextView(context);
        view.setText("AD " + adId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
