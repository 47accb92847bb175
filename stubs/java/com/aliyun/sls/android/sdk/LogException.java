// Stand-in for the Aliyun log service Android client (com.aliyun.sls.android.sdk), which no
// registry here serves. The failure of a log post.
package com.aliyun.sls.android.sdk;

public class LogException extends Exception {

    public LogException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
