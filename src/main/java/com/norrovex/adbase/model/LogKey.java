/*
 * Three ad events, each mapped to the key string that logs report. getValue returns that string;
 * for example, CLICK_AD gives ad_click.
 */
package com.norrovex.adbase.model;

/**
 * 广告日志事件，value 为上报的事件 key
 */
public enum LogKey {
    SHOW_SUCCESS("ad_show_success"),
    SHOW_FAIL("ad_show_fail"),
    CLICK_AD("ad_click");

    private final String value;

    LogKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
