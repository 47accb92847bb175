package com.norrovex.adbase.type;

/**
 * 广告类型
 */
public enum ADType {
    // 开屏
    SPLASH,
    // 横幅
    BANNER,
    // 预加载激励视频
    PRELOAD_REWARD_VIDEO,
    // 渲染预加载的激励视频
    RENDER_REWARD_VIDEO,
    // 激励视频
    REWARD_VIDEO,
    // 插屏
    INSERT_SCREEN,
    // 插屏弹窗
    INSERT_POP,
    // 弹窗
    DIALOG_BANNER,
    // 预加载弹窗
    PRELOAD_DIALOG,
    // 渲染预加载的弹窗
    RENDER_DIALOG,
    // 积分墙
    OFFERWALL_BANNER,
    // 预加载积分墙
    PRELOAD_OFFERWALL_BANNER,
    // 渲染预加载的积分墙
    RENDER_OFFERWALL_BANNER
}
