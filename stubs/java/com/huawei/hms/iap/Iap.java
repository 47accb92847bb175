// Plain stand-in for Huawei Mobile Services (com.huawei.hms.iap), which no registry serves.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {

    public static IapClient getIapClient(Activity activity) {
        return new IapClient(activity);
    }
}
