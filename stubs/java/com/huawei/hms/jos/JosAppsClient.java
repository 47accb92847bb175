// Plain stand-in for Huawei Mobile Services (com.huawei.hms.jos), which no registry serves.
// init() only records that the game service started for the activity (Android log, tag "HMS-JOS").
package com.huawei.hms.jos;

import android.app.Activity;
import android.util.Log;

public class JosAppsClient {

    private final Activity activity;

    JosAppsClient(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        Log.i("HMS-JOS", "game service init for " + activity.getClass().getName());
    }
}
