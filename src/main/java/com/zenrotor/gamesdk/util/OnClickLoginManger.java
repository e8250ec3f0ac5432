/*
 * Runs one-click login by phone number through the YJYZ library from one shared instance. preLogin
 * fetches a token in advance and, when that fails on one device brand with one of three network
 * error payloads, drops and reconnects Wi-Fi once for the instance. oneClickLogin builds two
 * dialog layouts with setDialogUiConfig, opens the authorization screen and forwards each outcome
 * to the caller's OnClickLoginLisenter. Both entry points overwrite mContext, which the layout
 * builder and the Wi-Fi refresh read, so the most recent caller's context is the one used.
 */
package com.zenrotor.gamesdk.util;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.out.proxy.yjyz.YJYZ;
import com.out.proxy.yjyz.YJYZResult;
import com.out.proxy.yjyz.callback.LoginResultCallback;
import com.out.proxy.yjyz.callback.ResultCallback;
import com.out.proxy.yjyz.callback.oauthactivityeventcallback.AuthActivityOtherCallback;
import com.out.proxy.yjyz.callback.resultcallback.Callback;
import com.out.proxy.yjyz.callback.resultcallback.CompleteCallback;
import com.out.proxy.yjyz.callback.resultcallback.ErrorCallback;
import com.out.proxy.yjyz.callback.verifyresultcallback.CancelCallback;
import com.out.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;
import com.out.proxy.yjyz.callback.verifyresultcallback.OtherLoginCallback;
import com.out.proxy.yjyz.entity.UiConfig;
import com.out.proxy.yjyz.entity.UiConfigBuilder;
import com.out.proxy.yjyz.entity.UiConfigHzt;
import com.out.proxy.yjyz.entity.UiConfigHztBuilder;
import com.out.proxy.yjyz.exception.YJYZException;

public class OnClickLoginManger {

    /**
     * Cleared the first time dealWithOppo refreshes Wi-Fi and never set back, so the shared
     * instance refreshes at most once.
     */
    private boolean isFirstTime = true;
    /**
     * Both layouts are rebuilt by setDialogUiConfig on each oneClickLogin call and passed together
     * to setUiConfig.
     */
    private UiConfig uiConfig;
    private UiConfigHzt uiConfigHzt;
    private Context mContext;

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same fields.
     */
    private static final OnClickLoginManger instance = new OnClickLoginManger();

    public static OnClickLoginManger getInstance() {
        return instance;
    }


    /**
     * The context is stored first because setDialogUiConfig and the Wi-Fi refresh in dealWithOppo
     * both read mContext.
     */
    public void oneClickLogin(Context context, final OnClickLoginLisenter loginLisenter) {
        mContext = context;

        // Runs before the YJYZ chain so uiConfig and uiConfigHzt hold fresh layouts when
        // setUiConfig reads them.
        setDialogUiConfig();

        Logger.d("--oneClickLogin--oneClickLogin-->start：");
        YJYZ.setDebugMode(true);
        YJYZ.login().defaultImpl().autoDismissAuthActivity(true).setUiConfig(uiConfig, uiConfigHzt).openAuth(new LoginResultCallback() {
            @Override
            public void register(LoginCallCallback callback) {
                // Each handler registered here forwards to the matching OnClickLoginLisenter
                // method, so the listener passed in must not be null.
                callback.onOtherLogin(new OtherLoginCallback() {
                    @Override
                    public void handle() {
                        Logger.d("--oneClickLogin--onOtherLogin-->：");
                        loginLisenter.onOtherLogin();
                    }
                });
                callback.onCancel(new CancelCallback() {
                    @Override
                    public void handle() {
                        Logger.d("--oneClickLogin--onCancel-->：");
                        loginLisenter.onCancel();
                    }
                });
                callback.onComplete(new CompleteCallback<YJYZResult>() {
                    @Override
                    public void handle(YJYZResult response) {
                        Logger.d("--oneClickLogin--onComplete-->：");
                        loginLisenter.onSucess(response);

                    }
                });
                callback.onError(new ErrorCallback() {
                    @Override
                    public void handle(YJYZException exception) {
                        Logger.d("--oneClickLogin--onError-->："+exception.toString());
                       loginLisenter.onError(exception);
                    }
                });
                // Every screen event reaches the caller's authActivityOtherCallback without its
                // code; the code is only used for logging, and values outside 1 to 7 are not
                // logged.
                callback.authActivityOtherCallback(new AuthActivityOtherCallback() {
                    @Override
                    public void handle(int code) {
                        loginLisenter.authActivityOtherCallback();
                        switch (code) {
                            case 1:
                                Logger.i(System.currentTimeMillis() + " opened-authactivity");
                                break;
                            case 2:
                                Logger.i(System.currentTimeMillis() + " closed-authactivity");
                                break;
                            case 3:
                                Logger.i(System.currentTimeMillis() + " clicked-loginButton");
                                break;
                            case 4:
                                Logger.i(System.currentTimeMillis() + " clicked-privicy");
                                break;
                            case 5:
                                Logger.i(System.currentTimeMillis() + " closed-privicyactivity");
                                break;
                            case 6:
                                Logger.i(System.currentTimeMillis() + " click-cusprivicyOne");
                                break;
                            case 7:
                                Logger.i(System.currentTimeMillis() + " click-cusprivicyTwo");
                                break;
                        }
                    }
                });
            }
        });
    }


