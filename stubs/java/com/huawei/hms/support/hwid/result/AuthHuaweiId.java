// Plain stand-in for Huawei Mobile Services (com.huawei.hms.support.hwid.result), which no registry
// serves. The local stand-in account: made once per process with fresh ids.
package com.huawei.hms.support.hwid.result;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class AuthHuaweiId {

    private static AuthHuaweiId localAccount;

    private final String openId;
    private final String unionId;
    private final String accessToken;
    private final String displayName;

    private AuthHuaweiId(String openId, String unionId, String accessToken, String displayName) {
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
        this.displayName = displayName;
    }

    /**
     * Made on first call from random UUIDs and a fixed name, then kept for the process, unlike
     * HMS, where the ids and token come from a Huawei ID sign-in.
     */
    public static synchronized AuthHuaweiId localAccount() {
        if (localAccount == null) {
            localAccount = new AuthHuaweiId(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                    UUID.randomUUID().toString(), "HMS stand-in player");
        }
        return localAccount;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("openId", openId).put("unionId", unionId)
                .put("accessToken", accessToken).put("displayName", displayName);
    }

    static AuthHuaweiId fromJson(JSONObject json) throws JSONException {
        return new AuthHuaweiId(json.getString("openId"), json.getString("unionId"),
                json.getString("accessToken"), json.getString("displayName"));
    }
}
