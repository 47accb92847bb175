// Stand-in for the Aliyun log service Android client (com.aliyun.sls.android.sdk), which no
// registry here serves. The result of an asynchronous post, called on a worker thread.
package com.aliyun.sls.android.sdk.core.callback;

import com.aliyun.sls.android.sdk.LogException;

public interface CompletedCallback<Request, Result> {

    void onSuccess(Request request, Result result);

    void onFailure(Request request, LogException exception);
}
