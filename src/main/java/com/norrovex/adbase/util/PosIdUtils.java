/*
 * Turns both id sources into the same ADStratifiedEntry form and back. generateIdsEntry encodes
 * server-sent PosId lists, generateLocalIdsEntry encodes each vendor's ids for the current
 * channel, and fetchEntry splits one encoded id into an ADVendorEntry.
 */
package com.norrovex.adbase.util;

import android.text.TextUtils;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.builder.IVendor;
import com.norrovex.adbase.model.ADIdsEntry;
import com.norrovex.adbase.model.ADStratifiedEntry;
import com.norrovex.adbase.model.ADStratifiedModel;
import com.norrovex.adbase.model.ADVendorEntry;
import com.norrovex.adbase.type.ADVendorType;

import java.util.HashMap;
import java.util.List;

/**
 * 广告位 id 的编码与解析
 * An id in an ADStratifiedEntry is "VENDOR:posId", e.g. "HUAWEI:testw6vs28auh3"; the posId may be
 * empty, which the vendor then refuses.
 */
public class PosIdUtils {

    private static final String SEPARATOR = ":";

    /**
     * 解析一个广告位 id，厂商未知时返回 null
     */
    public static ADVendorEntry fetchEntry(String id) {
        if (id == null) {
            return null;
        }
        // Only the first separator splits, so "GDT:12:34" gives vendor GDT and posId "12:34". An
        // id with no separator, such as "csj", is all vendor, is matched ignoring case, and gets
        // an empty posId.
        int index = id.indexOf(SEPARATOR);
        String vendor = index < 0 ? id : id.substring(0, index);
        String posId = index < 0 ? "" : id.substring(index + 1);
        ADVendorType vendorType = ADVendorType.getADVendorType(vendor);
        if (vendorType == null) {
            ADLog.e("unknown ad vendor in id = " + id);
            return null;
        }
        return new ADVendorEntry(vendorType, posId);
    }

    /**
     * 服务端配置的一种广告类型 -> 广告位顺序；未配置时返回 null
     */
    public static ADStratifiedEntry generateIdsEntry(List<ADStratifiedModel.PosId> posIds) {
        if (posIds == null) {
            return null;
        }
        ADStratifiedEntry entry = new ADStratifiedEntry();
        for (ADStratifiedModel.PosId posId : posIds) {
            // A null posId becomes empty. A null vendor becomes the text "null", which fetchEntry
            // later rejects as unknown. An empty list still returns an empty entry, so callers can
            // tell "configured but empty" apart from "not configured".
            entry.add(posId.vendor + SEPARATOR + (posId.posId != null ? posId.posId : ""), posId.jump);
        }
        return entry;
    }

    /**
     * 本地配置：按厂商顺序，取每个厂商在当前渠道下的广告位 id，总是尝试
     */
    public static ADIdsEntry generateLocalIdsEntry(IVendor[] vendors) {
        ADIdsEntry idsEntry = new ADIdsEntry();
        String channel = InitializeManager.getInstance().getApkChannel();
        // Vendors are walked in array order, and each vendor's ids are appended after the previous
        // vendor's, so the first vendor's ids are tried first.
        for (IVendor vendor : vendors) {
            String vendorName = vendor.getVendorType().getVendor();
            addChannelIds(idsEntry.getSplashEntry(), vendorName, vendor.getChannelSplashIds(), channel);
            addChannelIds(idsEntry.getBannerEntry(), vendorName, vendor.getChannelBannerIds(), channel);
            addChannelIds(idsEntry.getVideoEntry(), vendorName, vendor.getChannelVideoIds(), channel);
            addChannelIds(idsEntry.getInsertScreenEntry(), vendorName, vendor.getChannelInsertScreenIds(), channel);
            addChannelIds(idsEntry.getDialogEntry(), vendorName, vendor.getChannelDialogIds(), channel);
        }
        return idsEntry;
    }

    private static void addChannelIds(ADStratifiedEntry entry, String vendorName,
                                      HashMap<String, String[]> channelIds, String channel) {
        // A missing map, an empty channel, or a channel with no ids adds nothing, so that vendor
        // is simply left out of this order.
        if (channelIds == null || TextUtils.isEmpty(channel) || channelIds.get(channel) == null) {
            return;
        }
        for (String posId : channelIds.get(channel)) {
            // Jump 0 makes every local id always tried.
            entry.add(vendorName + SEPARATOR + posId, 0);
        }
    }
}
