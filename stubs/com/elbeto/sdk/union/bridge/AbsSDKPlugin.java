// Stand-in for the union SDK's plug-in base: the hooks a channel plug-in fills, and the union SDK's answers to the game.
package com.elbeto.sdk.union.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elbeto.sdk.union.api.JzUnionSDK;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLogoutListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;

import java.util.Hashtable;

public abstract class AbsSDKPlugin {
    private final Context context;
    private UserInfo currentUser;

    public AbsSDKPlugin(Context context) {
        this.context = context;
    }

    public abstract void onApplicationCreate(Application application);
    public abstract void onUSDKInit();
    public abstract void onCreate(Activity activity);
    public abstract void onStart(Activity activity);
    public abstract void onRestart(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void onStop(Activity activity);
    public abstract void onDestroy(Activity activity);
    public abstract void onNewIntent(Activity activity, Intent intent);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    public abstract void onBackPressed(Activity activity);
    public abstract void login(Activity activity);
    public abstract void logout(Activity activity);
    public abstract void pay(Activity activity, PayInfo payInfo);
    public abstract void onReportRoleInfo(RoleInfo roleInfo);

    public void exit(Activity activity, RoleInfo roleInfo, OnExitListener onExitListener) {
        onReportRoleInfo(roleInfo);
        onExitListener.onSdkExit();
        activity.finish();
    }

    protected void notifyLoginSuccess(UserInfo userInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("key_user_id", userInfo.getUserId());
        bundle.putString("key_token", userInfo.getToken());
        JzUnionSDK.getLoginListener().onLoginSuccess(bundle);
    }

    protected void notifyLoginFailed(String message) {
        JzUnionSDK.getLoginListener().onLoginFailed(message);
    }

    protected void notifyPaySuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", JzUnionSDK.getPayInfo().getOrderId());
        JzUnionSDK.getPayListener().onPaySuccess(bundle);
    }

    protected void notifyPayFailed(String message) {
        JzUnionSDK.getPayListener().onPayFailed(message);
    }

    /**
     * Stands in for the union sign-in server: a channel login with a token is accepted.
     */
    protected TokenVerifyResponse tokenVerify(Activity activity, String uid, Hashtable<String, Object> params) {
        String token = (String) params.get("user_token");
        if (TextUtils.isEmpty(token)) {
            return new TokenVerifyResponse(false, "token of " + uid + " is empty", uid, null);
        }
        return new TokenVerifyResponse(true, "ok", uid, token);
    }

    protected UserInfo createUsdkUserInfo(TokenVerifyResponse response) {
        return new UserInfo(response.uid, response.token);
    }

    protected void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
    }

    protected boolean isLogin() {
        return currentUser != null;
    }

    protected Activity getCurrentActivity() {
        return JzUnionSDK.getCurrentActivity();
    }

    protected void runOnUiThread(Runnable runnable) {
        getCurrentActivity().runOnUiThread(runnable);
    }

    protected OnLogoutListener getOnSdkLogoutListener() {
        return JzUnionSDK.getLogoutListener();
    }

    protected void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    protected void debug(String message) {
        Log.d(JzUnionSDK.TAG, message);
    }

    protected int getOrientation() {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * One step of a chain of calls, such as the channel SDK's init before its login.
     */
    public interface OnEventChainListener {
        void onExecute(boolean result, String message);
    }

    public static class TokenVerifyResponse {
        private final boolean success;
        private final String respMsg;
        private final String uid;
        private final String token;

        TokenVerifyResponse(boolean success, String respMsg, String uid, String token) {
            this.success = success;
            this.respMsg = respMsg;
            this.uid = uid;
            this.token = token;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getRespMsg() {
            return respMsg;
        }
    }
}
