/*
 * Connects a Cocos JavaScript game to Android. The game calls these static methods with string
 * arguments, mostly JSON, and gets answers back as `window.AppNative.*` JavaScript statements
 * evaluated in the game engine. Work that touches Android UI is posted through runAndroid to the
 * activity's UI thread. Replies go through runJS to the GL thread. Both helpers silently drop the
 * work when AppActivity.instance is null. Vendor union SDK calls (login, pay, order query,
 * consume, real-name, exit, version check) pick the vendor through getUnionType and send results
 * back as escaped JSON. Static fields carry shared state between calls, such as the exit flag read
 * by onBackPress and the one-time ad configuration flag.
 */
package com.soldalin.slct;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.norrovex.adbase.loader.ADLoader;
import com.norrovex.adbase.model.ADEntry;
import com.norrovex.adbase.type.ADVendorType;
import com.norrovex.union.builder.UnionParamsBuilder;
import com.norrovex.union.callback.UnionAbsCallback;
import com.norrovex.union.core.UnionSDK;
import com.norrovex.union.model.PayUnionModel;
import com.norrovex.union.model.huawei.HuaweiConsumeParams;
import com.norrovex.union.model.params.UnionParams;
import com.norrovex.union.model.params.UnionQueryOrderParams;
import com.norrovex.union.model.params.UnionRoleInfoParams;
import com.norrovex.union.model.result.ConsumeResult;
import com.norrovex.union.model.result.LoginUnionResult;
import com.norrovex.union.model.result.PayUnionResult;
import com.norrovex.union.model.result.QueryOrderUnionResult;
import com.norrovex.union.model.result.RealNameUnionResult;
import com.norrovex.union.model.vivo.VivoParams;
import com.norrovex.union.model.vivo.VivoQueryOrderResult;
import com.norrovex.union.type.UnionVendorType;
import com.norrovex.union.utils.UnionLog;
import com.soldalin.slct.app.App;
import com.soldalin.slct.app.Constant;
import com.soldalin.slct.app.SPConstant;
import com.soldalin.slct.manager.CocosManager;
import com.soldalin.slct.manager.DataManager;
import com.soldalin.slct.manager.UserManager;
import com.soldalin.slct.model.BannerAd;
import com.soldalin.slct.model.CocosRequest;
import com.soldalin.slct.model.DialogAdInfo;
import com.soldalin.slct.model.ImeiData;
import com.soldalin.slct.model.LogParams;
import com.soldalin.slct.model.PhoneInfo;
import com.soldalin.slct.model.PointData;
import com.soldalin.slct.model.ShearPlate;
import com.soldalin.slct.model.UserInfo;
import com.soldalin.slct.model.Version;
import com.soldalin.slct.model.VideoAdData;
import com.soldalin.slct.model.WebData;
import com.soldalin.slct.model.event.ShareSuccessEvent;
import com.soldalin.slct.ui.web.WebActivity;
import com.soldalin.slct.util.FileUtil;
import com.soldalin.slct.util.MacUtil;
import com.soldalin.slct.util.PageUtil;
import com.soldalin.slct.util.PermissionUtil;
import com.soldalin.slct.util.SPUtils;
import com.soldalin.slct.util.ToastUtil;
import com.soldalin.slct.util.UnionUtils;
import com.soldalin.slct.util.timber.Timber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.commons.text.StringEscapeUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Holds only static members. Every public method is an entry point for the game script or a reply
 * path back to it, and every call into the script goes through runJS.
 */
public class AppNative {

    public static final void toast(String msg) {
        // CocosString maps the message to a string resource id, or to -1 when it is not a known
        // key. A known key is replaced by the localized text, and any other message is shown
        // verbatim.
        int id = CocosString.getString(msg);
        if (id != -1) {
            msg = AppActivity.instance.getString(id);
        }
        Timber.d("toast: " + msg);
        // The lambda needs an effectively final copy, because msg may have been reassigned above.
        String finalMsg = msg;
        runAndroid(() -> ToastUtil.showToast(finalMsg));
    }

    /**
     * Only logs the options on the UI thread and always reports success to the script.
     */
    public static final boolean setGameOptions(String msg) {
        runAndroid(() -> Timber.d("设置options " + msg));
        return true;
    }

