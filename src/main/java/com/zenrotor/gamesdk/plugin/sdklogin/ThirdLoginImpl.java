/*
 * Registers app credentials for QQ, WeChat, Facebook and Google sign-in with ShareSDK, then runs a
 * sign-in on one of them and reports the outcome. initShareSdk starts MobSDK and grants the
 * privacy policy. initThirdType registers one platform's credentials from a JSON config, and
 * loginByThird starts a sign-in on a platform. Each sign-in gets its own listener carrying the
 * login type, so the success payload says which platform it came from.
 */
package com.zenrotor.gamesdk.plugin.sdklogin;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenrotor.gamesdk.inner.ZenroTorCore;
import com.zenrotor.gamesdk.model.ThirdLoginRequestBean;
import com.zenrotor.gamesdk.util.Logger;
import com.zenrotor.gamesdk.util.MResource;
import com.google.gson.Gson;
import com.mob.MobSDK;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Configures ShareSDK platforms and starts third-party login. Every outcome goes to
 * ZenroTorCore.callbackThirdAuthResult with CODE_SUCCESS (1), CODE_CANCEL (0) or CODE_FAIL (-1).
 */
public class ThirdLoginImpl {
    private static final String TAG = ThirdLoginImpl.class.getSimpleName();

    /**
     * Login type codes shared by initThirdType, loginByThird and the type field of the success
     * payload; the values skip 8.
     */
    public static final int LOGIN_DEF   =1;
    public static final int LOGIN_QQ   =2;
    public static final int LOGIN_WX   =3;
    public static final int LOGIN_WB  =4;
    public static final int LOGIN_WEB_QQ =5;
    public static final int LOGIN_WEB_WX =6;
    public static final int LOGIN_WEB_WB =7;
    public static final int LOGIN_FACEBOOK =9;
    public static final int LOGIN_LINE =10;
    public static final int LOGIN_GOOGLE =11;
    public static final int LOGIN_PHONE =12;

    public static String default_shareSdkAppkey ="YOUR_SHARESDK_APPKEY";
    /**
     * initShareSdk falls back to default_shareSdkAppkey while this still holds the literal text
     * "${sharesdk_appkey}".
     */
    public static String shareSdkAppkey ="${sharesdk_appkey}";

    /**
     * These are instance fields rather than constants, read by MyPlatformActionListener through
     * its enclosing instance.
     */
    int CODE_SUCCESS = 1;
    int CODE_CANCEL = 0;
    int CODE_FAIL = -1;

    public void initShareSdk(Context context) {

        if("${sharesdk_appkey}".equals(shareSdkAppkey)){
            MobSDK.init(context, default_shareSdkAppkey);
        }else {
            MobSDK.init(context, shareSdkAppkey);
        }

        // The privacy policy is reported as granted on every init call, with no result callback.
        MobSDK.submitPolicyGrantResult(true, null);
    }

