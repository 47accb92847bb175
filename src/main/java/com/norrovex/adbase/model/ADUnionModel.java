/*
 * Fluent holder for the app name and description. create() gives an empty model, each setter
 * returns the same object for chaining, and fields that were never set read as null.
 */
package com.norrovex.adbase.model;

/**
 * 开屏广告底部展示的应用名称与描述
 */
public class ADUnionModel {

    private String appName;
    private String appDesc;

    public static ADUnionModel create() {
        return new ADUnionModel();
    }

    public ADUnionModel setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public ADUnionModel setAppDesc(String appDesc) {
        this.appDesc = appDesc;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }
}
