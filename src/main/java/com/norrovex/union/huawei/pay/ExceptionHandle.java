/*
 * Builds one message, with the status code for an IapApiException and plain text for other or null
 * exceptions. It then logs the message and shows it as a short toast, so activity must be a live
 * context on a Looper thread.
 */
package com.norrovex.union.huawei.pay;

import android.app.Activity;
import android.widget.Toast;

import com.huawei.hms.iap.IapApiException;
import com.norrovex.union.utils.UnionLog;

/**
 * 华为 IAP 异常处理：记录并提示
 */
public class ExceptionHandle {

    public static void handle(Activity activity, Exception e) {
        String msg;
        if (e instanceof IapApiException) {
            msg = "华为支付失败, code: " + ((IapApiException) e).getStatusCode() + ", msg: " + e.getMessage();
        } else {
            msg = "华为支付异常: " + (e == null ? "null" : e.getMessage());
        }
        UnionLog.e(msg);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