    /**
     * Fetches a token ahead of oneClickLogin. Success is only logged, and errors go to preErr. The
     * context is stored first because the Wi-Fi refresh in dealWithOppo reads mContext.
     */
    public void preLogin(Context context) {
        mContext = context;
        YJYZ.preLogin()
                .defaultImpl()
                .setDebug(true)
                .disableOperator(false,false,false)
                .getToken(new ResultCallback<Void>() {
                    @Override
                    public void register(Callback<Void> callbacks) {
                        callbacks.onError(new ErrorCallback() {
                            @Override
                            public void handle(YJYZException exception) {
                                preErr(exception);
                            }
                        });

                        callbacks.onComplete(new CompleteCallback<Void>() {
                            @Override
                            public void handle(Void response) {
                                Logger.d("--oneClickLogin-->预登录成功");
                            }
                        });
                    }
                });
    }

    private void preErr(YJYZException exception) {
        // errDetail stays null when the exception has no cause, and dealWithOppo then does
        // nothing.
        String code = String.valueOf(exception.getCode());
        String errMsg = exception.getMessage();
        String errDetail = null;
        Throwable cause = exception.getCause();
        if (cause != null) {
            errDetail = cause.getMessage();
        }

        // For code 100, message "m" and no cause, the text is just the code line and the message
        // line; a third detail line is added only when the cause's message is non-empty.
        String str = "错误码: " + code + "\n" + "错误信息: " + errMsg;

        if (!TextUtils.isEmpty(errDetail)) {
            str += "\n" + "详细信息: " + errDetail;
        }
        Logger.d("--oneClickLogin--preErr-->："+str);

        // The raw cause message, not the formatted str, is what dealWithOppo matches against.
        dealWithOppo(errDetail);

    }

    private void dealWithOppo(String errDetail) {
        // The brand check ignores case, so a lowercase Build.BRAND matches too. Any other brand,
        // an empty detail or a detail matching none of the three payload fragments leaves Wi-Fi
        // alone.
        if (Build.BRAND.equalsIgnoreCase("OPPO")) {
            if (!TextUtils.isEmpty(errDetail)) {
                //判断是否是OPPO上的网络连接类错误
                if (errDetail.contains("\"result\":80007,\"msg\":\"IO异常-presdk-Failed to connect to ")
                        || errDetail.contains("\"resultCode\":\"200023\",\"resultString\":\"登录超时\"")
                        || errDetail.contains("\"msg\":\"网络访问异常\",\"code\":1,\"response\":null,\"seq\":null,\"status\":302002")) {
                    //只处理第一次
                    if (isFirstTime) {
                        // The flag flips before the refresh, so later matching errors skip it.
                        isFirstTime = false;
                        //刷新WIFI
                        WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        wifiManager.disconnect();
                        wifiManager.reconnect();
                    }
                }
            }
        }
    }


    /**
     * Callbacks for oneClickLogin; authActivityOtherCallback fires on every authorization screen
     * event, including its opening and closing, and carries no event code.
     */
    public interface OnClickLoginLisenter {
        void onOtherLogin();//开启自定义登陆流程

        void onSucess(YJYZResult response);//登录成功

        void onError(YJYZException exception);//登录失败

