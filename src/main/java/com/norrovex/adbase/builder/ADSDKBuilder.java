/*
 * Collects the global ad settings through the nested Builder and, as the last step of
 * construction, hands itself to InitializeManager. The Builder only stores values. build creates
 * the ADSDKBuilder, whose constructor copies every field and then calls init, so building twice
 * runs init twice. The instance has no setters, so its values are fixed once built and are read
 * back through the getters.
 */
package com.norrovex.adbase.builder;

import android.app.Application;
import android.content.Context;

import com.norrovex.adbase.InitializeManager;
import com.norrovex.adbase.type.ADStrategy;

/**
 * Global ad configuration. Constructing it through Builder.build() initializes InitializeManager,
 * which loads and initializes every vendor loader.
 */
public class ADSDKBuilder {

    private Application application;
    private Context context;
    private String mainActivityName;
    private HelperBuilder helperBuilder;
    private String apkChannel;
    private boolean isDebug;
    private boolean isMainProcess;
    /**
     * Holds the caller's array itself, not a copy, so changes to that array after build are seen
     * through getVendors.
     */
    private IVendor[] vendors;
    private boolean isScreenVertical;
    private ADStrategy strategy;

    public ADSDKBuilder(Builder builder) {
        this.application = builder.application;
        this.context = builder.context;
        this.mainActivityName = builder.mainActivityName;
        this.helperBuilder = builder.helperBuilder;
        this.apkChannel = builder.apkChannel;
        this.isDebug = builder.isDebug;
        this.isMainProcess = builder.isMainProcess;
        this.vendors = builder.vendors;
        this.isScreenVertical = builder.isScreenVertical;
        this.strategy = builder.strategy;
        // Must stay after the field copies, because init reads them through the getters. Throws if
        // any vendor loader cannot be loaded.
        InitializeManager.getInstance().init(this);
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isMainProcess() {
        return isMainProcess;
    }

    public IVendor[] getVendors() {
        return vendors;
    }

    public String getApkChannel() {
        return apkChannel;
    }

    /**
     * No separate default channel is configured, so the apk channel is the default.
     */
    public String getApkDefaultChannel() {
        return apkChannel;
    }

    public boolean isScreenVertical() {
        return isScreenVertical;
    }

    public ADStrategy getStrategy() {
        return strategy;
    }

    /**
     * All setters return this for chaining and may be called in any order before build.
     */
    public static class Builder {
        private Application application;
        private Context context;
        private String mainActivityName;
        private HelperBuilder helperBuilder;
        private String apkChannel;
        private boolean isDebug;
        private boolean isMainProcess;
        private IVendor[] vendors;
        /**
         * Portrait is the default when isScreenVertical is never called.
         */
        private boolean isScreenVertical = true;
        /**
         * LOCAL_SEQUENCE is used when setADStrategy is never called.
         */
        private ADStrategy strategy = ADStrategy.LOCAL_SEQUENCE;

        public Builder() {
        }

        /**
         * Passing null leaves both context and application null; nothing here checks it.
         */
        public Builder with(Application application) {
            // The same Application object serves as both the Context and the Application.
            this.context = application;
            this.application = application;
            return this;
        }

        public Builder setMainActivityName(String mainActivityName) {
            this.mainActivityName = mainActivityName;
            return this;
        }

        public Builder setHelperBuilder(HelperBuilder helperBuilder) {
            this.helperBuilder = helperBuilder;
            return this;
        }

        /**
         * getApkChannel and getApkDefaultChannel both return this value.
         */
        public Builder setApkChannel(String apkChannel) {
            this.apkChannel = apkChannel;
            return this;
        }

        /**
         * False unless set; the flag is only stored and returned by isDebug.
         */
        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder isMainProcess(boolean isMainProcess) {
            this.isMainProcess = isMainProcess;
            return this;
        }

        /**
         * Array order is the order in which vendors are initialized and, under LOCAL_SEQUENCE,
         * the order in which their ids are tried.
         */
        public Builder setADVendorsOrder(IVendor[] vendors) {
            // Stored as given, so a null array stays null and is passed on to init.
            this.vendors = vendors;
            return this;
        }

        public Builder isScreenVertical(boolean isScreenVertical) {
            this.isScreenVertical = isScreenVertical;
            return this;
        }

        public Builder setADStrategy(ADStrategy strategy) {
            // A null argument replaces the LOCAL_SEQUENCE default with null.
            this.strategy = strategy;
            return this;
        }

        /**
         * Each call constructs a new ADSDKBuilder and so runs InitializeManager init again with
         * the current values.
         */
        public ADSDKBuilder build() {
            return new ADSDKBuilder(this);
        }
    }
}
