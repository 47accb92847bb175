// Plain stand-in for Huawei Mobile Services (com.huawei.hms.jos.games), which no registry serves.
// The stand-in has no floating buoy; showing it is recorded in the Android log (tag "HMS-Games").
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.util.Log;

public class BuoyClient {

    private final Activity activity;

    BuoyClient(Activity activity) {
        this.activity = activity;
    }

    public void showFloatWindow() {
        Log.i("HMS-Games", "showFloatWindow on " + activity.getClass().getName());
    }
}
