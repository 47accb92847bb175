/*
 * The fields are public and named after the JSON keys so that Gson can fill and write them by
 * reflection; renaming one silently drops that value. Absent numbers stay 0, so a missing adClose
 * leaves ads on and a missing rvCache leaves preloading off. An absent list stays null, which
 * PosIdUtils.generateIdsEntry reports as not configured.
 */
package com.norrovex.adbase.model;

import java.util.List;

/**
 * 服务端下发的分层广告配置（slct/ad/getAdConfig 的 data），以 Gson 解析与保存
 */
public class ADStratifiedModel {

    /**
     * 广告开关，非 0 表示关闭广告
     */
    public int adClose;
    /**
     * 广告标记，用于日志
     */
    public String adTag;
    /**
     * 是否启用激励视频预加载，1 表示启用
     */
    public int rvCache;
    /**
     * 激励视频预加载超时时间（毫秒）
     */
    public int rvTimeout;

    // 各广告类型的广告位，按顺序尝试
    public List<PosId> splashIds;
    public List<PosId> bannerIds;
    public List<PosId> videoIds;
    public List<PosId> insertScreenIds;
    public List<PosId> insertPopIds;
    public List<PosId> dialogIds;
    public List<PosId> offerWallsIds;

    /**
     * 一个广告位：厂商名（ADVendorType.getVendor()）、广告位 id 与尝试概率（1-99 为百分比，其余总是尝试）
     */
    public static class PosId {
        public String vendor;
        public String posId;
        public int jump;
    }
}