    public static void copyShearPlate(String content) {
        // Expects JSON with the clipboard text in content and the confirmation toast text in tip.
        // A parse failure or a null parse result throws inside the try and is only printed, so
        // nothing is copied.
        runAndroid(() -> {
            try {
                ShearPlate shearPlate = new Gson().fromJson(content, ShearPlate.class);
                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText(null, shearPlate.content));
                    ToastUtil.showToast(shearPlate.tip);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Returns true at once, before permission is granted or the copy finishes. The user learns the
     * outcome only from the toasts in the callbacks.
     */
    public static final boolean saveFile(String filePath) {
        runAndroid(() -> PermissionUtil.checkPermission(AppActivity.instance, () -> {
            // Runs only after the permission check succeeds. The denied branch at the end shows
            // the same failure toast as a failed copy.
            String dstPath = FileUtil.savePublishFile();
            Timber.d("dstPath: " + dstPath);
            FileUtil.copyFileThread(filePath, dstPath, isSuccess -> {
                if (isSuccess) {
                    // Registers the new file with the media scanner so other apps can list it. The
                    // MIME list covers the image types the saved file may have.
                    MediaScannerConnection.scanFile(App.getInstance(), new String[]{dstPath},
                            new String[]{"image/jpeg", "image/png", "image/jpg"}, null);
                    ToastUtil.showLongToast(App.getInstance().getString(R.string.file_save) + dstPath);
                } else {
                    ToastUtil.showLongToast(R.string.file_save_fail);
                }
            });
        }, () -> ToastUtil.showLongToast(R.string.file_save_fail)));
        return true;
    }


    //判断版本
    public static final boolean checkVersion(String version) {
        // An empty or null version string is ignored. Otherwise the JSON is parsed into Version,
        // and only a non-null result is handed to the activity's version handling.
        runAndroid(() -> {
            if (TextUtils.isEmpty(version)) {
                return;
            }
            Version mVersion = new Gson().fromJson(version, Version.class);
            if (mVersion != null) {
                AppActivity.instance.handleVersion(mVersion);
            }
        });
        return true;
    }

    public static boolean requestPermission(String arg) {
        // Consent is recorded in memory and in preferences under "agreement" before the
        // third-party libraries are initialised, so code they run can already see that the user
        // agreed. Only then is the runtime permission requested with the script's argument.
        runAndroid(() -> {
            App.isUserAgreePrivacy = true;
            SPUtils.getInstance().putBoolean("agreement", true);
            App.getInstance().initPrivacyThirdLib(App.getInstance());
            AppActivity.instance.requestPermission(arg);
        });
        return true;
    }

    /**
     * Set by finishGame and read by onBackPress. Once true, back presses are no longer forwarded
     * to the script.
     */
    private static boolean IS_EXIT = false;

    public static final boolean finishGame(String gameName) {
        Timber.d("finishGame: " + gameName);
        // The flag is set before onBackPressed runs, so any back handling that consults
        // onBackPress during that call already sees true.
        runAndroid(() -> {
            IS_EXIT = true;
            try {
                AppActivity.instance.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return true;
    }


    /**
     * The parameter is ignored. The reply is not the return value: it arrives asynchronously
     * through getDeviceInfoCallback, sent by onGetDeviceId.
     */
    public static final boolean getDeviceId(String param) {
        PhoneInfo phoneInfo = PhoneInfo.getData();
        //用户行为的模版ID
        phoneInfo.userAgent.appMubanId = "";
        onGetDeviceId(phoneInfo.deviceId, phoneInfo);
        return true;
    }

    /**
     * Stored directly on the calling thread, without a hop to the UI thread.
     */
    public static final void setAppLogCid(String cid) {
        App.CID = cid;
    }

    /**
     * Adds the detailed device info only when OAID is supported and that info is already
     * available. It then starts the ad configuration fetch with no user, and sends the id and the
     * user-agent JSON to getDeviceInfoCallback.
     */
    private static void onGetDeviceId(String deviceId, PhoneInfo phoneInfo) {
        if (App.isSupportOAID() && App.getDeviceDetailInfo() != null) {
            phoneInfo.userAgent.deviceDetailInfo = App.getDeviceDetailInfo();
        }
        Log.d("DEVICE_INFO", phoneInfo.userAgent.deviceDetailInfo != null ? phoneInfo.userAgent.deviceDetailInfo.toString() : "null");
        adSuperConfig(null);
        String deviceInfo = new Gson().toJson(phoneInfo.userAgent);
        // Both values go inside single-quoted JavaScript literals, so they are escaped. A device
        // id a'b becomes a\'b and cannot end the literal early.
        String js = "window.AppNative.getDeviceInfoCallback('" + StringEscapeUtils.escapeEcmaScript(deviceId) + "','"
                + StringEscapeUtils.escapeEcmaScript(deviceInfo) + "');";
        runJS(js);
    }

    /**
     * Becomes true only after a response that carries data, so a failed or empty fetch leaves it
     * false and the next adSuperConfig call fetches again.
     */
    private static boolean hasSetSuperConfig = false;

    private static void adSuperConfig(UserInfo userInfo) {
        String TAG = "adSuperConfig";
        if (hasSetSuperConfig) {
            return;
        }
        // With a null user, the token, uuid and cid are all sent as empty strings. onGetDeviceId
        // always calls it this way.
        DataManager.getAdConfig(userInfo != null ? userInfo.token : "", userInfo != null ? userInfo.uuid : "",
                userInfo != null ? userInfo.cid : "")
                .subscribe(adSuperInfoResponse -> {
                    if (adSuperInfoResponse != null && adSuperInfoResponse.data != null) {
                        Log.d(TAG, "获取配置成功");
                        hasSetSuperConfig = true;
                        // Stores whether ads are closed: adClose 1 is stored as true, and adClose
                        // 0 as false.
                        SPUtils.getInstance().putBoolean(SPConstant.AD_CLOSE, adSuperInfoResponse.data.adClose != 0);
                        // The whole configuration payload is handed to the ad loader as its
                        // stratified loading strategy.
                        ADLoader.getInstance()
                                .setStratifiedStrategy(App.getInstance(), adSuperInfoResponse.data);
                    } else {
                        Log.d(TAG, "获取配置失败2");
                    }
                }, throwable -> {
                    // The message stays empty when the throwable is null, so the log line still
                    // prints.
                    String msg = "";
                    if (throwable != null) {
                        throwable.printStackTrace();
                        msg = throwable.getMessage();
                    }
                    Log.d(TAG, "获取配置失败1 " + msg);
                });
    }


    /**
     * Performs no login: the script's loginCallback is invoked at once with no arguments, and info
     * is ignored.
     */
    public static final boolean login(String info) {
        runJS("window.AppNative.loginCallback();");
        return true;
    }

    public static final void setLaunchImgGone(String info) {
        runAndroid(() -> AppActivity.instance.setLaunchImgGone());
    }

    public static final boolean skipUrl(String url) {
        // Opens the URL through PageUtil's browser launcher on the UI thread.
        runAndroid(() -> PageUtil.launchBrowser(AppActivity.instance, url));
        return true;
    }

    public static final void launchWeb(String url) {
        runAndroid(() -> {
            String finalUrl = url;
            // The keywords "Service" and "Privacy" select the built-in agreement and privacy URLs.
            // Any other value is opened as given.
            if (finalUrl.equals("Service")) {
                finalUrl = Constant.AGREEMENT;
            } else if (finalUrl.equals("Privacy")) {
                finalUrl = Constant.PRIVACY;
            }
            // The flag is raised before WebActivity starts, so the activity can tell that it was
            // left for the in-app web page.
            AppActivity.instance.launchWebFlag = true;
            PageUtil.launchActivity(AppActivity.instance, WebActivity.class,
                    WebActivity.build(WebData.newInstance(finalUrl))
            );
        });
    }

    public static final void launchWebCallback() {
        // Tells the script that the web page flow finished, always passing 1.
        runJS("window.AppNative.launchWebCallback(1);");
    }

    public static final void supportPointerEvent(String data) {
        runAndroid(() -> {
            try {
                PointData pointData = new Gson().fromJson(data, PointData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    public static void skipInvitationPage(String url) {
        // Unlike launchWeb, this starts WebActivity on the calling thread rather than through
        // runAndroid, and it hides the page title.
        PageUtil.launchActivity(AppActivity.instance, WebActivity.class,
                WebActivity.build(WebData.newInstance(url)
                        .setShowTitle(false))
        );
    }


    public static void setGoogleProductId(String data) {
    }


    public static boolean pay(String data) {
        try {
            Timber.d("pay: " + data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static String queryAppPurchases() {
        return "";
    }

    public static String querySubPurchases() {
        return "";
    }

    public static final void handleAfterPay(boolean isActivityResult, boolean isSuccess, String info) {
        // A non-activity-result call is always forwarded, with 1 for success and -1 for failure.
        // An activity-result call is forwarded only while isPaying is true, and then always with
        // code 0, whatever isSuccess says.
        if (!isActivityResult || isPaying) {
            int code = isActivityResult ? 0 : (isSuccess ? 1 : -1);
            Log.d("AppNative", "pay callback code: " + code + ", msg: " + info);
            String js = "window.AppNative.handleAfterPay(" + code + ",'" + StringEscapeUtils.escapeEcmaScript(info) + "');";
            runJS(js);
        }
    }

    public static boolean isSplashShow = false;
    public static boolean isCocosComeBack = true;


    public static final void dataHandle() {
        try {
            // Drains results that were queued in CocosManager's map under fixed keys. Each key is
            // handled only when its value is non-empty.
            Map<String, String> map = CocosManager.getInstance().getMap();
            if (map.isEmpty()) return;
            if (!TextUtils.isEmpty(map.get("video_ad_callback"))) {
                VideoAdData videoAdData = new Gson().fromJson(map.get("video_ad_callback"), VideoAdData.class);
                // The queued video result is replayed through the same path as a live callback.
                onVideoCallback(videoAdData.isLoad, videoAdData.isVideoEnd, videoAdData.errorMsg);
            }
            if (!TextUtils.isEmpty(map.get("share_success"))) {
                ShareSuccessEvent event = new Gson().fromJson(map.get("share_success"), ShareSuccessEvent.class);
                // A share that reports back within 3000 ms of shareStart is treated as a failure
                // when a toast is wanted. For example, a report 2 s after starting counts as a
                // failure, and one after 5 s counts as a success.
                if (event.showToast && System.currentTimeMillis() - shareStart < 3000) {
                    shareSuccessCallBack(false);
                    ToastUtil.showToast("分享失败");
                } else {
                    if (event.showToast) {
                        ToastUtil.showToast("分享成功");
                    }
                    shareSuccessCallBack(true);
                }
            }

            if (!TextUtils.isEmpty(map.get("payUnionCallback"))) {
                // The queued pay result was already escaped in payUnion before it was stored, so
                // it is passed on without escaping again.
                payUnionCallback(map.get("payUnionCallback"));
            }
            // Clearing after all keys are handled means each queued result is delivered once. If
            // any step throws, the clear is skipped and the entries stay for the next call.
            map.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static final void loginNativeCallback(boolean isSuccess, String response) {
        // isSuccess is written as a bare JavaScript boolean, and the response text is escaped for
        // its single-quoted literal.
        String js = "window.AppNative.loginNativeCallback(" + isSuccess + ",'" + StringEscapeUtils.escapeEcmaScript(response) + "');";
        runJS(js);
    }

    /**
     * Milliseconds since the epoch at which a share began. dataHandle measures its 3000 ms window
     * from this value.
     */
    public static long shareStart = 0L;

    private static final void shareSuccessCallBack(boolean isSuccess) {
        String js = "window.AppNative.shareSuccessCallBack(" + isSuccess + ")";
        runJS(js);
    }

    /**
     * Returns false once IS_EXIT is set, so the press is not handed to the game. Otherwise it
     * forwards the press to the script and returns true to report it handled.
     */
    public static final boolean onBackPress() {
        Timber.d("onBackPress: " + IS_EXIT);
        if (IS_EXIT) {
            return false;
        }
        runJS("window.AppNative.onBackPress()");
        return true;
    }

    public static final void setIMEI() {
        String imei = PhoneInfo.getIMEI();
        String mac = MacUtil.getMacFromHardware(App.getInstance());
        // A null or empty MAC is sent as an empty string.
        ImeiData data = new ImeiData(imei, !TextUtils.isEmpty(mac) ? mac : "");
        // Attaches the same detailed device info, under the same condition, as onGetDeviceId.
        if (App.isSupportOAID() && App.getDeviceDetailInfo() != null) {
            data.deviceDetailInfo = App.getDeviceDetailInfo();
        }
        String s = new Gson().toJson(data);
        runJS("window.AppNative.setIMEI('" + StringEscapeUtils.escapeEcmaScript(s) + "');");
    }

    public static final void showCocosLoading(boolean show) {
        // show is written as a bare JavaScript boolean.
        runJS("window.AppNative.showLoading(" + show + ")");
    }

    public static void printAliLog(String id, String data) {
        // Convenience form that sends showScene as false.
        printAliLog(id, data, false);
    }

    public static void printAliLog(String id, String data, boolean showScene) {
        try {
            String js = "window.AppNative.setAliLog('" + StringEscapeUtils.escapeEcmaScript(id) + "','"
                    + StringEscapeUtils.escapeEcmaScript(data) + "'," + showScene + ");";
            runJS(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void sendFirebaseLog(String data) {
        try {
            Timber.d("logEvent: " + data);
            // Empty input is skipped. Parse failures are caught and printed.
            if (!TextUtils.isEmpty(data)) {
                LogParams logParams = new Gson().fromJson(data, LogParams.class);
                logParams.getBundle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final boolean adConfig(String data) {
        Timber.d("adConfig: " + data);
        runAndroid(() -> {
        });
        return true;
    }


    public static final void appRequest(String urlEncodedJson) {
        runAndroid(() -> {
            try {
                String jsonStr = URLDecoder.decode(urlEncodedJson, "UTF-8");
                CocosRequest cocosRequest = new Gson().fromJson(jsonStr, CocosRequest.class);
                // Nothing is sent when the decoded JSON yields no request or an empty form map.
                if (cocosRequest == null || cocosRequest.stringMap == null || cocosRequest.stringMap.isEmpty()) {
                    return;
                }
                // The POST runs on the io scheduler because execute blocks until the response
                // arrives, and Android rejects network calls on the main thread.
                Observable.just("")
                        .map(s -> {
                            OkHttpClient httpClient = new OkHttpClient();
                            FormBody.Builder builders = new FormBody.Builder();
                            // Each map entry becomes one form field of the POST body.
                            for (Map.Entry<String, String> entry : cocosRequest.stringMap.entrySet()) {
                                builders.add(entry.getKey(), entry.getValue());
                            }
                            Request request = new Request.Builder()
                                    .url(cocosRequest.url)
                                    .post(builders.build())
                                    .build();
                            okhttp3.Response response = httpClient.newCall(request).execute();
                            Log.d("submitTask request", "jsonStr: " + jsonStr);
                            // The response body is read only for logging and then closed. No
                            // result is returned to the script.
                            Log.d("submitTask response", "data: " + response.body().string());
                            response.body().close();
                            return s;
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {

                        }, Throwable::printStackTrace);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static final void showNativeAds(String nativeData) {
        // Empty input is ignored. The JSON is parsed on the calling thread, and only the dialog is
        // shown on the UI thread.
        if (TextUtils.isEmpty(nativeData)) return;
        try {
            DialogAdInfo dialogAdInfo = new Gson().fromJson(nativeData, DialogAdInfo.class);
            runAndroid(() -> AppActivity.instance.showNativeAdsDialog(dialogAdInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void handleShowNativeAd(String placeId) {
        // Tells the script which placement's native ad is showing, with the id escaped for its
        // quoted literal.
        String js = "window.AppNative.handleShowNativeAd('" + StringEscapeUtils.escapeEcmaScript(placeId) + "');";
        runJS(js);
    }

    public static final void closeNativeAdsDialog(String closeData) {
        // The argument is ignored, and the dialog is always closed with an empty string.
        runAndroid(() -> AppActivity.instance.closeNativeAdsDialog(""));
    }

    public static final boolean showVideoAD(String data) {
        Timber.d("showVideoAD: " + data);
        // The raw string is passed to the activity unparsed.
        runAndroid(() -> AppActivity.instance.showVideoAD(data));

        return true;
    }

    public static final void onVideoCallback(boolean isLoad, boolean isVideoEnd, String errorMsg) {
        Timber.d("onVideoCallback isLoad: " + isLoad + ", isVideoEnd: " + isVideoEnd);
        // Loaded and ended gives (true, true), and loaded but not ended gives (true, false). Not
        // loaded gives (false, false, errorMsg), and in that case isVideoEnd is not looked at.
        if (isLoad) {
            if (isVideoEnd) {
                String js = "window.AppNative.videoAdCallback(true, true);";
                runJS(js);
            } else {
                String js = "window.AppNative.videoAdCallback(true, false);";
                runJS(js);
            }
        } else {
            String js = "window.AppNative.videoAdCallback(false, false,'" + StringEscapeUtils.escapeEcmaScript(errorMsg) + "');";
            runJS(js);
        }
    }

    public static final void videoAdLoadSuccessCallback(boolean isLoad, String errorMsg) {
        Timber.d("videoAdLoadSuccessCallback isLoad: " + isLoad + ", errorMsg: " + errorMsg);
        if (isLoad) {
            // On success, an empty error string is sent instead of errorMsg.
            String js = "window.AppNative.videoAdLoadSuccessCallback(true, '');";
            runJS(js);
        } else {
            String js = "window.AppNative.videoAdLoadSuccessCallback(false, '" + StringEscapeUtils.escapeEcmaScript(errorMsg) + "');";
            runJS(js);
        }
    }

    public static final void showBannerAD(String data) {
        Timber.d("showBannerAD: " + data);
        runAndroid(() -> {
            try {
                BannerAd bannerAd = new Gson().fromJson(data, BannerAd.class);
                // 判断是否为VIP用户，VIP用户不显示广告
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                // For a VIP user, a request to show is turned into a hide request and still passed
                // on, rather than dropped. Hide requests and non-VIP users pass through unchanged.
                if (bannerAd.show && userInfo != null && userInfo.isVip()) {
                    bannerAd.show = false;
                    AppActivity.instance.showBannerAD(bannerAd);
                    return;
                }
                AppActivity.instance.showBannerAD(bannerAd);
            } catch (Exception e) {
                // Also catches malformed JSON and a null parse result.
                e.printStackTrace();
            }
        });
    }

    public static final void onBannerAdCallback(ADEntry adEntry, int bannerHeight) {
        // The bottom space sent to the script is 120, or 170 when the banner comes from the
        // KUAI_SHOU vendor.
        int bottomSpace = 120;
        if (ADVendorType.KUAI_SHOU == adEntry.getVendorType()) {
            bottomSpace = 170;
        }
        String js = "window.AppNative.bannerAdCallback(" + bottomSpace + ");";
        runJS(js);
    }

    public static final boolean showScreenAD(String data) {
        Timber.d("showScreenAD: " + data);

        Map<String, String> map = new HashMap<>();
        // An empty argument falls back to the scene "default". For example, data "level_end"
        // produces {"scene": "level_end"}.
        String sceneKey = !TextUtils.isEmpty(data) ? data : "default";
        String scene = map.containsKey(sceneKey) ? map.get(sceneKey) : sceneKey;
        String json = "{\"scene\": \"" + scene + "\"}";
        Timber.d("showScreenAD: " + sceneKey + ", final json: " + json);
        runAndroid(() -> {
            // VIP users get no interstitial. The check runs on the UI thread, right before the ad
            // is shown.
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            if (userInfo != null && userInfo.isVip()) return;
            AppActivity.instance.showScreenAD(true, json);
        });
        return true;
    }

    public static final void showCocosGameView() {
        runJS("window.AppNative.showCocosGameView();");
    }

    public static final void jumpLeisureSubject(String data) {
        Timber.d("jumpLeisureSubject: " + data);
    }

    /**
     * Evaluation is posted to the GL thread because the Cocos JavaScript engine runs there.
     * Exceptions from the evaluation happen later on that thread, so they need their own try
     * inside the runnable.
     */
    private static final void runJS(String msg) {
        try {
            if (AppActivity.instance == null) {
                return;
            }
            AppActivity.instance.runOnGLThread(() -> {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the work when no activity exists. runOnUiThread runs it at once when the caller is
     * already on the UI thread, and queues it otherwise.
     */
    private static final void runAndroid(Runnable runnable) {
        try {
            if (AppActivity.instance == null) {
                return;
            }
            AppActivity.instance.runOnUiThread(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void loginUnion(String data) {
        UnionLog.d("call->loginUnion(), p = " + data);
        runAndroid(() -> {
            // The JSON describes the role. The vendor chosen by getUnionType decides how the SDK
            // builds the login parameters.
            UnionRoleInfoParams roleInfoParams = new Gson().fromJson(data, UnionRoleInfoParams.class);
            UnionVendorType vendorType = getUnionType();
            UnionSDK.getInstance().login(UnionParamsBuilder.create(AppActivity.instance, vendorType)
                            .setUnionParams(UnionParams.createLogin(vendorType, roleInfoParams)),
                    new UnionAbsCallback() {
                        @Override
                        public void onLoginCallback(LoginUnionResult result) {
                            // The SDK result is serialized raw, and loginUnionCallback escapes it.
                            loginUnionCallback(new Gson().toJson(result));
                        }
                    });
        });
    }

    public static void loginUnionCallback(String data) {
        UnionLog.i("loginUnionCallback => " + data);
        // This callback escapes its argument, so callers pass raw JSON. payUnionCallback instead
        // expects text that is already escaped.
        String js = "window.AppNative.loginUnionCallback('" + StringEscapeUtils.escapeEcmaScript(data) + "');";
        runJS(js);
    }

    public static void payUnion(String data) {
        UnionLog.d("call->payUnion(), p = " + data);
        runAndroid(() -> {
            PayUnionModel unionModel = new Gson().fromJson(data, PayUnionModel.class);
            UnionVendorType vendorType = getUnionType();
            UnionParams params = UnionParams.create(vendorType);
            // Order details come from the vendor-specific field of the model: vivoPay, with its
            // pay way, pay-before-login flag, order and role, or oppoPay, or huaweiPay.
            if (UnionUtils.isVivoChannel()) {
                params.setPayWay(unionModel.vivoPay.getPayWay())
                        .payBeforeLogin(unionModel.vivoPay.payBeforeLogin)
                        .setOrderInfoForPay_VIVO(unionModel.vivoPay.orderInfo, unionModel.vivoPay.roleInfo);
            } else if (UnionUtils.isOppoChannel()) {
                params.setOrderInfoForPay_OPPO(unionModel.oppoPay);
            } else if (UnionUtils.isHuaweiChannel()) {
                params.setOrderInfoForPay_HUAWEI(unionModel.huaweiPay);
            }
            // Marks a payment in progress before the SDK takes over, and the pay callback clears
            // it.
            AppActivity.instance.isPayAction = true;
            UnionSDK.getInstance().pay(
                    UnionParamsBuilder.create(AppActivity.instance, getUnionType()).setUnionParams(params),
                    new UnionAbsCallback() {
                        @Override
                        public void onPayCallback(PayUnionResult result) {
                            AppActivity.instance.isPayAction = false;
                            String json = new Gson().toJson(result);
                            UnionLog.d("pay callback " + json);
                            // Escaped exactly once here, because both delivery paths below insert
                            // the string into a JavaScript literal as is.
                            json = StringEscapeUtils.escapeEcmaScript(json); // 支付结果返回到js之前进行转义
                            // If the activity is off screen on a non-Huawei channel, the result is
                            // queued for dataHandle to deliver later. Otherwise it goes to the
                            // script now.
                            if(AppActivity.instance.isOutOfScreen && !UnionUtils.isHuaweiChannel()) {
                                CocosManager.getInstance().setPayUnionCallback(json);
                            }else payUnionCallback(json);
                        }
                    });
        });
    }

    public static void payUnionCallback(String data) {
        UnionLog.i("payUnionCallback => " + data);
        // data is inserted without escaping. Callers must pass text already escaped for a
        // single-quoted JavaScript literal.
        String js = "window.AppNative.payUnionCallback('" + data + "');";
        runJS(js);
    }

    public static void exitUnionApp(String data) {
        UnionLog.d("call->exitUnionApp(), p = " + data);
        runAndroid(() -> UnionSDK.getInstance().exitApp(
                UnionParamsBuilder.create(AppActivity.instance, getUnionType()),
                new UnionAbsCallback() {
                    @Override
                    public void onExitGame() {
                        if (UnionUtils.isHuaweiChannel())
                            return;
                        else UnionUtils.exitGame(AppActivity.instance);
                    }
                }));

    }

    public static void exitGame(String data) {
        UnionLog.d("call->exitGame(), p = " + data);
        // Quits directly on the calling thread, without asking the SDK first.
        UnionUtils.exitGame(AppActivity.instance);
    }

    public static void exitUnionAppCallback(String data) {
        UnionLog.i("exitUnionAppCallback => " + data);
        String js = "window.AppNative.exitUnionAppCallback('" + StringEscapeUtils.escapeEcmaScript(data) + "');";
        runJS(js);
    }

    public static void checkNewestVersionFromUnion(String data) {
        UnionLog.d("call->checkNewestVersionFromUnion(), p = " + data);
        runAndroid(() -> UnionSDK.getInstance().checkNewestVersion(
                UnionParamsBuilder.create(AppActivity.instance, getUnionType()),
                new UnionAbsCallback() {
                    @Override
                    public void onCheckNewestVersionCallback(boolean isLatestVersion) {
                        // The boolean is sent as the quoted string "true" or "false", so the
                        // script receives a string and not a boolean.
                        checkNewestVersionFromUnionCallback(isLatestVersion ? "true" : "false");
                    }
                })
        );
    }

    public static void checkNewestVersionFromUnionCallback(String data) {
        UnionLog.i("checkNewestVersionFromUnionCallback => " + data);
        String js = "window.AppNative.checkNewestVersionFromUnionCallback('" + StringEscapeUtils.escapeEcmaScript(data) + "');";
        runJS(js);
    }

    public static void queryUnionOrderInfo(String data) {
        UnionLog.d("call->queryUnionOrderInfo(), p = " + data);
        runAndroid(() -> {
            UnionQueryOrderParams params = new Gson().fromJson(data, UnionQueryOrderParams.class);
            UnionParams unionParams = UnionParams.create(getUnionType());
            // vivo queries need no order number. OPPO and Huawei each take the order field named
            // for them.
            if (UnionUtils.isVivoChannel()) {
                // vivo 不设置查询订单号
            } else if (UnionUtils.isOppoChannel()) {
                unionParams.setOrderNumberForQuery_OPPO(params.oppoOrder);
            } else if (UnionUtils.isHuaweiChannel()) {
                unionParams.setOrderNumberForQuery_HUAWEI(params.huaweiOrder);
            }
            UnionSDK.getInstance().queryOrderInfo(
                    UnionParamsBuilder.create(AppActivity.instance, getUnionType()).setUnionParams(unionParams),
                    new UnionAbsCallback() {
                            @Override
                            public void onQueryOrderCallback(QueryOrderUnionResult result) {
                                String json = new Gson().toJson(result);
                                // Escaped here, because the JSON is inserted directly into the
                                // single-quoted literal below.
                                json = StringEscapeUtils.escapeEcmaScript(json); // 在Android侧对返回给js的信息进行转义
                                UnionLog.i("queryUnionOrderInfoCB => " + json);
                                String js = "window.AppNative.queryUnionOrderInfoCB('" + json + "');";
                                runJS(js);
                            }
            });
        });
    }

    public static void consumeUnion(String data) {
        UnionLog.d("call->consumeUnion(), p = " + data);
        runAndroid(() -> {
            HuaweiConsumeParams params = new Gson().fromJson(data, HuaweiConsumeParams.class);
            UnionParams unionParams = UnionParams.create(getUnionType());
            // The consume details always go into the Huawei parameters, whatever vendor
            // getUnionType returned.
            unionParams.getHuaWeiParams().setConsumeInfo(params);
            UnionParamsBuilder.create(AppActivity.instance, getUnionType()).setUnionParams(unionParams);
            UnionSDK.getInstance().consumePurchase(
                    UnionParamsBuilder.create(AppActivity.instance, getUnionType()).setUnionParams(unionParams),
                    new UnionAbsCallback() {
                        @Override
                        public void onConsumeCallback(ConsumeResult result) {
                            String json = new Gson().toJson(result);
                            json = StringEscapeUtils.escapeEcmaScript(json); // 在Android侧对返回给js的信息进行转义
                            UnionLog.i("consumeUnionCallback => " + json);
                            String js = "window.AppNative.consumeUnionCallback('" + json + "');";
                            runJS(js);
                        }
                    });
        });
    }

    public static void queryUnionRealNameInfo(String data) {
        UnionLog.d("call->queryUnionRealNameInfo(), p = " + data);
        runAndroid(() -> UnionSDK.getInstance().queryRealNameAuthentication(
                UnionParamsBuilder.create(AppActivity.instance, getUnionType()),
                new UnionAbsCallback() {
                    @Override
                    public void onQueryRealNameCallback(RealNameUnionResult result) {
                        // Serialized raw. queryUnionRealNameInfoCallback escapes it before sending
                        // it to the script.
                        queryUnionRealNameInfoCallback(new Gson().toJson(result));
                    }
                }));
    }

    public static void queryUnionRealNameInfoCallback(String data) {
        UnionLog.i("queryUnionRealNameInfoCallback => " + data);
        // Sent to the script's queryRealNameAuthenticationCallback, whose name differs from this
        // method's.
        String js = "window.AppNative.queryRealNameAuthenticationCallback('" + StringEscapeUtils.escapeEcmaScript(data) + "');";
        runJS(js);
    }

    public static void doUnionRealName(String data) {
        UnionLog.d("call->doUnionRealName(), p = " + data);
        runAndroid(() -> UnionSDK.getInstance().doRealNameAuthenticate(
                UnionParamsBuilder.create(AppActivity.instance, getUnionType()),
                new UnionAbsCallback() {
                    @Override
                    public void doRealNameAuthenticateCallback(int code, String msg) {
                        // Packs the SDK's code and message into a JSON object, such as
                        // {"code":0,"msg":"ok"} for code 0 and message "ok".
                        Map<String, Object> result = new HashMap<>();
                        result.put("code", code);
                        result.put("msg", msg);
                        doUnionRealNameCallback(new Gson().toJson(result));
                    }
                }));
    }

    public static void doUnionRealNameCallback(String data) {
        UnionLog.i("doUnionRealNameCallback => " + data);
        String js = "window.AppNative.doRealNameAuthenticateCallback('" + StringEscapeUtils.escapeEcmaScript(data) + "');";
        runJS(js);
    }

    public static void supplyUnionOrderNumber(String data) {
        UnionLog.d("call->supplyUnionOrderNumber(), p = " + data);
        runAndroid(() -> {
            // Only vivo calls the SDK, with a callback that overrides nothing. OPPO shows a toast,
            // and Huawei does nothing.
            if (UnionUtils.isVivoChannel()) {
                VivoQueryOrderResult queryOrderResult = new Gson().fromJson(data, VivoQueryOrderResult.class);
                UnionSDK.getInstance().supplyOrderNumber(
                        UnionParamsBuilder.create(AppActivity.instance, UnionVendorType.VIVO)
                                .setVivoParams(VivoParams.createSupplyOrder(queryOrderResult)),
                        new UnionAbsCallback() {
                        });
            } else if (UnionUtils.isOppoChannel()) {
                ToastUtil.showToast("OPPO 暂无此接口");
            } else if (UnionUtils.isHuaweiChannel()) {

            }
        });
    }

    /**
     * Checks vivo, then OPPO, then Huawei, and the first match wins. With no match it shows a
     * toast and returns null, and callers pass that null on to the SDK builders. Every caller here
     * runs inside runAndroid, so the toast comes from the UI thread.
     */
    private static UnionVendorType getUnionType() {
        if (UnionUtils.isVivoChannel()) {
            return UnionVendorType.VIVO;
        } else if (UnionUtils.isOppoChannel()) {
            return UnionVendorType.OPPO;
        } else if (UnionUtils.isHuaweiChannel()) {
            return UnionVendorType.HUAWEI;
        }
        ToastUtil.showToast("union 渠道不存在");
        return null;
    }

    private static long lastClickTime = 0L;

    /**
     * Read by handleAfterPay: while it is false, pay results that arrive as activity results are
     * not forwarded to the script.
     */
    private static boolean isPaying = false;

}
