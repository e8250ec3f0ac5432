/*
 * Connects the union SDK's plugin callbacks to the channel SDK singleton: most lifecycle hooks
 * only log, while login, logout, payment and role reporting become channel calls. Login first goes
 * through initChannelSDK, whose state field decides whether to resume the caller at once, wait for
 * a pending init, or start one. The init listener then registers the login and logout listeners
 * and resumes the stored chain listener. A channel login hands the uid and token to tokenCheck,
 * which verifies them on a new thread before notifying the game. Role reports are cached so pay
 * can fill in role and server values the caller leaves empty.
 */
package com.elbeto.sdk.union.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.bridge.AbsSDKPlugin;
import com.elbeto.sdk.union.bridge.UserInfo;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 渠道SDK 对接插件
 */
public class FanHuaSDKPlugin extends AbsSDKPlugin {

    /**
     * 渠道SDK初始化状态
     */
    public enum SDKInitState {
        /**
         * 未初始化
         */
        UN_INIT,
        /**
         * 正在初始化
         */
        INIT_ING,
        /**
         * 初始化成功
         */
        INIT_SUCCESS,
        /**
         * 初始化失败
         */
        INIT_FAIL
    }

    /**
     * 渠道 SDK 管理对象
     */
    private ZenroTorManager sdkManager;

    /**
     * 渠道SDK初始化状态
     */
    private SDKInitState mSDKInitState = SDKInitState.UN_INIT;

    /**
     * 登录事件链监听器，不对外
     */
    private OnEventChainListener mOnLoginEventChainListener;

    /*
     * 缓存接入平台的角色信息
     */