    public void initThirdType(String dataStr){
        if (TextUtils.isEmpty(dataStr)) {
            Logger.e("initThirdType: json was null");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(dataStr);
            // getInt and getString throw when a key is missing, so type, appId and appKey must all
            // be present or nothing is registered; the exception is caught below. For example
            // {"type":3,"appId":"a","appKey":"b"} calls initWx("a", "b").
            int type = jsonObject.getInt("type");
            String appId = jsonObject.getString("appId");
            String appKey = jsonObject.getString("appKey");

            // Only QQ, WX, FACEBOOK and GOOGLE register anything; the other listed types and any
            // unknown value leave ShareSDK untouched.
            switch (type){
                case LOGIN_DEF : ;break;
                case LOGIN_QQ : initQQ(appId,appKey);break;
                case LOGIN_WX : initWx(appId,appKey);break;
                case LOGIN_WB : ;break;
                case LOGIN_WEB_QQ : ;break;
                case LOGIN_WEB_WX : ;break;
                case LOGIN_WEB_WB : ;break;
                case LOGIN_FACEBOOK : initFacebook(appId, appKey);break;
                // No break here. It falls into LOGIN_PHONE, which only breaks, so the result is the
                // same as breaking.
                case LOGIN_GOOGLE :initGoogle(appId, appKey);
                case LOGIN_PHONE :;break;
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }


    private void initQQ(String appId,String appKey){
        Log.e("zenrotor","注入了参数qq "+appId);

        HashMap<String,Object> map = new HashMap<String,Object>();
        // Each platform uses one value for both Id and SortId: 7 here, 4 for WeChat, 21 for Google
        // and 8 for Facebook.
        map.put("Id", "7");
        map.put("SortId", "7");
        map.put("AppId",appId);
        map.put("AppKey",appKey);
        map.put("ShareByAppClient",true);
        map.put("Enable",true);

        ShareSDK.setPlatformDevInfo(QQ.NAME,map);
    }

    private void initWx(String appId,String appKey){
        Log.e("zenrotor","注入了参数Wx "+appId);
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("Id", "4");
        map.put("SortId", "4");
        map.put("AppId", appId);
        // The JSON's appKey is passed as WeChat's AppSecret.
        map.put("AppSecret", appKey);
        map.put("BypassApproval", false);
        map.put("Enable", true);

        ShareSDK.setPlatformDevInfo(Wechat.NAME,map);
    }

    public void initGoogle(String appId, String appKey){
        Log.e("zenrotor","注入了参数Google"+appId);
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("Id", "21");
        map.put("SortId", "21");
        // Google takes only appId, as ClientID; appKey is ignored.
        map.put("ClientID", appId);
        map.put("callbackUri", "http://localhost");
        map.put("ShareByAppClient", true);
        map.put("Enable", true);

        ShareSDK.setPlatformDevInfo(GooglePlus.NAME,map);
    }

    public void initFacebook(String appId,String appKey){
        Log.e("zenrotor","注入了参数Facebook "+appId);
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("Id", "8");
        map.put("SortId", "8");
        // For Facebook, appId and appKey become ConsumerKey and ConsumerSecret.
        map.put("ConsumerKey", appId);
        map.put("ConsumerSecret", appKey);
        map.put("ShareByAppClient", true);
        map.put("Enable", true);
        map.put("callbackUri", "https://mob.com");

        ShareSDK.setPlatformDevInfo(Facebook.NAME,map);
    }

    public void loginByThird(int type){
        // Only the four registered platform types map to a Platform; any other type returns
        // without starting a login or sending a callback.
        Platform plat = null;
        switch (type){
            case LOGIN_GOOGLE:plat = ShareSDK.getPlatform(GooglePlus.NAME);break;
            case LOGIN_FACEBOOK:plat = ShareSDK.getPlatform(Facebook.NAME);break;
            case LOGIN_WX: plat = ShareSDK.getPlatform(Wechat.NAME); break;
            case LOGIN_QQ: plat = ShareSDK.getPlatform(QQ.NAME); break;
        }
        if (plat == null) {
            return;
        }

        // An authorization still valid from an earlier login is removed first, so showUser does
        // not reuse it.
        if(plat.isAuthValid()){
            plat.removeAccount(true);
        }

        plat.SSOSetting(false);
        // A new listener per call records which type goes into the success payload; showUser then
        // reports its outcome to that listener.
        plat.setPlatformActionListener(new MyPlatformActionListener(type));
        plat.showUser(null);

        Log.e(TAG,"调起第三方登录");
    }

    private class MyPlatformActionListener implements PlatformActionListener {
        private int type;
        public MyPlatformActionListener(int type) {
            this.type = type;
        }
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e(TAG, "onComplete");
            ThirdLoginRequestBean thirdLoginRequestBean = new ThirdLoginRequestBean();
            // The payload is filled from the platform's stored account data: user id as openid,
            // token as access_token, plus avatar, name and expiry.
            thirdLoginRequestBean.setOpenid(platform.getDb().getUserId());
            thirdLoginRequestBean.setAccess_token(platform.getDb().getToken());
            thirdLoginRequestBean.setType(type);
            thirdLoginRequestBean.setHead_img(platform.getDb().getUserIcon());
            thirdLoginRequestBean.setNickname(platform.getDb().getUserName());
            // Expiry is divided by 1000 with whole-number division and sent as a string, so 90500
            // becomes "90".
            thirdLoginRequestBean.setExpires_date(platform.getDb().getExpiresTime()/1000+"");
            ZenroTorCore.getInstance().callbackThirdAuthResult(
                    CODE_SUCCESS,
                    MResource.getStringByName("R.string.LoginSuccess"),
                    new Gson().toJson(thirdLoginRequestBean));
        }


        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e(TAG, "第三方登录onError=" + i, throwable);

            // Errors and cancels send no payload, only the code and a message looked up by
            // resource name.
            ZenroTorCore.getInstance().callbackThirdAuthResult(
                    CODE_FAIL,
                    MResource.getStringByName("R.string.LoginFailed"),
                    null);
        }


        @Override
        public void onCancel(Platform platform, int i) {
            Log.e(TAG, "第三方登录onCancel=");

            ZenroTorCore.getInstance().callbackThirdAuthResult(
                    CODE_CANCEL,
                    MResource.getStringByName("R.string.LoginCancel"),
                    null);
        }
    }


    private Handler mHandler = new Handler();

}
