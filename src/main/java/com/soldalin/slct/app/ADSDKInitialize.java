/*
 * Supplies the ad library's startup configuration. init builds six vendor configurations, each
 * with an app id, sizes, and one-entry id maps for splash, banner, video, dialog and insert-screen
 * positions keyed by App.CHANNEL. UnionUtils checks then choose either the first three vendors
 * together or a single vendor that matches the build's channel. That array is passed to
 * setADVendorsOrder. init finishes by calling build on the builder it was handed. All six
 * configurations are created on every call, including those that are not selected.
 */
package com.soldalin.slct.app;

import android.app.Application;

import com.norrovex.adbase.builder.ADSDKBuilder;
import com.norrovex.adbase.builder.ADVendorBuilder;
import com.norrovex.adbase.builder.HelperBuilder;
import com.norrovex.adbase.builder.IADSDKInitial;
import com.norrovex.adbase.builder.IVendor;
import com.norrovex.adbase.type.ADStrategy;
import com.norrovex.adbase.type.ADVendorType;
import com.norrovex.adbase.util.StarryUtils;
import com.soldalin.slct.AppActivity;
import com.soldalin.slct.util.UnionUtils;

import java.util.HashMap;

public class ADSDKInitialize implements IADSDKInitial {
    /**
     * The library calls this with the Application and its own builder. Nothing is returned, so the
     * only effect is the final build() call on that builder.
     */
    @Override
    public void init(Application application, ADSDKBuilder.Builder builder) {
        // Every id map below holds exactly one key, this channel, so only ids for the running
        // channel are registered.
        String channel = App.CHANNEL;
        // Only used to pick the kuaishouBuilder dialog size below.
        int screenWidth = StarryUtils.getScreenWidth(application.getApplicationContext());
        // Each map maps the channel to an array of position ids; here every array has a single
        // element.
        HashMap<String, String[]> csjSplashIds = new HashMap<>();
        csjSplashIds.put(channel, new String[]{"YOUR_CSJ_SPLASH_ID"});
        HashMap<String, String[]> csjBannerIds = new HashMap<>();
        csjBannerIds.put(channel, new String[]{"YOUR_CSJ_BANNER_ID"});
        HashMap<String, String[]> csjVideoIds = new HashMap<>();
        csjVideoIds.put(channel, new String[]{"YOUR_CSJ_VIDEO_ID"});
        HashMap<String, String[]> csjInsertScreenIds = new HashMap<>();
        csjInsertScreenIds.put(channel, new String[]{"YOUR_CSJ_INSERT_SCREEN_ID"});
        HashMap<String, String[]> csjDialogIds = new HashMap<>();
        csjDialogIds.put(channel, new String[]{"YOUR_CSJ_DIALOG_ID"});
        // The first vendor gets a fixed 375x75 banner and a 260x180 dialog.
        ADVendorBuilder csjVendor = ADVendorBuilder.builder()
            .setAppId("YOUR_CSJ_APP_ID")
            .setAdVendorType(ADVendorType.CSJ)
            .setChannelSplashIds(csjSplashIds)
            .setChannelBannerIds(csjBannerIds)
            .setChannelVideoIds(csjVideoIds)
            .setChannelDialogIds(csjDialogIds)
            .setChannelInsertScreenIds(csjInsertScreenIds)
            .setBannerWH(375, 75)
            .setDialogWH(260, 180)
            .build();

        // The second vendor uses the same id layout and banner size, but a shorter 260x145 dialog.
        HashMap<String, String[]> gdtSplashIds = new HashMap<>();
        gdtSplashIds.put(channel, new String[]{"YOUR_GDT_SPLASH_ID"});
        HashMap<String, String[]> gdtBannerIds = new HashMap<>();
        gdtBannerIds.put(channel, new String[]{"YOUR_GDT_BANNER_ID"});
        HashMap<String, String[]> gdtVideoIds = new HashMap<>();

        gdtVideoIds.put(channel, new String[]{"YOUR_GDT_VIDEO_ID"});
        HashMap<String, String[]> gdtInsertScreenIds = new HashMap<>();
        gdtInsertScreenIds.put(channel, new String[]{"YOUR_GDT_INSERT_SCREEN_ID"});
        HashMap<String, String[]> gdtDialogIds = new HashMap<>();
        gdtDialogIds.put(channel, new String[]{"YOUR_GDT_DIALOG_ID"});
        ADVendorBuilder gdtVendor = ADVendorBuilder.builder()
            .setAppId("YOUR_GDT_APP_ID")
            .setAdVendorType(ADVendorType.GDT)
            .setChannelSplashIds(gdtSplashIds)
            .setChannelBannerIds(gdtBannerIds)
            .setChannelVideoIds(gdtVideoIds)
            .setChannelDialogIds(gdtDialogIds)
            .setChannelInsertScreenIds(gdtInsertScreenIds)
            .setBannerWH(375, 75)
            .setDialogWH(260, 145)
            .build();

        // The third vendor's maps follow the same one-channel, one-id pattern as the first two.
        HashMap<String, String[]> kuaishouSplashIds = new HashMap<>();
        kuaishouSplashIds.put(channel, new String[]{"YOUR_KUAISHOU_SPLASH_ID"});
        HashMap<String, String[]> kuaishouBannerIds = new HashMap<>();
        kuaishouBannerIds.put(channel, new String[]{"YOUR_KUAISHOU_BANNER_ID"});
        HashMap<String, String[]> kuaishouVideoIds = new HashMap<>();
        kuaishouVideoIds.put(channel, new String[]{"YOUR_KUAISHOU_VIDEO_ID"});
        HashMap<String, String[]> kuaishouInsertScreenIds = new HashMap<>();
        kuaishouInsertScreenIds.put(channel, new String[]{"YOUR_KUAISHOU_INSERT_SCREEN_ID"});
        HashMap<String, String[]> kuaishouDialogIds = new HashMap<>();
        kuaishouDialogIds.put(channel, new String[]{"YOUR_KUAISHOU_DIALOG_ID"});
        // This is kept as a Builder instead of being built in one chain, because its dialog size
        // has to be chosen from the screen width first. Its banner width follows the screen width,
        // read here through application itself rather than through its application context.
        ADVendorBuilder.Builder kuaishouBuilder = ADVendorBuilder.builder()
            .setAppId("YOUR_KUAISHOU_APP_ID")
            .setAdVendorType(ADVendorType.KUAI_SHOU)
            .setChannelSplashIds(kuaishouSplashIds)
            .setChannelBannerIds(kuaishouBannerIds)
            .setChannelVideoIds(kuaishouVideoIds)
            .setChannelDialogIds(kuaishouDialogIds)
            .setChannelInsertScreenIds(kuaishouInsertScreenIds)
            .setBannerWH(StarryUtils.getScreenWidth(application), 140);
        // 1080 itself takes the larger size. For example, a width of 720 gives 563x438, while 1080
        // or 1440 gives 700x600.
        if (screenWidth < 1080) {
            kuaishouBuilder.setDialogWH(563, 438);
        } else {
            kuaishouBuilder.setDialogWH(700, 600);
        }
        // build() must come after the setDialogWH branch, or the chosen size would be missing from
        // the vendor.
        ADVendorBuilder kuaishouVendor = kuaishouBuilder.build();

        // The fourth vendor is used alone when its channel check matches.
        HashMap<String, String[]> vivoSplashIds = new HashMap<>();
        vivoSplashIds.put(channel, new String[]{"YOUR_VIVO_SPLASH_ID"});
        HashMap<String, String[]> vivoBannerIds = new HashMap<>();
        vivoBannerIds.put(channel, new String[]{"YOUR_VIVO_BANNER_ID"});
        HashMap<String, String[]> vivoVideoIds = new HashMap<>();
        vivoVideoIds.put(channel, new String[]{"YOUR_VIVO_VIDEO_ID"});
        HashMap<String, String[]> vivoDialogIds = new HashMap<>();
        vivoDialogIds.put(channel, new String[]{"YOUR_VIVO_DIALOG_ID"});
        HashMap<String, String[]> vivoInsertScreenIds = new HashMap<>();
        vivoInsertScreenIds.put(channel, new String[]{"YOUR_VIVO_INSERT_SCREEN_ID"});
        // Its banner is given as -1 by 80, and its dialog as 240x240.
        ADVendorBuilder vivoVendor = ADVendorBuilder.builder()
            .setAppId("YOUR_VIVO_APP_ID")
            .setAdVendorType(ADVendorType.VIVO)
            .setChannelSplashIds(vivoSplashIds)
            .setChannelBannerIds(vivoBannerIds)
            .setChannelVideoIds(vivoVideoIds)
            .setChannelDialogIds(vivoDialogIds)
            .setChannelInsertScreenIds(vivoInsertScreenIds)
            .setBannerWH(-1, 80)
            .setDialogWH(240, 240)
            .build();

        // The fifth vendor sets no banner or dialog size here, unlike the first four.
        HashMap<String, String[]> oppoSplashIds = new HashMap<>();
        oppoSplashIds.put(channel, new String[]{"YOUR_OPPO_SPLASH_ID"});
        HashMap<String, String[]> oppoBannerIds = new HashMap<>();
        oppoBannerIds.put(channel, new String[]{"YOUR_OPPO_BANNER_ID"});
        HashMap<String, String[]> oppoVideoIds = new HashMap<>();
        oppoVideoIds.put(channel, new String[]{"YOUR_OPPO_VIDEO_ID"});
        HashMap<String, String[]> oppoDialogIds = new HashMap<>();
        oppoDialogIds.put(channel, new String[]{"YOUR_OPPO_DIALOG_ID"});
        HashMap<String, String[]> oppoInsertScreenIds = new HashMap<>();
        oppoInsertScreenIds.put(channel, new String[]{"YOUR_OPPO_INSERT_SCREEN_ID"});
        ADVendorBuilder oppoVendor = ADVendorBuilder.builder()
            .setAppId("YOUR_OPPO_APP_ID")
            .setAdVendorType(ADVendorType.OPPO)
            .setChannelSplashIds(oppoSplashIds)
            .setChannelBannerIds(oppoBannerIds)
            .setChannelVideoIds(oppoVideoIds)
            .setChannelDialogIds(oppoDialogIds)
            .setChannelInsertScreenIds(oppoInsertScreenIds)
            .build();

        // The sixth vendor is configured just like the fifth, also without sizes.
        HashMap<String, String[]> huaweiSplashIds = new HashMap<>();
        huaweiSplashIds.put(channel, new String[]{"YOUR_HUAWEI_SPLASH_ID"});
        HashMap<String, String[]> huaweiBannerIds = new HashMap<>();
        huaweiBannerIds.put(channel, new String[]{"YOUR_HUAWEI_BANNER_ID"});
        HashMap<String, String[]> huaweiVideoIds = new HashMap<>();
        huaweiVideoIds.put(channel, new String[]{"YOUR_HUAWEI_VIDEO_ID"});
        HashMap<String, String[]> huaweiDialogIds = new HashMap<>();
        huaweiDialogIds.put(channel, new String[]{"YOUR_HUAWEI_DIALOG_ID"});
        HashMap<String, String[]> huaweiInsertScreenIds = new HashMap<>();
        huaweiInsertScreenIds.put(channel, new String[]{"YOUR_HUAWEI_INSERT_SCREEN_ID"});
        ADVendorBuilder huaweiVendor = ADVendorBuilder.builder()
            .setAppId("YOUR_HUAWEI_APP_ID")
            .setAdVendorType(ADVendorType.HUAWEI)
            .setChannelSplashIds(huaweiSplashIds)
            .setChannelBannerIds(huaweiBannerIds)
            .setChannelVideoIds(huaweiVideoIds)
            .setChannelDialogIds(huaweiDialogIds)
            .setChannelInsertScreenIds(huaweiInsertScreenIds)
            .build();

        // Starts as null. If isCommonSDK is false and none of the three channel checks match, null
        // is what reaches setADVendorsOrder.
        IVendor[] vendorArray = null;
        // The channel checks run in order and the first match wins, so exactly one vendor is
        // chosen on this path.
        if (!UnionUtils.isCommonSDK()) {
            if (UnionUtils.isVivoChannel()) {
                vendorArray = new IVendor[]{vivoVendor};
            } else if (UnionUtils.isOppoChannel()) {
                vendorArray = new IVendor[]{oppoVendor};
            }  else if (UnionUtils.isHuaweiChannel()) {
                vendorArray = new IVendor[]{huaweiVendor};
            }
        } else {
            // Order matters here: this array is the vendor order the library receives, and it is
            // paired with the STRATIFIED_PRIORITY strategy set below.
            vendorArray = new IVendor[]{csjVendor, gdtVendor, kuaishouVendor};
        }

        // The main activity is passed as a class-name string. The helper screen is turned off, the
        // channel, debug mode, main-process, portrait and strategy flags are set, and the chosen
        // vendors are registered. The closing build() applies all of it.
        builder.with(application)
            .setMainActivityName(AppActivity.class.getName())
            //帮助界面builder，若不需要显示帮助界面，用.enableHelper(false)
            .setHelperBuilder(HelperBuilder.create().enableHelper(false))
            .setApkChannel(channel)
            //Set whether the test environment or production mode
            .isDebug(true)
            .isMainProcess(true)
            .setADVendorsOrder(vendorArray)
            //配置竖屏
            .isScreenVertical(true)
            //配置广告策略
            .setADStrategy(ADStrategy.STRATIFIED_PRIORITY)
            // init final
            .build();
    }
}
