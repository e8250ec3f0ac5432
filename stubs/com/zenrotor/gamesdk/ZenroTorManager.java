// Stand-in for the channel SDK's manager: its login page, logout, role report and billing.
package com.zenrotor.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.zenrotor.gamesdk.inner.InnerSdkManager;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.util.Logger;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ZenroTorManager {
    private static final ZenroTorManager instance = new ZenroTorManager();

    private final List<OnLoginListener> loginListeners = new ArrayList<>();
    private final List<OnLogoutListener> logoutListeners = new ArrayList<>();
    private Activity activity;

    public static ZenroTorManager getInstance() {
        return instance;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        this.activity = activity;
        listener.initSuccess("1", "初始化成功");
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListeners.add(listener);
    }

    public void addLogoutListener(OnLogoutListener listener) {
        logoutListeners.add(listener);
    }

    public void setScreenOrientation(int orientation) {
        Logger.d("setScreenOrientation " + orientation);
    }

    public void setFloatInitXY(int x, int y) {
        Logger.d("setFloatInitXY " + x + "," + y);
    }

    /**
     * The login page: one account field; the account becomes the user id with a new token.
     */
    public void showLogin(boolean autoLogin) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        String token = UUID.randomUUID().toString();
                        for (OnLoginListener listener : new ArrayList<>(loginListeners)) {
                            if (TextUtils.isEmpty(name)) {
                                listener.loginError(new LoginErrorMsg(-1, "请输入账号"));
                            } else {
                                listener.loginSuccess(new LogincallBack(name, token));
                            }
                        }
                    }
                })
                .show();
    }

    public void logout() {
        for (OnLogoutListener listener : new ArrayList<>(logoutListeners)) {
            listener.logoutSuccess(1, "1", "退出成功");
        }
    }

    public void setRole(RoleInfo role, SubmitRoleInfoCallBack callBack) {
        Logger.d("setRole " + new Gson().toJson(role));
        if (TextUtils.isEmpty(role.getRole_id())) {
            callBack.submitFail("role_id is empty");
        } else {
            callBack.submitSuccess();
        }
    }

    /**
     * Opens the order and leaves it unpaid until WeChat's result arrives (InnerSdkManager).
     */
    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        Logger.d("showPay " + new Gson().toJson(param));
        InnerSdkManager.getInstance().setPendingPay(param, listener);
    }

    public void recycle() {
        Logger.d("recycle");
        loginListeners.clear();
        logoutListeners.clear();
        activity = null;
        InnerSdkManager.getInstance().setPendingPay(null, null);
    }
}