    private String mCacheRoleId;
    /**
     * These cache fields, including the role id above, stay null until the first non-null role
     * report, and each report overwrites all five of them. pay reads them only when its own
     * PayInfo value is empty.
     */
    private String mCacheRoleName;
    private String mCacheRoleLevel;
    private String mCacheServerId;
    private String mCacheServerName;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FanHuaSDKPlugin(Context context) {
        super(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        debug("onApplicationCreate");
    }

    @Override
    public void onUSDKInit() {
        debug("onUSDKInit");
        // Reads the singleton directly because sdkManager is assigned only later, in onCreate or
        // initChannelSDK.
        ZenroTorManager zenroTorManager = ZenroTorManager.getInstance();
        // 设置渠道SDK的屏幕方向
        zenroTorManager.setScreenOrientation(getOrientation() == 1 ? 0 : 1);
    }

    @Override
    public void onCreate(Activity activity) {
        debug("onCreate");
        // 获取渠道SDK的单例对象
        sdkManager = ZenroTorManager.getInstance();
    }

    @Override
    public void onStart(Activity activity) {
        debug("onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        debug("onRestart");
    }

    @Override
    public void onPause(Activity activity) {
        debug("onPause");
    }

    @Override
    public void onResume(Activity activity) {
        debug("onResume");
    }

    @Override
    public void onStop(Activity activity) {
        debug("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        debug("onDestroy");
        sdkManager.recycle();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        debug("onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        debug("onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        debug("onRequestPermissionsResult");
    }

    @Override
    public void onBackPressed(Activity activity) {
        debug("onBackPressed");
    }

    @Override
    public void login(final Activity activity) {
        debug("login");
        // Every login passes through initChannelSDK. The chain listener fires right away if init
        // already succeeded, or later from mOnInitSdkListener.
        initChannelSDK(activity, new OnEventChainListener() {
            @Override
            public void onExecute(boolean result, String message) {
                if (result) {
                    // Posted to the activity's UI thread so the login UI is shown there, whichever
                    // thread delivered onExecute.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sdkManager.showLogin(true);
                        }
                    });
                } else {
                    // An init failure reaches the game as a login failure carrying the init
                    // message.
                    notifyLoginFailed(message);
                }
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        debug("logout");
        // The outcome arrives through mOnLogoutListener, which is registered only after a
        // successful init.
        sdkManager.logout();
    }

    @Override
    public void pay(final Activity activity, PayInfo payInfo) {
        debug("pay");
        // The server pay data must be a JSON object carrying money and attach. Empty data fails at
        // once, without calling the channel SDK.
        String serverPayData = payInfo.getServerPayData();
        if (TextUtils.isEmpty(serverPayData)) {
            notifyPayFailed("server pay data is null");
            return;
        }
        try {
            JSONObject payData = new JSONObject(serverPayData);
            // optString yields an empty string when a key is missing. An empty money value then
            // makes Float.parseFloat throw, and the catch below reports it as a pay failure.
            String money = payData.optString("money");
            String attach = payData.optString("attach");
            // Each role and server value uses the caller's value if it is non-empty, else the
            // cached value, else a literal default. For example, an empty role id with a cached
            // "1001" gives "1001"; with both empty it stays "2".
            String roleId = "2";
            if (TextUtils.isEmpty(payInfo.getRoleId()) && !TextUtils.isEmpty(mCacheRoleId)) {
                debug("CP支付传的角色id为空，用缓存的角色id代替");
                roleId = mCacheRoleId;
            } else if (!TextUtils.isEmpty(payInfo.getRoleId())) {
                roleId = payInfo.getRoleId();
            }

            String roleName = "2";
            if (TextUtils.isEmpty(payInfo.getRoleName()) && !TextUtils.isEmpty(mCacheRoleName)) {
                debug("CP支付传的角色名为空，用缓存的角色名代替");
                roleName = mCacheRoleName;
            } else if (!TextUtils.isEmpty(payInfo.getRoleName())) {
                roleName = payInfo.getRoleName();
            }


            String roleLevelString = "1";
            if (TextUtils.isEmpty(payInfo.getRoleLevel()) && !TextUtils.isEmpty(mCacheRoleLevel)) {
                debug("CP支付传的角色等级为空，用缓存的角色等级代替");
                roleLevelString = mCacheRoleLevel;
            } else if (!TextUtils.isEmpty(payInfo.getRoleLevel())) {
                roleLevelString = payInfo.getRoleLevel();
            }

            // An unparsable level such as "12a" leaves roleLevel at 0. The default "1" parses to
            // 1.
            int roleLevel = 0;
            try {
                roleLevel = Integer.parseInt(roleLevelString);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            String serverId = "2";
            if (TextUtils.isEmpty(payInfo.getServerId()) && !TextUtils.isEmpty(mCacheServerId)) {
                debug("CP支付传的区服id为空，用缓存的区服id代替");
                serverId = mCacheServerId;
            } else if (!TextUtils.isEmpty(payInfo.getServerId())) {
                serverId = payInfo.getServerId();
            }

            String serverName = "2";
            if (TextUtils.isEmpty(payInfo.getServerName()) && !TextUtils.isEmpty(mCacheServerName)) {
                debug("CP支付传的区服名为空，用缓存的区服名代替");
                serverName = mCacheServerName;
            } else if (!TextUtils.isEmpty(payInfo.getServerName())) {
                serverName = payInfo.getServerName();
            }

            // Product id and name have no cached fallback, only literal defaults.
            String productId = "1";
            if (!TextUtils.isEmpty(payInfo.getProductId())) {
                productId = payInfo.getProductId();
            }

            String productName = "游戏充值";
            if (!TextUtils.isEmpty(payInfo.getProductName())) {
                productName = payInfo.getProductName();
            }

            CustomPayParam payParam = new CustomPayParam();
            // attach is sent both as the order id and as ext, so the same string round-trips
            // through the channel order.
            payParam.setCp_order_id(attach);
            // money is parsed as a float price; for example "6.00" becomes 6.0f.
            payParam.setProduct_price(Float.parseFloat(money));
            payParam.setProduct_id(productId);
            payParam.setProduct_name(productName);
            payParam.setProduct_desc(productName);
            // 币种默认使用人民币
            payParam.setCurrency("CNY");
            payParam.setExt(attach);
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setRole_id(roleId);
            roleInfo.setRole_level(roleLevel);
            roleInfo.setRole_name(roleName);
            roleInfo.setRole_vip(0);
            roleInfo.setServer_id(serverId);
            roleInfo.setServer_name(serverName);
            // Payment always uses event 5, the same code reportRoleInfo passes through for report
            // type 5.
            roleInfo.setEvent(5);
            roleInfo.setCombat_num("0");
            payParam.setRole(roleInfo);
            // The result comes back asynchronously through mOnPaymentListener, not from this call.
            sdkManager.showPay(payParam, mOnPaymentListener);
        } catch (Exception e) {
            e.printStackTrace();
            debug("pay->catch->" + e.getMessage());
            notifyPayFailed(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "支付失败。");
        }
    }

    @Override
    public void onReportRoleInfo(com.elbeto.sdk.union.api.RoleInfo roleInfo) {
        if (roleInfo != null) {
            debug("FanHuaSDKPlugin.onReportRoleInfo->" + roleInfo.getType());
            // Null or empty values are cached as given, so later payments fall back to the literal
            // defaults for those fields.
            mCacheRoleId = roleInfo.getRoleId();
            mCacheRoleName = roleInfo.getRoleName();
            mCacheRoleLevel = roleInfo.getRoleLevel();
            mCacheServerId = roleInfo.getServerId();
            mCacheServerName = roleInfo.getServerName();
            debug("缓存角色信息->cacheRoleId=" + mCacheRoleId
                    + ",cacheRoleName=" + mCacheRoleName
                    + ",cacheRoleLevel=" + mCacheRoleLevel
                    + ",cacheServerId=" + mCacheServerId
                    + ",cacheServerName=" + mCacheServerName);
        } else {
            debug("FanHuaSDKPlugin.onReportRoleInfo->null");
        }
        // Called even when roleInfo is null; reportRoleInfo returns early in that case.
        reportRoleInfo(roleInfo);
    }

    @Override
    public void exit(Activity activity, com.elbeto.sdk.union.api.RoleInfo roleInfo, OnExitListener onExitListener) {
        debug("退出");
        // Exit is left entirely to the base class; the channel SDK is not involved.
        super.exit(activity, roleInfo, onExitListener);

    }

    /**
     * 在后台线程中校验渠道登录返回的Token
     */
    private void tokenCheck(final String uid, final String token) {
        // A new thread runs the verification and the login notifications, so they happen off the
        // thread that delivered the channel login callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The channel uid and token go to tokenVerify under the mem_id and user_token
                    // keys, with the uid also passed on its own.
                    Hashtable<String, Object> params = new Hashtable<>();
                    params.put("mem_id", uid);
                    params.put("user_token", token);
                    TokenVerifyResponse resp = tokenVerify(getCurrentActivity(), uid, params);
                    if (resp != null) {
                        if (resp.isSuccess()) {
                            // The user is stored as current before the game is notified, and the
                            // float position is set only after that.
                            UserInfo userInfo = createUsdkUserInfo(resp);
                            setCurrentUser(userInfo);
                            notifyLoginSuccess(userInfo);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sdkManager.setFloatInitXY(200, 700);
                                }
                            });
                        } else {
                            // A rejected verification forwards the response message as the failure
                            // text.
                            notifyLoginFailed(resp.getRespMsg());
                        }
                    } else {
                        notifyLoginFailed("登录失败。");
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown while building the user info, is
                    // reported as a generic login failure.
                    e.printStackTrace();
                    notifyLoginFailed("登录失败。");
                }
            }
        }).start();
    }

    /**
     * 上报角色信息
     *
     * @param data 用户角色信息
     */
    private void reportRoleInfo(com.elbeto.sdk.union.api.RoleInfo data) {
        if (data == null) {
            return;
        }
        // An empty level is treated as "0"; an unparsable one also ends up as 0.
        String roleLevelString = "0";
        if (!TextUtils.isEmpty(data.getRoleLevel())) {
            roleLevelString = data.getRoleLevel();
        }
        int roleLevel = 0;
        try {
            roleLevel = Integer.parseInt(roleLevelString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        RoleInfo param = new RoleInfo();
        // 将接入平台的角色上报类型转换为渠道SDK的事件类型
        int rType = 1;
        if (data.getType() == 1) {
            rType = 2;
        } else if (data.getType() == 2) {
            rType = 1;
        } else if (data.getType() == 3) {
            rType = 3;
        } else if (data.getType() == 5) {
            rType = 5;
        }
        // Null strings are replaced with "" so the channel setters never receive null; empty
        // strings are kept as they are.
        param.setRole_id(data.getRoleId() != null ? data.getRoleId() : "");
        param.setRole_level(roleLevel);
        param.setRole_name(data.getRoleName() != null ? data.getRoleName() : "");
        param.setRole_vip(0);
        param.setServer_id(data.getServerId() != null ? data.getServerId() : "");
        param.setServer_name(data.getServerName() != null ? data.getServerName() : "");
        param.setEvent(rType);
        param.setCombat_num("0");
        sdkManager.setRole(param, mSubmitRoleInfoCallBack);
    }

    /**
     * 渠道 SDK 初始化
     *
     * @param activity      上下文
     * @param chainListener 事件链监听器
     */
    private void initChannelSDK(Activity activity, OnEventChainListener chainListener) {
        // The listener is stored before the state check, so each call replaces the previous one.
        // While init is pending, only the most recent caller is resumed.
        mOnLoginEventChainListener = chainListener;
        if (mSDKInitState == SDKInitState.INIT_SUCCESS) {
            if (chainListener != null) {
                chainListener.onExecute(true, "渠道SDK已初始化成功");
            }
        } else if (mSDKInitState == SDKInitState.INIT_ING) {
            debug("渠道SDK正在初始化，请稍候");
        } else {
            // Both UN_INIT and INIT_FAIL start an init, so a failed init is retried on the next
            // login.
            initChannelSDK(activity);
        }
    }

    /**
     * 渠道 SDK 初始化
     *
     * @param activity 上下文
     */
    private void initChannelSDK(Activity activity) {
        // The state is set before initSdk, so a second login during a pending init waits instead
        // of starting another init.
        mSDKInitState = SDKInitState.INIT_ING;
        if (sdkManager == null) {
            sdkManager = ZenroTorManager.getInstance();
        }
        ZenroTorManager.getInstance().initSdk(activity, mOnInitSdkListener);
    }

    /*############################################## 渠道 SDK 监听 ##############################################*/
    /**
     * 初始化监听
     */
    private final OnInitSdkListener mOnInitSdkListener = new OnInitSdkListener() {

        @Override
        public void initSuccess(String code, String msg) {
            debug("ZenrotorManager.initSdk->initSuccess->code:" + code + ",msg:" + msg);
            // The login and logout listeners are registered only after a successful init, so
            // channel login and logout events are not received before then.
            sdkManager.addLoginListener(mOnLoginListener);
            sdkManager.addLogoutListener(mOnLogoutListener);
            // The state is marked successful before the chain listener resumes, so a login started
            // from inside it returns immediately.
            mSDKInitState = SDKInitState.INIT_SUCCESS;
            if (mOnLoginEventChainListener != null) {
                mOnLoginEventChainListener.onExecute(true, "渠道SDK初始化成功。");
            }
        }

        @Override
        public void initError(String code, String msg) {
            debug("ZenrotorManager.initSdk->initError->code:" + code + ",msg:" + msg);
            // INIT_FAIL lets the next initChannelSDK call try again.
            mSDKInitState = SDKInitState.INIT_FAIL;
            if (mOnLoginEventChainListener != null) {
                mOnLoginEventChainListener.onExecute(false, "渠道SDK初始化失败。");
            }
        }
    };

    /**
     * 登录监听
     */
    private final OnLoginListener mOnLoginListener = new OnLoginListener() {
        /**
         * 登陆成功
         */
        @Override
        public void loginSuccess(LogincallBack logincallBack) {
            debug("ZenrotorManager.showLogin->loginSuccess->mem_id:" + logincallBack.mem_id);
            // The channel login is reported to the game only after tokenCheck verifies the token.
            tokenCheck(logincallBack.mem_id, logincallBack.user_token);
        }

        /**
         * 登录失败
         */
        @Override
        public void loginError(LoginErrorMsg errorMsg) {
            debug("ZenrotorManager.showLogin->loginError->code:" + errorMsg.code + ",msg:" + errorMsg.msg);
            // Falls back to generic text when the channel gives no message.
            notifyLoginFailed(!TextUtils.isEmpty(errorMsg.msg) ? errorMsg.msg : "登录失败。");
        }
    };

    /**
     * 退出登录监听
     */
    private final OnLogoutListener mOnLogoutListener = new OnLogoutListener() {

        @Override
        public void logoutSuccess(int logoutType, String code, String msg) {
            // Types 1, 2 and 3 only change the log line. Any type, including unknown ones, still
            // clears the user and notifies below.
            if (logoutType == 1) {
                debug("ZenrotorManager.OnLogoutListener->logoutSuccess->正常退出成功");
            }

            if (logoutType == 2) {
                debug("ZenrotorManager.OnLogoutListener->logoutSuccess->切换账号退出成功");
            }

            if (logoutType == 3) {
                debug("ZenrotorManager.OnLogoutListener->logoutSuccess->登陆过期退出成功");
            }
            // The current user is cleared before the game hears of the logout.
            if (isLogin()) {
                setCurrentUser(null);
            }
            // With no game logout listener, the app is restarted instead.
            if (getOnSdkLogoutListener() != null) {
                debug("ZenrotorManager.OnLogoutListener->logoutSuccess->通知游戏登出");
                getOnSdkLogoutListener().onLogout(null);
            } else {
                debug("ZenrotorManager.OnLogoutListener->logoutSuccess->getOnSdkLogoutListener() is null");
                restartApp(getCurrentActivity());
            }
        }

        @Override
        public void logoutError(int logoutType, String code, String msg) {
            // Logout errors are only logged. The current user stays set and the game is not
            // notified.
            if (logoutType == 1) {
                debug("ZenrotorManager.OnLogoutListener->logoutError->正常退出失败");
            }

            if (logoutType == 2) {
                debug("ZenrotorManager.OnLogoutListener->logoutError->切换账号退出失败");
            }

            if (logoutType == 3) {
                debug("ZenrotorManager.OnLogoutListener->logoutError->登陆过期退出失败");
            }
        }
    };

    /**
     * 支付监听
     */
    private final OnPaymentListener mOnPaymentListener = new OnPaymentListener() {
        @Override
        public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
            debug("ZenrotorManager.showPay->paymentSuccess->msg:" + paymentCallbackInfo.msg
                    + ",money:" + paymentCallbackInfo.money);
            // The channel's msg and money are only logged; the game receives success without
            // details.
            notifyPaySuccess();
        }

        @Override
        public void paymentError(PaymentErrorMsg paymentErrorMsg) {
            debug("ZenrotorManager.showPay->paymentError->code:" + paymentErrorMsg.code
                    + ",msg:" + paymentErrorMsg.msg + ",money:" + paymentErrorMsg.money);
            // Falls back to generic text when the channel gives no message.
            notifyPayFailed(!TextUtils.isEmpty(paymentErrorMsg.msg) ? paymentErrorMsg.msg : "支付失败。");
        }
    };

    /**
     * 角色提交监听
     */
    private final SubmitRoleInfoCallBack mSubmitRoleInfoCallBack = new SubmitRoleInfoCallBack() {

        @Override
        public void submitSuccess() {
            // Role submission results are only logged and never reach the game.
            debug("ZenrotorManager.setRoleInfo->submitSuccess");
        }

        @Override
        public void submitFail(String msg) {
            // A failed submission is only logged; nothing is retried or reported to the game.
            debug("ZenrotorManager.setRoleInfo->submitFail->msg:" + msg);
        }
    };
}
