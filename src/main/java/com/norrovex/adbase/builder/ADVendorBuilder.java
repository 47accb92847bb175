/*
 * Holds one vendor's ad configuration and serves it through the IVendor getters: its type, app id,
 * id maps for each ad format, and banner and dialog sizes. Values are set on the nested Builder
 * and copied into fields by the constructor. The fields have no setters, though the maps are
 * shared with the caller. Only two size pairs are stored, so every landscape, insert-screen and
 * offer-wall size getter answers with the banner or dialog pair.
 */
package com.norrovex.adbase.builder;

import com.norrovex.adbase.model.PledgeEntry;
import com.norrovex.adbase.type.ADVendorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告厂商 构造器
 * Sizes left unset stay 0, which the vendor loaders read as "use the SDK's own size". Landscape
 * sizes are the configured sizes; insert-pop and offer-wall ads use the dialog size.
 */
public class ADVendorBuilder implements IVendor {

    private ADVendorType adVendorType;
    private String appId;
    /**
     * Keyed by a String, each key holding an array of ids. The HashMap is the caller's own object,
     * not a copy, so edits made after build show through the getter.
     */
    private HashMap<String, String[]> channelSplashIds;
    private HashMap<String, String[]> channelBannerIds;
    private HashMap<String, String[]> channelVideoIds;
    private HashMap<String, String[]> channelDialogIds;
    private HashMap<String, String[]> channelInsertScreenIds;
    private int bannerWidth;
    private int bannerHeight;
    private int dialogWidth;
    private int dialogHeight;
    /**
     * Starts empty and nothing in this class adds to it. getPledgeEntries returns the list itself,
     * so callers that add entries change this instance.
     */
    private final List<PledgeEntry> pledgeEntries = new ArrayList<>();

    /**
     * The Builder constructor is private, so this is the only way to obtain one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies each value from the Builder, so later changes to the Builder do not affect this
     * instance, though the id maps are shared by reference.
     */
    public ADVendorBuilder(Builder builder) {
        this.adVendorType = builder.adVendorType;
        this.appId = builder.appId;
        this.channelSplashIds = builder.channelSplashIds;
        this.channelBannerIds = builder.channelBannerIds;
        this.channelVideoIds = builder.channelVideoIds;
        this.channelDialogIds = builder.channelDialogIds;
        this.channelInsertScreenIds = builder.channelInsertScreenIds;
        this.bannerWidth = builder.bannerWidth;
        this.bannerHeight = builder.bannerHeight;
        this.dialogWidth = builder.dialogWidth;
        this.dialogHeight = builder.dialogHeight;
    }

    @Override
    public ADVendorType getVendorType() {
        return adVendorType;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public List<PledgeEntry> getPledgeEntries() {
        return pledgeEntries;
    }

    @Override
    public HashMap<String, String[]> getChannelSplashIds() {
        return channelSplashIds;
    }

    @Override
    public HashMap<String, String[]> getChannelBannerIds() {
        return channelBannerIds;
    }

    @Override
    public HashMap<String, String[]> getChannelVideoIds() {
        return channelVideoIds;
    }

    @Override
    public HashMap<String, String[]> getChannelDialogIds() {
        return channelDialogIds;
    }

    @Override
    public HashMap<String, String[]> getChannelInsertScreenIds() {
        return channelInsertScreenIds;
    }

    @Override
    public int getBannerWidth() {
        return bannerWidth;
    }

    @Override
    public int getBannerHeight() {
        return bannerHeight;
    }

    /**
     * Same values as the portrait banner size; no separate landscape size is stored.
     */
    @Override
    public int getBannerLandscapeWidth() {
        return bannerWidth;
    }

    @Override
    public int getBannerLandscapeHeight() {
        return bannerHeight;
    }

    @Override
    public int getDialogWidth() {
        return dialogWidth;
    }

    @Override
    public int getDialogHeight() {
        return dialogHeight;
    }

    /**
     * Returns the portrait dialog size; no separate landscape dialog size exists.
     */
    @Override
    public int getDialogLandscapeWidth() {
        return dialogWidth;
    }

    @Override
    public int getDialogLandscapeHeight() {
        return dialogHeight;
    }

    @Override
    public int getInsertScreenPopWidth() {
        return dialogWidth;
    }

    @Override
    public int getInsertScreenPopHeight() {
        return dialogHeight;
    }

    @Override
    public int getOfferWallWidth() {
        return dialogWidth;
    }

    @Override
    public int getOfferWallHeight() {
        return dialogHeight;
    }

    public static class Builder {
        private ADVendorType adVendorType;
        private String appId;
        private HashMap<String, String[]> channelSplashIds;
        private HashMap<String, String[]> channelBannerIds;
        private HashMap<String, String[]> channelVideoIds;
        private HashMap<String, String[]> channelDialogIds;
        private HashMap<String, String[]> channelInsertScreenIds;
        /**
         * Sizes stay 0 when setBannerWH or setDialogWH is never called.
         */
        private int bannerWidth;
        private int bannerHeight;
        private int dialogWidth;
        private int dialogHeight;

        private Builder() {
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Left null if never called, and getVendorType then returns null.
         */
        public Builder setAdVendorType(ADVendorType adVendorType) {
            this.adVendorType = adVendorType;
            return this;
        }

        /**
         * The map is kept by reference, and a null map is stored as null.
         */
        public Builder setChannelSplashIds(HashMap<String, String[]> channelSplashIds) {
            this.channelSplashIds = channelSplashIds;
            return this;
        }

        public Builder setChannelBannerIds(HashMap<String, String[]> channelBannerIds) {
            this.channelBannerIds = channelBannerIds;
            return this;
        }

        public Builder setChannelVideoIds(HashMap<String, String[]> channelVideoIds) {
            this.channelVideoIds = channelVideoIds;
            return this;
        }

        public Builder setChannelDialogIds(HashMap<String, String[]> channelDialogIds) {
            this.channelDialogIds = channelDialogIds;
            return this;
        }

        public Builder setChannelInsertScreenIds(HashMap<String, String[]> channelInsertScreenIds) {
            this.channelInsertScreenIds = channelInsertScreenIds;
            return this;
        }

        /**
         * -1 表示铺满
         */
        public Builder setBannerWH(int width, int height) {
            // Both values are stored as given with no range check, so -1 and 0 pass through
            // unchanged.
            this.bannerWidth = width;
            this.bannerHeight = height;
            return this;
        }

        /**
         * Stored without range checks and returned by eight getters: portrait and landscape
         * dialog, insert-screen and offer-wall. For example, setDialogWH(300, 250) makes
         * getOfferWallHeight return 250.
         */
        public Builder setDialogWH(int width, int height) {
            this.dialogWidth = width;
            this.dialogHeight = height;
            return this;
        }

        /**
         * Can be called more than once, and each result copies the Builder's current values.
         */
        public ADVendorBuilder build() {
            return new ADVendorBuilder(this);
        }
    }
}