        void onCancel();//取消授权登录

        void authActivityOtherCallback();

    }

    /**
     * Both builders need mContext set, since the background and login button drawables are looked
     * up by name through MResource.getIdByName and loaded from its resources.
     */
    private void setDialogUiConfig() {
        // uiConfig is a 300 by 280 dialog placed 60 from the left and 20 from the top, with a
        // 250-wide login button 85 from the top.
        uiConfig = new UiConfigBuilder().setBackgroundImgDrawable(mContext.getResources()
                .getDrawable(MResource.getIdByName(mContext, "drawable", "huo_sdk_update_bg")))//弹窗背景
                .setNavHidden(false)//是否隐藏导航栏 logo和标题等
                .setNavReturnImgDrawableRightMargin(10)//返回按钮的右边距
                .setSwitchAccHidden(true)//一键登录界面上的切换账号
                .setLoginBtnImgDrawable(mContext.getResources().getDrawable(MResource.getIdByName(mContext,"drawable","huo_btn_oneclick_login_btn"))) //登录按钮背景
                .setCheckboxHidden(true)//是否隐藏复选框
                .setCheckboxDefaultState(true) //复选框默认状态
                .setPrivacyColor(Color.parseColor("#FC5C5C"))//协议的部分颜色
                .setPrivacyLeftMargin(60)//隐私条左边距
                .setPrivacyRightMargin(60)// 隐私条右边距
                .setPrivacyGravityLeft(false) //使隐私条居中
                .setDialogTheme(true) //是否是弹窗样式
                .setLogoHidden(true)//是否隐藏logo
                .setLogoHeight(30)//logo的高度
                .setLogoWidth(30)//logo的宽度
                .setLogoLeftMargin(110)//logo的左边距
                .setLogoTopMargin(1)//logo的上边距
                .setPhoneTopMargin(25) //手机号距上边距
                .setSloganTopMargin(55) //副标题距 上边距
                .setLoginBtnTopMargin(85) //一键登录按钮的上边距
                .setPrivacyTopMargin(135) //隐私条的上边距
                .setLoginBtnWidth(250) //一键登录按钮的宽度
                .setDialogWidth(300)//弹窗的宽度
                .setDialogHeight(280)//弹窗的高度
                .setDialogLeftMargin(60) //弹窗的左边距
                .setDialogTopMargin(20)//弹窗的上边距
                .setPhoneSize(18)
                .build();

        // uiConfigHzt reuses the same drawables and privacy bar but is 250 high instead of 280,
        // sits at a top margin of 30 instead of 20, and uses a narrower 220 button at 80, plus a
        // fixed phone left margin of 95.
        uiConfigHzt = new UiConfigHztBuilder()
                .setDialogTheme(true)
                .setDialogAlignBottom(false) //是否弹出到最底部
                .setBackgroundImgDrawable(mContext.getResources()
                        .getDrawable(MResource.getIdByName(mContext, "drawable", "huo_sdk_update_bg"))) //弹窗背景
                .setDialogWidth(300)  //弹窗的宽度
                .setDialogHeight(250) //弹窗的高度
                .setDialogLeftMargin(60) //弹窗的左边距
                .setDialogTopMargin(30)
                .setNavReturnImgDrawableRightMargin(10)
                .setLogoHidden(true)
                .setLogoWidth(30)
                .setLogoHeight(30)
                .setLogoTopMargin(1)
                .setLogoLeftMargin(110)
                .setPhoneTopMargin(25)
                .setPhoneLeftMargin(95)
                .setPhoneSize(18)
                .setSloganTopMargin(55)
                .setLoginBtnTopMargin(80)
                .setLoginBtnWidth(220)
                .setSwitchAccHidden(true)
                .setLoginBtnImgDrawable(mContext.getResources().getDrawable(MResource.getIdByName(mContext,"drawable","huo_btn_oneclick_login_btn"))) //登录按钮背景
                .setCheckboxHidden(true)//是否隐藏复选框
                .setCheckboxDefaultState(true) //复选框默认状态
                .setPrivacyColor(Color.parseColor("#FC5C5C"))//协议的部分颜色
                .setPrivacyLeftMargin(60)//隐私条左边距
                .setPrivacyRightMargin(60)// 隐私条右边距
                .setPrivacyTopMargin(135) //隐私条的上边距
                .build();
    }

}
