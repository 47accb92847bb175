// Plain stand-in for Huawei Mobile Services (com.huawei.hms.iap.entity), which no registry serves.
// The stand-in store answers in one page, so the continuation token is only kept.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {

    private int priceType;
    private String continuationToken;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }
}
