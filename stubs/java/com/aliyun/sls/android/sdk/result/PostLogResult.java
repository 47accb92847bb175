// Stand-in for the Aliyun log service Android client (com.aliyun.sls.android.sdk), which no
// registry here serves. The answer to a successful post: its HTTP status.
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {

    public final int statusCode;

    public PostLogResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
