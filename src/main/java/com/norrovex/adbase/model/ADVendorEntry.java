/*
 * Immutable vendor and position id pair produced by PosIdUtils.fetchEntry. The vendor is never
 * null there, but posId may be empty when the id had nothing after the separator.
 */
package com.norrovex.adbase.model;

import com.norrovex.adbase.type.ADVendorType;

/**
 * 一个广告位：厂商与该厂商的广告位 id
 */
public class ADVendorEntry {

    private final ADVendorType vendorType;
    private final String posId;

    public ADVendorEntry(ADVendorType vendorType, String posId) {
        this.vendorType = vendorType;
        this.posId = posId;
    }

    public ADVendorType getVendorType() {
        return vendorType;
    }

    public String getPosId() {
        return posId;
    }
}
