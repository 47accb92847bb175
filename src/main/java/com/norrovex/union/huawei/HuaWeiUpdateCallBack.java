/*
 * Receives Huawei's app update check result. When the intent carries ApkUpgradeInfo it shows the
 * update dialog on the stored activity, and it then tells the optional caller callback whether the
 * app is already current.
 */
package com.norrovex.union.huawei;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.norrovex.union.callback.BaseCallback;
import com.norrovex.union.callback.UnionAbsCallback;
import com.norrovex.union.utils.UnionLog;

import java.io.Serializable;

public class HuaWeiUpdateCallBack implements CheckUpdateCallBack {

    private final Activity activity;
    /**
     * Null for the start-up check from initSDK; otherwise it must be a UnionAbsCallback, since
     * onUpdateInfo casts it.
     */
    private final BaseCallback callback;

    public HuaWeiUpdateCallBack(Activity activity, BaseCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onMarketInstallInfo(Intent intent) {

    }

    @Override
    public void onMarketStoreError(int responseCode) {

    }

    /**
     * 检查版本更新回调
     * @param intent 版本信息
     */
    @Override
    public void onUpdateInfo(Intent intent) {
        // A null intent produces no dialog and no callback.
        if (intent != null) {
            // 获取更新信息
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            // Only an ApkUpgradeInfo counts as an available update; any other extra, or none, is
            // logged and reported to the callback as already current.
            if (info instanceof ApkUpgradeInfo) {
                // 版本检测成功
                AppUpdateClient client = JosApps.getAppUpdateClient(activity);
                // 弹出更新提示框
                client.showUpdateDialog(activity, (ApkUpgradeInfo) info, false);
            } else {
                UnionLog.e("onUpdateInfo 检查更新失败");
            }
            // 告诉调用方是否已是最新版本（启动时的检查没有回调）
            if (callback != null) {
                ((UnionAbsCallback) callback).onCheckNewestVersionCallback(!(info instanceof ApkUpgradeInfo));
            }
        }
    }

    @Override
    public void onUpdateStoreError(int responseCode) {

    }
}
