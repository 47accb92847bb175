// Stand-in for the Aliyun log service Android client (com.aliyun.sls.android.sdk), which no
// registry here serves. The access key pair a LOGClient signs its posts with.
package com.aliyun.sls.android.sdk.core.auth;

public interface CredentialProvider {

    String getAccessKeyId();

    String getAccessKeySecret();
}
