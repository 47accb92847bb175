/*
 * Holds seven independent try orders, one per ad kind. Each is created empty with this object and
 * is never replaced. Every getter returns the same mutable ADStratifiedEntry each time, so callers
 * fill it in place through add. PosIdUtils.generateLocalIdsEntry fills splash, banner, video,
 * insert screen and dialog, and leaves insert pop and offer wall empty.
 */
package com.norrovex.adbase.model;

/**
 * 本地配置生成的各广告类型的广告位顺序
 */
public class ADIdsEntry {

    private final ADStratifiedEntry splashEntry = new ADStratifiedEntry();
    private final ADStratifiedEntry bannerEntry = new ADStratifiedEntry();
    private final ADStratifiedEntry videoEntry = new ADStratifiedEntry();
    private final ADStratifiedEntry insertScreenEntry = new ADStratifiedEntry();
    private final ADStratifiedEntry insertPopEntry = new ADStratifiedEntry();
    private final ADStratifiedEntry dialogEntry = new ADStratifiedEntry();
    private final ADStratifiedEntry offerWallEntry = new ADStratifiedEntry();

    public ADStratifiedEntry getSplashEntry() {
        return splashEntry;
    }

    public ADStratifiedEntry getBannerEntry() {
        return bannerEntry;
    }

    public ADStratifiedEntry getVideoEntry() {
        return videoEntry;
    }

    public ADStratifiedEntry getInsertScreenEntry() {
        return insertScreenEntry;
    }

    public ADStratifiedEntry getInsertPopEntry() {
        return insertPopEntry;
    }

    public ADStratifiedEntry getDialogEntry() {
        return dialogEntry;
    }

    public ADStratifiedEntry getOfferWallEntry() {
        return offerWallEntry;
    }
}
