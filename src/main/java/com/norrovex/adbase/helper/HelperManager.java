/*
 * Lazily created singleton that writes tagged statistic lines through ADLog.d, so they appear only
 * while ADLog logging is on. getInstance uses double-checked locking, and the volatile field makes
 * sure other threads see a fully built instance.
 */
package com.norrovex.adbase.helper;

import com.norrovex.adbase.util.ADLog;

import java.util.HashMap;

/**
 * 广告 SDK 的统计日志
 */
public class HelperManager {

    private static volatile HelperManager instance;

    private HelperManager() {
    }

    public static HelperManager getInstance() {
        if (instance == null) {
            synchronized (HelperManager.class) {
                if (instance == null) {
                    instance = new HelperManager();
                }
            }
        }
        return instance;
    }

    /**
     * 写一条统计日志：事件 key、日志行与附加字段
     */
    public void starryLog(String key, String line, HashMap<String, String> extra) {
        // extra must not be null. An empty map adds nothing; otherwise HashMap.toString is
        // appended. For example, key ad_click, line CSJ and extra {posId=1} give "[ad_click] CSJ
        // {posId=1}".
        ADLog.d("[" + key + "] " + line + (extra.isEmpty() ? "" : " " + extra));
    }
}
