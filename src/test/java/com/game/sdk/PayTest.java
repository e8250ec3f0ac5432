/*
 * Exercises role reports, WeChat pay and exit through SDKActivity, the union SDK stub and the
 * channel plug-in. Each JSON the channel receives is read back as the last CHANNEL log with a
 * given prefix. Roles and orders are #-separated strings that SDKActivity splits by position.
 * sendWxPayResult replays WeChat's pay response as an intent to HuoWXPayEntryActivity, so the pay
 * listener completes the same way it would on a device.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.elbeto.sdk.union.api.PayInfo;
import com.elbeto.sdk.union.plugin.FanHuaSDKPlugin;
import com.game.SdkTestSupport;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenrotor.gamesdk.HuoWXPayEntryActivity;
import com.zenrotor.gamesdk.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends SdkTestSupport {
    /**
     * Field 1 is the server id, 3 the role id, 4 the role name and 6 the level. A leading 1
     * produces event 2 in the channel's role JSON, and a leading 2 produces event 1.
     */
    private static final String ROLE = "1#s1#Server One#r1#Hero#0#10#g#rank#999#0#x#1#v#2";
    /**
     * Field 8 holds the role id, which ORDER_WITHOUT_ROLE leaves empty, and the last field is
     * extra data. Its only 6 comes out as product_price 6.0.
     */
    private static final String ORDER = "Gem#g1#x#6#r0#0#s1#Server One#r1#Hero#10#g#extra";
    private static final String ORDER_WITHOUT_ROLE = "Gem#g1#x#6#r0#0#s1#Server One##Hero#10#g#extra";

    private static JSONObject logJson(String prefix) throws Exception {
        // The test fails with an exception when nothing was logged under the prefix, because
        // lastLog then gives null.
        return new JSONObject(lastLog(CHANNEL, prefix));
    }

    /** Sends WeChat's pay result to the app the way WeChat sends it. */
    private static void sendWxPayResult(int errCode, String orderId) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp payResp = new PayResp();
        payResp.errCode = errCode;
        payResp.extData = orderId;
        Bundle bundle = new Bundle();
        payResp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        // Carries SdkConfig.WX_APPID, the same id the pay page registers with.
        args.content = "weixin://sendresp?appid=" + SdkConfig.WX_APPID;
        // The wrapper reports WeChat's package name, so the result looks as if WeChat sent it.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // Robolectric records started activities instead of launching them, so the pay page is
        // built from the recorded intent by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(HuoWXPayEntryActivity.class, intent).setup();
    }

    @Test
    public void roleReportReachesTheChannelOnlyAfterLogin() throws Exception {
        // Before login the report is dropped, so nothing reaches the channel.
        sdk().submitExtraData(ROLE);
        assertNull(lastLog(CHANNEL, "setRole "));

        login("alice");
        sdk().submitExtraData(ROLE);
        JSONObject role = logJson("setRole ");
        assertEquals(2, role.getInt("event"));
        assertEquals("r1", role.getString("role_id"));
        assertEquals(10, role.getInt("role_level"));
        assertEquals("s1", role.getString("server_id"));

        // Changing only the first field to 2 turns event 2 into event 1.
        sdk().submitExtraData("2" + ROLE.substring(1));
        assertEquals(1, logJson("setRole ").getInt("event"));

        // Removing the final 2 leaves a trailing # with an empty last field, and the report still
        // goes out.
        sdk().submitExtraData(ROLE.replace("#Hero#", "#Hero2#").replaceAll("2$", ""));
        assertEquals("Hero2", logJson("setRole ").getString("role_name"));

        // Cleared so that the role logged above cannot satisfy the null check below.
        ShadowLog.clear();
        // With an empty role name, no report reaches the channel.
        sdk().submitExtraData(ROLE.replace("#Hero#", "##"));
        assertNull(lastLog(CHANNEL, "setRole "));
    }

    @Test
    public void payIsCompletedByWeChatsResult() throws Exception {
        login("alice");
        sdk().pay(ORDER);
        // SDKActivity creates the order id itself and logs it before paying. The same id must come
        // back both as cp_order_id and as ext.
        String orderId = lastLog("SDKActivity", "orderId->");
        JSONObject order = logJson("showPay ");
        assertEquals(6.0, order.getDouble("product_price"), 0);
        assertEquals("CNY", order.getString("currency"));
        assertEquals(orderId, order.getString("cp_order_id"));
        assertEquals(orderId, order.getString("ext"));
        assertEquals("1", order.getString("product_id"));
        assertEquals("游戏充值", order.getString("product_name"));
        assertEquals("r1", order.getJSONObject("role").getString("role_id"));
        // Showing the pay page alone does not count as success; only WeChat's result completes the
        // pay.
        assertNull(lastLog("SDKActivity", "支付成功"));

        // 0 is WeChat's success code. The cancel test sends -2, its user-cancel code.
        sendWxPayResult(0, orderId);
        assertEquals(orderId, lastLog("SDKActivity", "支付成功，orderId->"));

        // Without the extra field, a new order id is still created and sent as cp_order_id.
        sdk().pay(ORDER.replaceAll("extra$", ""));
        assertEquals(lastLog("SDKActivity", "orderId->"), logJson("showPay ").getString("cp_order_id"));
    }

    @Test
    public void cancelledWeChatPayFailsThePay() throws Exception {
        login("alice");
        sdk().pay(ORDER);
        sendWxPayResult(-2, lastLog("SDKActivity", "orderId->"));
        assertEquals("用户取消支付", lastLog("SDKActivity", "支付失败，message->"));
        assertNull(lastLog("SDKActivity", "支付成功"));
    }

    @Test
    public void exitReportsTheCachedRoleAndFinishes() throws Exception {
        login("alice");
        sdk().submitExtraData(ROLE);
        ShadowLog.clear();
        sdk().sdkexit();
        JSONObject role = logJson("setRole ");
        // On exit, the role reported earlier is sent again with event 5.
        assertEquals(5, role.getInt("event"));
        assertEquals("r1", role.getString("role_id"));
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void pluginPayFallsBackAndReportsBadPayData() throws Exception {
        login("alice");
        sdk().pay(ORDER_WITHOUT_ROLE);
        // With no role id in the order and no role reported yet, the plug-in sends role_id "2".
        assertEquals("2", logJson("showPay ").getJSONObject("role").getString("role_id"));
        sdk().submitExtraData(ROLE.replace("#r1#", "#r9#"));
        sdk().pay(ORDER_WITHOUT_ROLE);
        // Once role r9 has been reported, its id fills the order's empty role id.
        assertEquals("r9", logJson("showPay ").getJSONObject("role").getString("role_id"));

        // A second plug-in is created on the running activity, so pay can be called directly with
        // pay data that the stub's pay never builds.
        FanHuaSDKPlugin plugin = new FanHuaSDKPlugin(game.get());
        plugin.onCreate(game.get());
        PayInfo noMoney = new PayInfo();
        // The pay data has an attach but no money field, and the pay fails with the message "empty
        // String".
        noMoney.setServerPayData("{\"attach\":\"o1\"}");
        plugin.pay(game.get(), noMoney);
        assertEquals("empty String", lastLog("SDKActivity", "支付失败，message->"));
    }
}
