// Plain stand-in for Huawei Mobile Services (com.huawei.hms.support.hwid.result), which no registry
// serves. Reads and writes the sign-in result JSON: {"status":{"statusCode","statusMessage"},"huaweiId":{..}}.
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {

    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult() {
    }

    public HuaweiIdAuthResult(Status status, AuthHuaweiId huaweiId) {
        this.status = status;
        this.huaweiId = huaweiId;
    }

    public HuaweiIdAuthResult fromJson(String jsonString) throws JSONException {
        JSONObject json = new JSONObject(jsonString);
        JSONObject statusJson = json.getJSONObject("status");
        status = new Status(statusJson.getInt("statusCode"), statusJson.optString("statusMessage"));
        JSONObject idJson = json.optJSONObject("huaweiId");
        huaweiId = idJson == null ? null : AuthHuaweiId.fromJson(idJson);
        return this;
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject().put("status", new JSONObject()
                .put("statusCode", status.getStatusCode()).put("statusMessage", status.getStatusMessage()));
        if (huaweiId != null) {
            json.put("huaweiId", huaweiId.toJson());
        }
        return json.toString();
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}
