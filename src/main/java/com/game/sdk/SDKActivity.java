/*
 * Adapts the game's SDK interface to JzUnionSDK: Android activity lifecycle calls are forwarded to
 * matching JzUnionSDK methods, and '#'-separated strings from the game become role-report and
 * payment calls. onCreate must run first, because it stores the Activity in self, which nearly
 * every other method passes on, and it registers the logout and trumpet-switch listeners. Login
 * and logout results return to the game through CocosPlayerBridge on the UI thread. is_login, set
 * by those listeners, decides whether role data is reported, and role details cached by
 * submitExtraData are reused when sdkexit reports the exit.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.game.channel.IGameChannel;
import com.game.core.CocosPlayerBridge;
import com.elbeto.sdk.union.api.JzUnionSDK;
import com.elbeto.sdk.union.api.OnExitListener;
import com.elbeto.sdk.union.api.OnLoginListener;
import com.elbeto.sdk.union.api.OnLogoutListener;
import com.elbeto.sdk.union.api.OnPayListener;
import com.elbeto.sdk.union.api.OnTrumpetSwitchListener;
import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.api.RoleInfo;

import java.util.UUID;

public class SDKActivity implements ISDKActivity {
    private final String TAG = "SDKActivity";
    /**
     * Supplies the sub-channel id returned by getSubChannel.
     */
    private IGameChannel mChannel = new GameChannel();
    private Activity self;

    /**
     * Role fields cached by the last accepted submitExtraData call and read by sdkexit; null until
     * then.
     */
    public String m_roleId;
    public String m_roleName;
    public String m_roleLev;
    public String m_serverId;
    public String m_serverName;
    /**
     * True between a login success and a logout; while false, submitExtraData drops every report.
     */
    public boolean is_login = false;


    /**
     * Builds the game's login string as uid#sid#token##timestamp, with an empty fourth field; for
     * userId 42 and token t it gives molingjiyuan42#molingjiyuan42#t##<millis>, so uid and sid are
     * always equal.
     */
    private final OnLoginListener mOnLoginListener = new OnLoginListener() {
        @Override
        public void onLoginSuccess(final Bundle bundle) {
            is_login = true;
            String userId = bundle.getString("key_user_id");
            String token = bundle.getString("key_token");
            Log.d(TAG, "登录成功. userId->" + userId);
            String uid = "molingjiyuan" + userId;
            String sid = "molingjiyuan" + userId;
            String signed = String.format("%d", System.currentTimeMillis());
            final String info = uid + "#" + sid + "#" + token + "#" + "#" + signed;
            // The SDK callback is moved to the UI thread before calling into the game bridge,
            // passing 1 from this success path.
            self.runOnUiThread(new Runnable() {public void run(){
                CocosPlayerBridge.sdkBackLogin(1, info);
            }});
        }

        @Override
        public void onLoginFailed(String message) {
            // A failed login is only logged; the game gets no callback.
            Log.d(TAG, "登录失败. message=" + message);
        }
    };

    /**
     * Clears is_login and tells the game through sdkBackSwitchAccount with code 0; this is the
     * only call in this class that informs the game of a logout.
     */
    private final OnLogoutListener mOnLogoutListener = new OnLogoutListener() {
        @Override
        public void onLogout(Bundle bundle) {
            is_login = false;
            self.runOnUiThread(new Runnable() {public void run(){
                CocosPlayerBridge.sdkBackSwitchAccount(0, "切换账号成功");
            }});
        }
    };

    private final OnTrumpetSwitchListener mOnTrumpetSwitchListener = new OnTrumpetSwitchListener() {
        @Override
        public void onTrumpetSwitch(Bundle bundle) {
            // A trumpet switch is handled as a logout of the current account.
            JzUnionSDK.logout(self);
        }
    };

    /**
     * Payment results are only logged; nothing is reported back to the game from here.
     */
    private final OnPayListener mOnPayListener = new OnPayListener() {
        @Override
        public void onPaySuccess(Bundle bundle) {
            Log.d(TAG, "支付成功，orderId->" + bundle.getString("key_order_id"));
        }

        @Override
        public void onPayFailed(String message) {
            Log.d(TAG, "支付失败，message->" + message);
        }

        @Override
        public void onPayCancel() {
            Log.d(TAG, "支付取消");
        }
    };

    @Override
    public void sdkInit() {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        self = activity;
        JzUnionSDK.onCreate(activity);
        JzUnionSDK.setOnSdkLogoutListener(mOnLogoutListener);
        JzUnionSDK.setOnTrumpetSwitchListener(mOnTrumpetSwitchListener);
    }

    @Override
    public void onStart() {
        JzUnionSDK.onStart(self);
    }

    @Override
    public void onRestart() {
        JzUnionSDK.onRestart(self);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPause() {
        JzUnionSDK.onPause(self);
    }

    @Override
    public void onStop() {
        JzUnionSDK.onStop(self);
    }

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onResume() {
        JzUnionSDK.onResume(self);
    }

    @Override
    public void onDestroy() {
        JzUnionSDK.onDestroy(self);
    }

    @Override
    public void onWindowFocusChanged(boolean haveFocus) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        JzUnionSDK.onActivityResult(self, requestCode, resultCode, data);
    }

    @Override
    public boolean enableTrackingIO() {
        return false;
    }

    @Override
    public boolean isSwitchAccount() {
        return true;
    }

    @Override
    public void login() {
        Log.d(TAG, "SDK登录");
        JzUnionSDK.login(self, mOnLoginListener);
    }

    @Override
    public void switchAccount() {
        // Only asks the SDK to log out; is_login and the game change only if the SDK then calls
        // mOnLogoutListener.onLogout.
        JzUnionSDK.logout(self);
    }

    @Override
    public void submitExtraData(String value) {
        // Before any login success, and after a logout, the value is ignored without being parsed.
        if (!is_login){
            return;
        }
        String type = "";
        String serverId = "";
        String serverName = "";
        String roleId = "";
        String roleName = "";
        String roleGender = "";
        String roleLevel = "";
        String roleGuild = "";
        String roleRank = "";
        String rolePower = "";
        String roleBalance = "";
        String payExtraInfo = "";
        String number = "";
        String rolevip = "";
        String chinum = "";
        // Needs at least 15 fields. The limit -1 keeps trailing empty fields, so an empty last
        // field is still read.
        String[] infos = value.split("#", -1);
        type = infos[0];
        serverId = infos[1];
        serverName = infos[2];
        roleId = infos[3];
        roleName = infos[4];
        roleGender = infos[5];
        roleLevel = infos[6];
        roleGuild = infos[7];
        roleRank = infos[8];
        rolePower = infos[9];
        roleBalance = infos[10];
        payExtraInfo = infos[11];
        number = infos[12];
        rolevip = infos[13];
        chinum = infos[14];

        // An empty role name stops here, before the cached m_ fields change or anything is
        // reported.
        if (roleName.isEmpty()){
            return;
        }
        m_serverId = serverId;
        m_serverName = serverName;
        m_roleId = roleId;
        m_roleName = roleName;
        m_roleLev = roleLevel;
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(roleId);
        roleInfo.setRoleName(roleName);
        roleInfo.setRoleLevel(roleLevel);
        roleInfo.setServerId(serverId);
        roleInfo.setServerName(serverName);
        // The level extension is always the fixed string "2".
        roleInfo.setRoleLevelExt("2");
        roleInfo.setRolePower(rolePower);
        // type must be a decimal integer, e.g. "1" gives 1; a non-numeric type throws
        // NumberFormatException after the m_ fields have already been updated, so the cache
        // changes but nothing is reported.
        roleInfo.setType(Integer.parseInt(type));
        Log.d(TAG, "上报类型，message->" + type);
        JzUnionSDK.reportRoleInfo(roleInfo);
    }

    @Override
    public String getSubChannel() {
        // Delegates to GameChannel, which returns "bm7".
        return mChannel.getSubChannel();
    }

    private PayInfo createPayInfo(String value) {
        String productName = "";
        String productCode = "";
        String productExtra = "";
        String needPay = "";
        String roleId = "";
        String roleGender = "";
        String serverId = "";
        String serverName = "";
        String rolerId = "";
        String rolerName = "";
        String rolerLevel = "";
        String roleGuild = "";
        String payExtra = "";
        // Needs 13 fields; the limit -1 keeps an empty last one. PayInfo takes the role id from
        // infos[8], not infos[4].
        String[] infos = value.split("#", -1);

        productName = infos[0];
        productCode = infos[1];
        productExtra = infos[2];
        needPay = infos[3];
        roleId = infos[4];
        roleGender = infos[5];
        serverId = infos[6];
        serverName = infos[7];
        rolerId = infos[8];
        rolerName = infos[9];
        rolerLevel = infos[10];
        roleGuild = infos[11];
        payExtra = infos[12];
        PayInfo payInfo = new PayInfo();


        // Each call makes a fresh random order id, so two payments with the same input still get
        // different ids.
        String orderId = UUID.randomUUID().toString();
        Log.d(TAG, "orderId->" + orderId);

        // needPay must parse as a float, e.g. "6" gives 6.0 and "6.5" gives 6.5; anything else
        // throws NumberFormatException before the SDK is called.
        payInfo.setMoney(Float.parseFloat(needPay));
        payInfo.setOrderId(orderId);
        payInfo.setServerId(serverId);
        payInfo.setServerName(serverName);
        payInfo.setRoleId(rolerId);
        payInfo.setRoleName(rolerName);
        payInfo.setRoleLevel(rolerLevel);
        payInfo.setExt(payExtra);
        payInfo.setRoleLevelExt("2");
        // Role power is sent as the fixed "10000" rather than any value from the input.
        payInfo.setRolePower("10000");
        return payInfo;
    }

    @Override
    public void pay(String value) {
        // Parsing errors thrown by createPayInfo propagate out of pay, and JzUnionSDK.pay is then
        // never reached.
        PayInfo payInfo = createPayInfo(value);
        JzUnionSDK.pay(self, payInfo, mOnPayListener);
    }

    //退出游戏，上报角色信息
    @Override
    public void sdkexit() {
        // Uses the m_ fields from the last accepted submitExtraData; if none was accepted, all
        // five are null. Type 5 is the report type used here for exit.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(m_roleId);
        roleInfo.setRoleName(m_roleName);
        roleInfo.setRoleLevel(m_roleLev);
        roleInfo.setServerId(m_serverId);
        roleInfo.setServerName(m_serverName);
        roleInfo.setType(5);
        // The exit listener has an empty body, so nothing in this class reacts when the SDK
        // reports the exit.
        JzUnionSDK.exitSdk(self, roleInfo, new OnExitListener() {
            @Override
            public void onSdkExit() {}
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        JzUnionSDK.onNewIntent(self, intent);
    }

    @Override
    public void onBackPressed() {
        JzUnionSDK.onBackPressed(self);
    }

    @Override
    public void openMall(String value) {
    }

    public static String getUUID() {
        // Concatenates a UUID with its four hyphens removed, 32 hex characters, and the current
        // time in milliseconds as decimal digits.
        return UUID.randomUUID().toString().replace("-", "") + String.valueOf(System.currentTimeMillis());
    }

}
