package com.norrovex.adbase.type;

/**
 * 广告位 id 策略
 */
public enum ADStrategy {
    /**
     * 使用本地配置的各厂商广告位 id，按厂商顺序
     */
    LOCAL_SEQUENCE,
    /**
     * 优先使用服务端下发并保存的分层配置，没有时使用本地配置
     */
    STRATIFIED_PRIORITY
}
