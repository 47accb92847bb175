package com.norrovex.adbase.model;

/**
 * 厂商的保底广告配置
 */
public class PledgeEntry {
}
