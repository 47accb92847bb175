package com.norrovex.union.model.vivo;

/**
 * VivoPayParams.getPayWay falls back to PAY_USE_VIVO_UI for any unmatched string.
 */
public enum VivoPayWay {
    //支付渠道类型
    PAY_USE_VIVO_UI, // 使用vivo的支付UI，可以使用更多的支付方式
    PAY_USE_WECHAT, // 微信渠道支付
    PAY_USE_ALIPAY //支付宝支付
}
