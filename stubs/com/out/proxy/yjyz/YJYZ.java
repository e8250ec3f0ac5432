// Stand-in for the carriers' one-click sign-in SDK: a token over the mobile network, then its auth page.
package com.out.proxy.yjyz;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.out.proxy.yjyz.callback.LoginResultCallback;
import com.out.proxy.yjyz.callback.ResultCallback;
import com.out.proxy.yjyz.callback.resultcallback.Callback;
import com.out.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;
import com.out.proxy.yjyz.entity.UiConfig;
import com.out.proxy.yjyz.entity.UiConfigHzt;
import com.out.proxy.yjyz.exception.YJYZException;

import java.util.UUID;

public class YJYZ {
    public static final int CODE_NO_MOBILE_NETWORK = 6119001;
    public static final int CODE_NO_TOKEN = 6119002;
    private static final String TAG = "YJYZ";

    private static boolean debugMode;
    private static String token;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static PreLogin preLogin() {
        return new PreLogin();
    }

    public static Login login() {
        return new Login();
    }

    private static void debug(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }

    public static class PreLogin {
        public PreLogin defaultImpl() {
            return this;
        }

        public PreLogin setDebug(boolean debug) {
            debugMode = debug;
            return this;
        }

        /**
         * The stand-in talks to no operator, so there is none to leave out.
         */
        public PreLogin disableOperator(boolean mobile, boolean unicom, boolean telecom) {
            return this;
        }

        /**
         * Needs a connected mobile network, over which the carrier hands out the token.
         */
        public void getToken(ResultCallback<Void> resultCallback) {
            Callback<Void> callback = new Callback<>();
            resultCallback.register(callback);
            token = null;
            ConnectivityManager manager = (ConnectivityManager) ActivityThread.currentApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            if (network == null || !network.isConnected() || network.getType() != ConnectivityManager.TYPE_MOBILE) {
                String why = network == null ? "no active network" : "active network is " + network.getTypeName();
                callback.error(new YJYZException(CODE_NO_MOBILE_NETWORK, "预登录失败",
                        new IllegalStateException(why + ", a connected mobile network is needed")));
                return;
            }
            token = UUID.randomUUID().toString();
            debug("preLogin token ready");
            callback.complete(null);
        }
    }

    public static class Login {
        private boolean autoDismiss;
        private UiConfig uiConfig;
        private UiConfigHzt uiConfigHzt;

        public Login defaultImpl() {
            return this;
        }

        public Login autoDismissAuthActivity(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Login setUiConfig(UiConfig portrait, UiConfigHzt landscape) {
            uiConfig = portrait;
            uiConfigHzt = landscape;
            return this;
        }

        /**
         * Shows the auth page for the token that preLogin fetched.
         */
        public void openAuth(LoginResultCallback resultCallback) {
            final LoginCallCallback callback = new LoginCallCallback();
            resultCallback.register(callback);
            if (token == null) {
                callback.error(new YJYZException(CODE_NO_TOKEN, "登录失败",
                        new IllegalStateException("preLogin has given no token")));
                return;
            }
            Application app = ActivityThread.currentApplication();
            boolean landscape = app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            UiConfig config = landscape ? uiConfigHzt : uiConfig;

            final Dialog page = new Dialog(app);
            LinearLayout layout = new LinearLayout(app);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackground(config.getBackgroundImgDrawable());
            Button loginButton = new Button(app);
            loginButton.setText("本机号码一键登录");
            loginButton.setBackground(config.getLoginBtnImgDrawable());
            Button otherButton = new Button(app);
            otherButton.setText("其他方式登录");
            layout.addView(loginButton);
            layout.addView(otherButton);
            page.setContentView(layout);

            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.pageEvent(3);
                    YJYZResult result = new YJYZResult(token);
                    token = null;
                    callback.complete(result);
                    if (autoDismiss) {
                        page.dismiss();
                    }
                }
            });
            otherButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.otherLogin();
                    page.dismiss();
                }
            });
            page.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    callback.cancel();
                }
            });
            page.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.pageEvent(2);
                }
            });
            page.show();
            callback.pageEvent(1);
        }
    }
}
