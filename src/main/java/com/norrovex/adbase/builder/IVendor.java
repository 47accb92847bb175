/*
 * Describes one ad vendor's setup: its type, its app id, its fallback entries, position ids per
 * channel for five ad kinds, and portrait and landscape sizes. PosIdUtils.generateLocalIdsEntry
 * reads the vendor name and looks up each id map by the current channel. It skips a null map or a
 * channel with no entry. Within a channel, the array order becomes the order in which those ids
 * are tried.
 */
package com.norrovex.adbase.builder;

import com.norrovex.adbase.model.PledgeEntry;
import com.norrovex.adbase.type.ADVendorType;

import java.util.HashMap;
import java.util.List;

/**
 * <p>类描述：广告厂商配置接口</p>
 */
public interface IVendor {

    ADVendorType getVendorType();

    String getAppId();

    List<PledgeEntry> getPledgeEntries();

    /**
     * 各渠道的广告位 id，key 为渠道名
     */
    HashMap<String, String[]> getChannelSplashIds();

    HashMap<String, String[]> getChannelBannerIds();

    HashMap<String, String[]> getChannelVideoIds();

    HashMap<String, String[]> getChannelDialogIds();

    HashMap<String, String[]> getChannelInsertScreenIds();

    int getBannerWidth();

    int getBannerHeight();

    int getBannerLandscapeWidth();

    int getBannerLandscapeHeight();

    int getDialogWidth();

    int getDialogHeight();

    int getDialogLandscapeWidth();

    int getDialogLandscapeHeight();

    int getInsertScreenPopWidth();

    int getInsertScreenPopHeight();

    int getOfferWallWidth();

    int getOfferWallHeight();
}
