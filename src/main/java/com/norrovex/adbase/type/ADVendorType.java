/*
 * The vendor names equal the constant names, so a name read from logs or server config maps back
 * to its constant through getADVendorType.
 */
package com.norrovex.adbase.type;

/**
 * Each constant carries the vendor name used in log entries and id configurations, and
 * getADVendorClassName maps it to the loader class of its module.
 */
public enum ADVendorType {
    CSJ("CSJ"),
    GDT("GDT"),
    KUAI_SHOU("KUAI_SHOU"),
    VIVO("VIVO"),
    OPPO("OPPO"),
    HUAWEI("HUAWEI");

    private final String vendor;

    ADVendorType(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * Matching ignores case. An unknown or null name gives null.
     */
    public static ADVendorType getADVendorType(String vendorType) {
        for (ADVendorType type : values()) {
            // equalsIgnoreCase returns false for null, which is how a null name falls through to
            // the final return.
            if (type.getVendor().equalsIgnoreCase(vendorType)) {
                return type;
            }
        }
        return null;
    }

    /**
     * A null vendor gives an empty name, so Class.forName fails and init reports the missing
     * module.
     */
    public static String getADVendorClassName(ADVendorType vendorType) {
        // Each branch picks one loader class name; for example, KUAI_SHOU gives
        // com.norrovex.ad.kuaishou.KuaiShouLoaderImpl. The loaders are found by these strings, so
        // each must match the real class name. A new constant needs its own branch, or it gets the
        // empty name.
        String className = "";
        if (vendorType == CSJ) {
            className = "com.norrovex.ad.csj.CSJLoaderImpl";
        } else if (vendorType == GDT) {
            className = "com.norrovex.ad.gdt.GDTLoaderImpl";
        } else if (vendorType == KUAI_SHOU) {
            className = "com.norrovex.ad.kuaishou.KuaiShouLoaderImpl";
        } else if (vendorType == VIVO) {
            className = "com.norrovex.ad.vivo.VIVOLoaderImpl";
        } else if (vendorType == OPPO) {
            className = "com.norrovex.ad.oppo.OPPOLoaderImpl";
        } else if (vendorType == HUAWEI) {
            className = "com.norrovex.ad.huawei.HuaWeiLoaderImpl";
        }
        return className;
    }
}
