// Stand-in for the union SDK: hands the game's calls to the channel plug-in and keeps the game's listeners.
package com.elbeto.sdk.union.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elbeto.sdk.union.bridge.AbsSDKPlugin;

import org.json.JSONException;
import org.json.JSONObject;

public class JzUnionSDK {
    public static final String TAG = "JzUnionSDK";

    static AbsSDKPlugin plugin;
    private static Activity currentActivity;
    private static OnLoginListener loginListener;
    private static OnLogoutListener logoutListener;
    private static OnTrumpetSwitchListener trumpetSwitchListener;
    private static OnPayListener payListener;
    private static PayInfo payInfo;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static OnLoginListener getLoginListener() {
        return loginListener;
    }

    public static OnLogoutListener getLogoutListener() {
        return logoutListener;
    }

    public static OnPayListener getPayListener() {
        return payListener;
    }

    public static PayInfo getPayInfo() {
        return payInfo;
    }

    public static void onCreate(Activity activity) {
        currentActivity = activity;
        plugin.onCreate(activity);
    }

    public static void onStart(Activity activity) {
        plugin.onStart(activity);
    }

    public static void onRestart(Activity activity) {
        plugin.onRestart(activity);
    }

    public static void onResume(Activity activity) {
        plugin.onResume(activity);
    }

    public static void onPause(Activity activity) {
        plugin.onPause(activity);
    }

    public static void onStop(Activity activity) {
        plugin.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        plugin.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        plugin.onNewIntent(activity, intent);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        plugin.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onBackPressed(Activity activity) {
        plugin.onBackPressed(activity);
    }

    public static void setOnSdkLogoutListener(OnLogoutListener listener) {
        logoutListener = listener;
    }

    public static void setOnTrumpetSwitchListener(OnTrumpetSwitchListener listener) {
        trumpetSwitchListener = listener;
    }

    /**
     * The player switches to another sub-account of the same login in the union SDK's own page.
     */
    public static void switchTrumpet() {
        trumpetSwitchListener.onTrumpetSwitch(new Bundle());
    }

    public static void login(Activity activity, OnLoginListener listener) {
        loginListener = listener;
        plugin.login(activity);
    }

    public static void logout(Activity activity) {
        plugin.logout(activity);
    }

    public static void reportRoleInfo(RoleInfo roleInfo) {
        plugin.onReportRoleInfo(roleInfo);
    }

    /**
     * Stands in for the union order server, which answers the order with the pay data the plug-in reads.
     */
    public static void pay(Activity activity, PayInfo info, OnPayListener listener) {
        payListener = listener;
        payInfo = info;
        try {
            info.setServerPayData(new JSONObject().put("money", info.getMoney())
                    .put("attach", info.getOrderId()).toString());
        } catch (JSONException e) {
            listener.onPayFailed(e.getMessage());
            return;
        }
        plugin.pay(activity, info);
    }

    public static void exitSdk(Activity activity, RoleInfo roleInfo, OnExitListener listener) {
        plugin.exit(activity, roleInfo, listener);
    }
}
