package com.norrovex.union.core;

import com.norrovex.union.UnionManager;
import com.norrovex.union.builder.UnionParamsBuilder;
import com.norrovex.union.callback.BaseCallback;
import com.norrovex.union.callback.UnionAbsCallback;

/**
 * <p>类描述：核心处理类</p>
 */
public class UnionSDK {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private volatile static UnionSDK INSTANCE = null;

    private UnionVendorImpl mUnionVendorImpl;

    private UnionSDK() {

    }

    public static UnionSDK getInstance() {
        if (INSTANCE == null) {
            synchronized (UnionSDK.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UnionSDK();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Caches the first non-null UnionVendorImpl. Returns null until a UnionPlatformBuilder has
     * been built. A later re-init in UnionManager does not replace the cached instance.
     */
    private UnionVendorImpl getUnionVendorImpl() {
        if (mUnionVendorImpl == null) {
            mUnionVendorImpl = UnionManager.getInstance().getUnionVendorImpl();
        }
        return mUnionVendorImpl;
    }

    /**
     * 登录
     *
     * @param mUnionParamsBuilder 请求联运渠道参数
     * @param mAbsCallback        回调 处理
     */
    public void login(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        // Validation errors are thrown to the caller. Failures inside the vendor call are logged
        // by UnionVendorImpl and answered through the callback as an error.
        checkParamsNotNullAndLegal(mUnionParamsBuilder, mAbsCallback);
        // Throws NullPointerException if called before the platform builder is built.
        getUnionVendorImpl().login(mUnionParamsBuilder, mAbsCallback);
    }


    /**
     * 支付
     *
     * @param mUnionParamsBuilder 请求联运渠道参数
     * @param mAbsCallback        回调 处理
     */
    public void pay(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        checkParamsNotNullAndLegal(mUnionParamsBuilder, mAbsCallback);
        getUnionVendorImpl().pay(mUnionParamsBuilder, mAbsCallback);
    }


    /**
     * 查询订单
     *
     * @param mUnionParamsBuilder 请求联运渠道参数
     * @param mAbsCallback        回调 处理
     */
    public void queryOrderInfo(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        checkParamsNotNullAndLegal(mUnionParamsBuilder, mAbsCallback);
        getUnionVendorImpl().queryOrderInfo(mUnionParamsBuilder, mAbsCallback);
    }


    /**
     * 消耗 订单
     *
     * @param mUnionParamsBuilder 请求联运渠道参数
     * @param mAbsCallback        回调 处理
     */
    public void consumePurchase(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        checkParamsNotNullAndLegal(mUnionParamsBuilder, mAbsCallback);
        getUnionVendorImpl().consumePurchase(mUnionParamsBuilder, mAbsCallback);
    }


    /**
     * 补单
     *
     * @param mUnionParamsBuilder 请求联运渠道参数
     * @param mAbsCallback        回调 处理
     */
    public void supplyOrderNumber(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        checkParamsNotNullAndLegal(mUnionParamsBuilder, mAbsCallback);
        getUnionVendorImpl().supplyOrderNumber(mUnionParamsBuilder, mAbsCallback);
    }

    /**
     * 退出应用
     *
     * @param mUnionParamsBuilder 请求联运渠道参数
     * @param mAbsCallback        回调 处理
     */
    public void exitApp(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        checkParamsNotNullAndLegal(mUnionParamsBuilder, mAbsCallback);
        getUnionVendorImpl().exitApp(mUnionParamsBuilder, mAbsCallback);
    }


    /**
     * 检查更新
     *
     * @param mUnionParamsBuilder 请求联运渠道参数
     * @param mAbsCallback        回调 处理
     */
    public void checkNewestVersion(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        checkParamsNotNullAndLegal(mUnionParamsBuilder, mAbsCallback);
        getUnionVendorImpl().checkNewestVersion(mUnionParamsBuilder, mAbsCallback);
    }


    /**
     * 查询实名认证
     *
     * @param mUnionParamsBuilder 请求联运渠道参数
     * @param mAbsCallback        回调 处理
     */
    public void queryRealNameAuthentication(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        checkParamsNotNullAndLegal(mUnionParamsBuilder, mAbsCallback);
        getUnionVendorImpl().queryRealNameAuthentication(mUnionParamsBuilder, mAbsCallback);
    }


    /**
     * 实名认证
     *
     * @param mUnionParamsBuilder 请求联运渠道参数
     * @param mAbsCallback        回调 处理
     */
    public void doRealNameAuthenticate(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        checkParamsNotNullAndLegal(mUnionParamsBuilder, mAbsCallback);
        getUnionVendorImpl().doRealNameAuthenticate(mUnionParamsBuilder, mAbsCallback);
    }


    /**
     * Every public entry point runs this first.
     */
    private void checkParamsNotNullAndLegal(UnionParamsBuilder mUnionParamsBuilder, BaseCallback mAbsCallback) {
        if (mUnionParamsBuilder == null || mAbsCallback == null) {
            throw new NullPointerException("unionParamsBuilder and callback must not be null");
        }
        // A callback implementing only BaseCallback is rejected with IllegalArgumentException; it
        // must extend UnionAbsCallback.
        if (!(mAbsCallback instanceof UnionAbsCallback)) {
            throw new IllegalArgumentException("callback must instance of UnionAbsCallback");
        }
    }

}
