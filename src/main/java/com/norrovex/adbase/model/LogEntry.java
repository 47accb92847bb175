/*
 * One ad event for logging. newInstance builds it with an event key and a vendor name, and chained
 * setters fill the rest; the fields are also public. An unset code stays 0, and posId and msg stay
 * null. getPlatformId turns the stored name back into an ADVendorType, ignoring case, and then
 * asks InitializeManager for that vendor's app id.
 */
package com.norrovex.adbase.model;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.type.ADVendorType;

/**
 * 一条广告日志：事件、厂商、广告位，失败时带错误码与信息
 */
public class LogEntry {

    public LogKey logKey;
    public String vendorType;
    public String posId;
    public int code;
    public String msg;

    private LogEntry(LogKey logKey, String vendorType) {
        this.logKey = logKey;
        this.vendorType = vendorType;
    }

    public static LogEntry newInstance(LogKey logKey, String vendorType) {
        return new LogEntry(logKey, vendorType);
    }

    public LogEntry setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public LogEntry setCode(int code) {
        this.code = code;
        return this;
    }

    public LogEntry setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public LogKey getLogKey() {
        return logKey;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * 厂商平台的应用 id（ADVendorBuilder.setAppId），未初始化或未知厂商时为 null
     */
    public String getPlatformId() {
        return InitializeManager.getInstance().getAppId(ADVendorType.getADVendorType(vendorType));
    }
}
