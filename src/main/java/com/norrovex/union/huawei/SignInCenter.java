/*
 * Eagerly created singleton that keeps the latest AuthHuaweiId. Each update replaces the previous
 * value, and passing null clears it.
 */
package com.norrovex.union.huawei;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * 保存当前登录的华为账号
 */
public class SignInCenter {

    private static final SignInCenter INSTANCE = new SignInCenter();

    private AuthHuaweiId authHuaweiId;

    private SignInCenter() {
    }

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }
}
