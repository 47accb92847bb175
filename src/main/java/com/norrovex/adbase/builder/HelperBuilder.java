/*
 * Fluent builder: create() returns a fresh instance, and enableHelper stores the flag and returns
 * the same builder for chaining.
 */
package com.norrovex.adbase.builder;

/**
 * 帮助界面配置
 */
public class HelperBuilder {

    private boolean enableHelper;

    public static HelperBuilder create() {
        return new HelperBuilder();
    }

    public HelperBuilder enableHelper(boolean enableHelper) {
        this.enableHelper = enableHelper;
        return this;
    }
}
