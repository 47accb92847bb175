/*
 * Root of every ad callback: each one receives LogEntry events through printLog alongside its own
 * type-specific results.
 */
package com.norrovex.adbase.callback;

import com.norrovex.adbase.model.LogEntry;

/**
 * 所有广告回调的基类型：接收广告日志
 */
public interface BaseADCallback {

    void printLog(LogEntry logEntry);
}
