// Plain stand-in for Huawei Mobile Services (com.huawei.hms.support.hwid.request), which no
// registry serves. The stand-in account answers every request alike, so the params carry nothing.
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParams {

    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new HuaweiIdAuthParams();

    HuaweiIdAuthParams() {
    }
}
