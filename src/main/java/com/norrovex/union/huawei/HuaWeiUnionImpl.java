/*
 * Adapts Huawei Mobile Services (account, games, in-app purchase and app update) to the union
 * vendor interface, turning each SDK task into a call on the caller's UnionAbsCallback. initSDK
 * must run first: it stores the Application, creates the login and pay listeners, and builds the
 * IAP and players clients once the main activity is available; later calls read these fields.
 * Login leaves the player and session ids in the shared LoginListener, which reportRoleInfo and
 * exitApp read back. Payment fetches product info first, then hands the first product to the
 * shared PayListener to open the purchase. Order queries page through owned purchases by
 * continuation token, collecting into one list until the first requested goods name turns up.
 */
package com.norrovex.union.huawei;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.norrovex.union.builder.UnionParamsBuilder;
import com.norrovex.union.builder.UnionPlatformBuilder;
import com.norrovex.union.callback.BaseCallback;
import com.norrovex.union.callback.UnionAbsCallback;
import com.norrovex.union.core.IUnionVendor;
import com.norrovex.union.huawei.listener.LoginListener;
import com.norrovex.union.huawei.listener.PayListener;
import com.norrovex.union.huawei.listener.QueryProductsHandler;
import com.norrovex.union.huawei.pay.IapApiCallback;
import com.norrovex.union.huawei.pay.IapRequestHelper;
import com.norrovex.union.model.UnionReturn;
import com.norrovex.union.model.huawei.HuaWeiOrderInfoParams;
import com.norrovex.union.model.huawei.HuaWeiParams;
import com.norrovex.union.model.huawei.HuaWeiPayResult;
import com.norrovex.union.model.huawei.HuaWeiProductsParams;
import com.norrovex.union.model.huawei.HuaWeiQueryOrderResult;
import com.norrovex.union.model.huawei.HuaWeiRoleInfoParams;
import com.norrovex.union.model.huawei.HuaweiConsumeParams;
import com.norrovex.union.model.params.UnionParams;
import com.norrovex.union.model.result.ConsumeResult;
import com.norrovex.union.model.result.LoginUnionResult;
import com.norrovex.union.model.result.PayUnionResult;
import com.norrovex.union.model.result.QueryOrderUnionResult;
import com.norrovex.union.model.result.RealNameUnionResult;
import com.norrovex.union.type.UnionVendorType;
import com.norrovex.union.utils.UnionLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class HuaWeiUnionImpl implements IUnionVendor {
    /**
     * Assigned only inside the lifecycle lambda in initSDK, so queryRealNameAuthentication depends
     * on that lambda having run.
     */
    private PlayersClient mPlayerClient;
    private Application mApplication;
    /**
     * One instance serves every login; reportRoleInfo and exitApp take the player and session ids
     * from it rather than from their parameters.
     */
    private LoginListener mLoginListener;
    /**
     * Reused for every purchase: onObtainProductInfoSuccess reconfigures it with setCallback
     * before each purchase intent is created.
     */
    private PayListener mPayListener;
    /**
     * Assigned inside the lifecycle lambda like mPlayerClient; pay, consumePurchase and the
     * owned-purchase queries all pass this client on.
     */
    private IapClient mIapClient;

    /**
     * Any exception is only printed and logged, so a failed init leaves these fields null and the
     * caller is not told.
     */
    @Override
    public void initSDK(UnionPlatformBuilder builder) {
        // 静默错误不抛出
        try {
            // 华为注意事项，获取到应用的Application实例，并传递到setApplication接口中
            mApplication = builder.getApplication();
            // Registered before any other HMS object is created, as the existing note asks.
            HuaweiMobileServicesUtil.setApplication(mApplication);
            // This lambda runs when HuaWeiActivityLifecycle fires for the main activity name, or at
            // once when that activity already runs, and every client is built from the value it
            // passes in.
            mApplication.registerActivityLifecycleCallbacks(new HuaWeiActivityLifecycle(builder.getMainActivityName(), builder.getActivity(), activity -> {
                // 初始化 JosApps
                JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
                // The JOS client is initialised before the IAP and players clients are taken from
                // the same activity.
                appsClient.init();

                mIapClient = Iap.getIapClient(activity);
                mPlayerClient = Games.getPlayersClient(activity);
                // A null callback is allowed: this start-up check answers no one.
                checkNewestVersion(UnionParamsBuilder.create(activity, UnionVendorType.HUAWEI), null);
                UnionLog.v("HuaWei Union SDK init success");
            }));
            // 初始化监听器
            initListeners();
        } catch (Exception e) {
            e.printStackTrace();
            UnionLog.e("HuaWei Union SDK init error, this is third part exception. ");
        }
    }

    private void initListeners() {
        mLoginListener = new LoginListener();
        mPayListener = new PayListener();
    }

    /**
     * Fails fast when HMS Core is not available: the callback gets an error, a toast is shown and
     * the buoy window is attempted; otherwise a silent sign-in runs and LoginListener handles both
     * outcomes.
     */
    @Override
    public void login(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        Activity activity = checkActivityNotNull(unionParamsBuilder);
        int rst = HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(activity);
        // 0 表示 HMS Core 可用
        if (rst != 0) {
            ((UnionAbsCallback) callback).onLoginCallback(LoginUnionResult.createError(UnionReturn.ERR_CODE, "请安装或更新华为 HMS Core 服务"));
            UnionLog.e("huawei hms core not install");
            Toast.makeText(activity, "请安装或更新华为移动服务(HMS Core),重启APP后再尝试", Toast.LENGTH_SHORT).show();
            // 尝试拉起浮标 不一定有
            Games.getBuoyClient(activity).showFloatWindow();
        } else {
            // 判断免密登录
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.getService(activity, HuaWeiHelper.getHuaweiIdParams()).silentSignIn();
            // The callback is set before the listeners are attached so a task that finishes at
            // once still finds it.
            mLoginListener.setCallback(activity, unionParamsBuilder, (UnionAbsCallback) callback);
            authHuaweiIdTask.addOnSuccessListener(mLoginListener).addOnFailureListener(mLoginListener);
        }
    }

    @Override
    public void reportRoleInfo(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        // Without a player id from a prior login, or without role info, this shows a toast and
        // returns without ever calling the callback.
        Activity activity = checkActivityNotNull(unionParamsBuilder);
        String playerId = mLoginListener.getPlayerId();
        if (TextUtils.isEmpty(playerId)) {
            Toast.makeText(mApplication, UnionReturn.ERR_LOGIN_FIRST, Toast.LENGTH_SHORT).show();
            return;
        }
        HuaWeiParams huaWeiParams = checkParamsNotNull(unionParamsBuilder);
        HuaWeiRoleInfoParams roleInfo = huaWeiParams.getRoleInfo();
        if (roleInfo == null) {
            Toast.makeText(mApplication, UnionReturn.ERR_ROLE_INFO_EMPTY, Toast.LENGTH_SHORT).show();
            return;
        }
        // 上报角色信息给到华为
        PlayersClient client = Games.getPlayersClient(activity);
        AppPlayerInfo appPlayerInfo = new AppPlayerInfo();
        appPlayerInfo.area = roleInfo.getServiceAreaName();
        // The rank is a text label built from the level, so role level 12 is sent as "level 12".
        appPlayerInfo.rank = "level " + roleInfo.getRoleLevel();
        appPlayerInfo.role = roleInfo.getRoleName();
        appPlayerInfo.playerId = playerId;
        Task<Void> task = client.savePlayerInfo(appPlayerInfo);
        // Success reports SUC_CODE; on failure the status code of an ApiException is passed
        // through, and any other exception falls back to ERR_CODE.
        task.addOnSuccessListener(v -> ((UnionAbsCallback) callback).onReportRoleInfoCallback(true, null, UnionReturn.SUC_MSG, UnionReturn.SUC_CODE)).addOnFailureListener(e -> {
            int code = UnionReturn.ERR_CODE;
            if (e instanceof ApiException) {
                code = ((ApiException) e).getStatusCode();
            }
            ((UnionAbsCallback) callback).onReportRoleInfoCallback(false, null, "failure", code);
        });
    }

    @Override
    public void pay(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        // Both checks throw NullPointerException, before any callback is made, when the activity
        // or the Huawei params are missing.
        Activity activity = checkActivityNotNull(unionParamsBuilder);
        HuaWeiParams huaWeiParams = checkParamsNotNull(unionParamsBuilder);

        HuaWeiOrderInfoParams orderInfo = huaWeiParams.getOrderInfo();
        // A missing order or an empty goodsName is reported through the pay callback at once, with
        // no network call.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.goodsName)) {
            ((UnionAbsCallback) callback).onPayCallback(PayUnionResult.createError(UnionReturn.ERR_CODE, UnionReturn.ERR_ORDER_INFO_EMPTY));
            return;
        }
        // Only the single goodsName is queried, so a non-empty success list holds the product to
        // buy at index 0.
        IapRequestHelper.obtainProductInfo(mIapClient, Collections.singletonList(orderInfo.goodsName), orderInfo.goodsType, new IapApiCallback<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult resultInfo) {
                onObtainProductInfoSuccess(orderInfo, resultInfo, (UnionAbsCallback) callback, activity, unionParamsBuilder);
            }

            @Override
            public void onFail(Exception e) {
                onObtainProductInfoFail(e, (UnionAbsCallback) callback, activity);
            }
        });

    }

    @Override
    public void consumePurchase(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        UnionLog.i("consumePurchase call");

        HuaweiConsumeParams params = unionParamsBuilder.getUnionParams().getHuaWeiParams().getConsumeInfo();
        InAppPurchaseData inAppPurchaseDataBean = null;
        String inAppPurchaseData = null;
        try {
            // Obtain InAppPurchaseData in JSON format.
            inAppPurchaseData = params.purchaseData;
            // Parsing the purchaseData JSON is what yields the purchase token; a malformed string
            // lands in the JSONException branch, which reports the error synchronously.
            inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            UnionLog.i("consumePurchase id: " + inAppPurchaseDataBean.getProductId() + ", name: " + inAppPurchaseDataBean.getProductName());
            ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
            req.setPurchaseToken(inAppPurchaseDataBean.getPurchaseToken());
            // The developer challenge is attached only when the caller supplied a non-empty value.
            if(!TextUtils.isEmpty(params.developerChallenge)){
                req.setDeveloperChallenge(params.developerChallenge);
            }
            Task<ConsumeOwnedPurchaseResult> task = mIapClient.consumeOwnedPurchase(req);
            task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
                @Override
                public void onSuccess(ConsumeOwnedPurchaseResult result) {
                    UnionLog.i("consumePurchase onSuccess");
                    // Success carries SUC_CODE plus Huawei's own return code, message and consumed
                    // purchase data for the caller to check.
                    ConsumeResult consumeResult = new ConsumeResult(UnionReturn.SUC_CODE,UnionReturn.SUC_MSG);
                    consumeResult.consumePurchaseData = result.getConsumePurchaseData();
                    consumeResult.huaweiCode = result.getReturnCode();
                    consumeResult.huaweiMsg = result.getErrMsg();
                    // Consume success
                    ((UnionAbsCallback) callback).onConsumeCallback(consumeResult);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof IapApiException) {
                        IapApiException apiException = (IapApiException) e;
                        int returnCode = apiException.getStatusCode();
                        UnionLog.i("consumePurchase onFailure "+returnCode+", msg: "+apiException.getMessage());
                        // 60053 按消耗成功处理
                        if (60053 == returnCode) {
                            ConsumeResult consumeResult = new ConsumeResult(UnionReturn.SUC_CODE,UnionReturn.SUC_MSG);
                            consumeResult.huaweiCode = returnCode;
                            consumeResult.huaweiMsg = apiException.getMessage();
                            ((UnionAbsCallback) callback).onConsumeCallback(consumeResult);
                        } else {
                            ((UnionAbsCallback) callback).onConsumeCallback(new ConsumeResult(UnionReturn.ERR_CODE,"code: "+returnCode+", msg: "+apiException.getMessage()));
                        }
                    } else {
                        // Exceptions that are not IapApiException carry no status code, so only
                        // their message reaches the callback.
                        UnionLog.i("consumePurchase onFailure "+e.getMessage());
                        ((UnionAbsCallback) callback).onConsumeCallback(new ConsumeResult(UnionReturn.ERR_CODE,e.getMessage()));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            UnionLog.i("consumePurchase json onFailure "+e.getMessage());
            ((UnionAbsCallback) callback).onConsumeCallback(new ConsumeResult(UnionReturn.ERR_CODE,e.getMessage()));
        }


    }

    private void onObtainProductInfoFail(Exception e, UnionAbsCallback callback, Activity activity) {
        // The pay error code is taken from the IAP status, and the exception message goes with it.
        IapApiException iapApiException = (IapApiException) e;
        callback.onPayCallback(PayUnionResult.createError(iapApiException.getStatus().getStatusCode(), e.getMessage()));
        UnionLog.e("huawei obtainProductInfo: " + e.getMessage());
    }

    private void onObtainProductInfoSuccess(HuaWeiOrderInfoParams orderInfo,
                                            ProductInfoResult resultInfo,
                                            UnionAbsCallback callback,
                                            Activity activity,
                                            UnionParamsBuilder unionParamsBuilder) {
        // A null result, null list or empty list all become the same "product result info is
        // empty" pay error.
        if (resultInfo == null || resultInfo.getProductInfoList() == null || resultInfo.getProductInfoList().isEmpty()) {
            callback.onPayCallback(PayUnionResult.createError(UnionReturn.ERR_CODE, "product result info is empty"));
        } else {
            ProductInfo productInfo = resultInfo.getProductInfoList().get(0);
            // The listener must be configured before createPurchaseIntent, because it receives
            // that request's outcome and needs the product, activity and callback.
            mPayListener.setCallback(this, productInfo, activity, mIapClient, unionParamsBuilder, callback);
            IapRequestHelper.createPurchaseIntent(mIapClient, orderInfo.developerPayload, productInfo.getProductId(), orderInfo.goodsType, mPayListener);
            UnionLog.i("huawei obtainProductInfo, success " + orderInfo.developerPayload);
        }
    }

    @Override
    public void exitApp(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        Activity activity = checkActivityNotNull(unionParamsBuilder);
        PlayersClient client = Games.getPlayersClient(activity);
        // The GAMEEND event uses the ids kept by the last login; onExitGame is called only when
        // the submission succeeds.
        Task<String> task = client.submitPlayerEvent(mLoginListener.getPlayerId(), mLoginListener.getSessionId(), "GAMEEND");
        task.addOnSuccessListener(s -> ((UnionAbsCallback) callback).onExitGame())
                .addOnFailureListener(e -> {

                });
    }

    @Override
    public void queryOrderInfo(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        HuaWeiProductsParams productsParams = unionParamsBuilder.getUnionParams().getHuaWeiParams().getProductsParams();
        // Paging starts with a null continuation token and an empty list that every page appends
        // to.
        obtainOwnedPurchases(productsParams, null, new ArrayList<>()
                , (code, msg, list) -> {
                    QueryOrderUnionResult queryOrderUnionResult = new QueryOrderUnionResult();
                    queryOrderUnionResult.code = code;
                    queryOrderUnionResult.msg = msg;
                    // When some collected order matches the first goods name (case-insensitive),
                    // only that order is returned; for example collected [A, B] with first goods
                    // name "b" yields a result holding just B. Otherwise all collected orders are
                    // returned, and with none, huaweiResult is left unassigned.
                    if (list != null && list.size() > 0) {
                        queryOrderUnionResult.huaweiResult = new HuaWeiQueryOrderResult();
                        queryOrderUnionResult.huaweiResult.orders = new ArrayList<>();
                        for (HuaWeiPayResult item : list) {
                            queryOrderUnionResult.huaweiResult.orders.add(item);
                            if (item.productId.equalsIgnoreCase(productsParams.getFirstGoodsName())) {
                                QueryOrderUnionResult newResult = new QueryOrderUnionResult();
                                newResult.code = code;
                                newResult.msg = msg;
                                newResult.huaweiResult = new HuaWeiQueryOrderResult();
                                newResult.huaweiResult.orders = new ArrayList<>();
                                newResult.huaweiResult.orders.add(item);
                                ((UnionAbsCallback) callback).onQueryOrderCallback(newResult);
                                return;
                            }
                        }
                    }
                    ((UnionAbsCallback) callback).onQueryOrderCallback(queryOrderUnionResult);
                });
    }

    /**
     * Fetches one page of owned purchases per call; obtainOwnedSuccess calls back into this method
     * for the next page, so resultList keeps growing across pages.
     */
    public void obtainOwnedPurchases(HuaWeiProductsParams productsParams,
                                     String continuationToken,
                                     List<HuaWeiPayResult> resultList, IQueryOrder iQueryOrder) {
        UnionLog.e("obtainOwnedPurchases, type=" + productsParams.goodsType + ", currentSize=" + resultList.size());
        IapRequestHelper.obtainOwnedPurchases(mIapClient, productsParams.goodsType, continuationToken, new IapApiCallback<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                obtainOwnedSuccess(result, resultList, productsParams, iQueryOrder);
            }

            @Override
            public void onFail(Exception e) {
                UnionLog.e("obtainOwnedPurchases, fail : " + e.getMessage());
                // A failed page still passes on the orders collected so far, with ERR_CODE and an
                // empty message.
                iQueryOrder.onResult(UnionReturn.ERR_CODE, "", resultList);
            }
        });
    }

    /**
     * Turns one page into HuaWeiPayResult entries, then either stops at a match, requests the next
     * page, or finishes.
     */
    private void obtainOwnedSuccess(OwnedPurchasesResult result,
                                    List<HuaWeiPayResult> resultList,
                                    HuaWeiProductsParams productsParams,
                                    IQueryOrder iQueryOrder) {
        UnionLog.e("obtainOwnedPurchases onSuccess ");
        if (result.getInAppPurchaseDataList() != null) {
            List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
            List<String> inAppSignature = result.getInAppSignature();
            List<String> idList = result.getItemList();
            // The purchase data, signature and item id lists are read at the same index, so entry
            // i of each describes one purchase.
            for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                HuaWeiPayResult huaWeiPayResult = new HuaWeiPayResult();
                huaWeiPayResult.purchaseData = inAppPurchaseDataList.get(i);
                huaWeiPayResult.signature = inAppSignature.get(i);
                huaWeiPayResult.productId = idList.get(i);
                resultList.add(huaWeiPayResult);
                // The search stops at the first product id equal to the first goods name, ignoring
                // case. For example, page 1 holds A with token t and page 2 holds B: a request for
                // "b" ends on page 2 with list [A, B].
                if (huaWeiPayResult.productId.equalsIgnoreCase(productsParams.getFirstGoodsName())) {
                    UnionLog.e("obtainOwnedPurchases 查询到指定商品，直接返回 ");
                    iQueryOrder.onResult(UnionReturn.SUC_CODE, result.getErrMsg(), resultList);
                    return;
                }
            }
        }
        // A non-empty continuation token means more pages remain; an empty or null token ends the
        // search with everything collected.
        if (!TextUtils.isEmpty(result.getContinuationToken())) {
            obtainOwnedPurchases(productsParams, result.getContinuationToken(), resultList, iQueryOrder);
        } else {
            iQueryOrder.onResult(UnionReturn.SUC_CODE, result.getErrMsg(), resultList);
        }
    }

    private void queryGoodsInfo(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        Activity activity = checkActivityNotNull(unionParamsBuilder);
        checkParamsNotNull(unionParamsBuilder);
        QueryProductsHandler handler = new QueryProductsHandler(activity, unionParamsBuilder, (UnionAbsCallback) callback);
        handler.queryProducts(mIapClient);
    }

    @Override
    public void supplyOrderNumber(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {

    }

    @Override
    public void queryRealNameAuthentication(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        UnionLog.d("queryRealNameAuthentication call");
        // The callback fires only when the SDK reports the real-name check through this listener;
        // a trial timeout is just logged.
        mPlayerClient.setGameTrialProcess(new GameTrialProcess() {
            @Override
            public void onTrialTimeout() {
                UnionLog.d("onTrialTimeout 试玩时间结束");
            }

            @Override
            public void onCheckRealNameResult(boolean hasRealName) {
                UnionLog.d("onCheckRealNameResult "+hasRealName);
                RealNameUnionResult result = new RealNameUnionResult(true, hasRealName, -1);
                ((UnionAbsCallback) callback).onQueryRealNameCallback(result);
            }
        });
    }

    @Override
    public void doRealNameAuthenticate(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        ((UnionAbsCallback) callback).doRealNameAuthenticateCallback(UnionReturn.ERR_CODE, UnionReturn.ERR_NOT_SUPPORT);
    }

    @Override
    public void checkNewestVersion(UnionParamsBuilder unionParamsBuilder, BaseCallback callback) {
        // The activity is needed for the update dialog; the callback gets the check's answer.
        Activity activity = checkActivityNotNull(unionParamsBuilder);
        // The update client is taken from the stored Application, so initSDK must have run; the
        // answer goes to HuaWeiUpdateCallBack together with the activity and a callback that may
        // be null.
        AppUpdateClient client = JosApps.getAppUpdateClient(mApplication);
        // 检查client端更新，默认无弹窗
        client.checkAppUpdate(mApplication, new HuaWeiUpdateCallBack(activity, callback));
    }

    /**
     * Throws NullPointerException with a message when the union params or their Huawei part are
     * missing; callers do not catch it, so it reaches the caller of the vendor method.
     */
    private HuaWeiParams checkParamsNotNull(UnionParamsBuilder unionParamsBuilder) {
        UnionParams unionParams = unionParamsBuilder.getUnionParams();
        if (unionParams == null) {
            throw new NullPointerException("Union Params must not be null");
        }
        HuaWeiParams huaWeiParams = unionParams.getHuaWeiParams();
        if (huaWeiParams == null) {
            throw new NullPointerException("HuaWei Params must not be null");
        }
        return huaWeiParams;
    }

    private Activity checkActivityNotNull(UnionParamsBuilder unionParamsBuilder) {
        // Throws when the builder's activity reference yields null, before any SDK call is made.
        Activity activity = unionParamsBuilder.getActivityRef().get();
        if (activity == null) {
            throw new NullPointerException("Activity must not be null");
        }
        return activity;
    }

    private void restartActivity() {
        Intent intent = mApplication.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(mApplication.getBaseContext().getPackageName());
        intent.putExtra("REBOOT", "reboot");
        PendingIntent restartIntent = PendingIntent.getActivity(mApplication, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) mApplication.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Receives the outcome of an owned-purchase search: SUC_CODE or ERR_CODE, Huawei's message,
     * and every order collected up to that point.
     */
    public interface IQueryOrder {
        void onResult(int code, String msg, List<HuaWeiPayResult> resultList);
    }
}
