// Plain stand-in for Huawei Mobile Services ads (HMS Ads Kit, com.huawei.hms.ads.AdParam), which no registry serves.
// The request parameters of a load; the app sets none.
package com.huawei.hms.ads;

public class AdParam {

    private AdParam() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdParam build() {
            return new AdParam();
        }
    }
}
