package com.norrovex.adbase.model;

/**
 * 广告 SDK 自身的错误码，厂商 SDK 的错误码原样透传
 */
public interface ErrorCode {
    /**
     * 没有可用的广告位或厂商
     */
    int CODE_AD_NULL = 99901;
    /**
     * 厂商不支持该广告类型
     */
    int CODE_NOT_SUPPORT = 99902;
    /**
     * 请求参数缺失（activity、container）
     */
    int CODE_PARAMS_NULL = 99903;
}
