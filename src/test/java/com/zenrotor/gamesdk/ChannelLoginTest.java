/*
 * Tests the channel SDK's own login paths against the ShareSDK stub and Robolectric shadows. The
 * paths are third-party login through ThirdLoginImpl, the one-click auth page from
 * OnClickLoginManger, and the one-click network precondition. Third-party results are read from
 * the CHANNEL log as a code, a message and JSON data separated by commas. One-click results are
 * read from events, which the recorder fills in call order.
 */
package com.zenrotor.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.game.R;
import com.game.SdkTestSupport;
import com.out.proxy.yjyz.YJYZResult;
import com.out.proxy.yjyz.exception.YJYZException;
import com.zenrotor.gamesdk.plugin.sdklogin.ThirdLoginImpl;
import com.zenrotor.gamesdk.util.OnClickLoginManger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest extends SdkTestSupport {
    private static final String THIRD_RESULT = "callbackThirdAuthResult ";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Emptied between the phases of one test; the recorder appends one entry per callback.
     */
    private final List<String> events = new ArrayList<>();
    /** The third-party login result as code, message and data. */
    private static String[] thirdResult() {
        // Splits into at most 3 parts, so commas inside the JSON stay in the data. If nothing was
        // logged, lastLog gives null and split throws NullPointerException.
        return lastLog(CHANNEL, THIRD_RESULT).split(",", 3);
    }

    private final OnClickLoginManger.OnClickLoginLisenter recorder = new OnClickLoginManger.OnClickLoginLisenter() {
        public void onOtherLogin() { events.add("other"); }
        public void onSucess(YJYZResult response) { events.add("token " + response.getToken()); }
        public void onError(YJYZException exception) { events.add("error " + exception.getCode()); }
        public void onCancel() { events.add("cancel"); }
        // Every auth-page flow in these tests records this callback first.
        public void authActivityOtherCallback() { events.add("page"); }
    };

    /** Fetches a token, opens the auth page and returns its login and other-login buttons. */
    private View[] openAuthPage() {
        OnClickLoginManger.getInstance().preLogin(game.get());
        OnClickLoginManger.getInstance().oneClickLogin(game.get(), recorder);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        // The content frame's first child is the page layout. Its first child is the login button
        // and its second is the other-login button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The layout is recognised by the drawable resource that Robolectric recorded for its
        // background.
        assertEquals(R.drawable.huo_sdk_update_bg, shadowOf(layout.getBackground()).getCreatedFromResId());
        View login = layout.getChildAt(0);
        assertEquals(R.drawable.huo_btn_oneclick_login_btn, shadowOf(login.getBackground()).getCreatedFromResId());
        return new View[] {login, layout.getChildAt(1)};
    }

    @Test
    public void thirdLoginSendsTheNewUser() throws Exception {
        ThirdLoginImpl third = new ThirdLoginImpl();
        third.initShareSdk(app);
        // Configures type 2 with an appId and appKey. The assertions then read the QQ platform's
        // store, so type 2 is QQ here.
        third.initThirdType("{\"type\":2,\"appId\":\"q1\",\"appKey\":\"k1\"}");
        third.loginByThird(2);
        String[] result = thirdResult();
        assertEquals("1", result[0]);
        assertEquals(app.getString(R.string.LoginSuccess), result[1]);
        JSONObject user = new JSONObject(result[2]);
        PlatformDb db = ShareSDK.getPlatform(QQ.NAME).getDb();
        assertEquals(2, user.getInt("type"));
        assertEquals(db.getUserId(), user.getString("openid"));
        assertEquals(db.getToken(), user.getString("access_token"));
        // Seconds, not milliseconds. For example, an expiry of 1700007200000 ms is sent as
        // "1700007200".
        assertEquals(String.valueOf(db.getExpiresTime() / 1000), user.getString("expires_date"));

        third.loginByThird(2);
        // Logging in again signs in anew and gets a new openid, instead of reusing the stored
        // authorization.
        assertNotEquals(user.getString("openid"), new JSONObject(thirdResult()[2]).getString("openid"));

        third.initThirdType("{\"type\":3,\"appId\":\"w1\",\"appKey\":\"s1\"}");
        third.loginByThird(3);
        assertEquals(3, new JSONObject(thirdResult()[2]).getInt("type"));
    }

    @Test
    public void thirdLoginFailsOnPlatformsNeverConfigured() {
        ThirdLoginImpl third = new ThirdLoginImpl();
        third.initShareSdk(app);
        // An empty config must not throw.
        third.initThirdType("");
        third.initThirdType("{\"type\":9,\"appId\":\"f1\"}");
        third.loginByThird(8);
        // Type 8 was never configured, so nothing at all is reported to the channel.
        assertNull(lastLog(CHANNEL, THIRD_RESULT));

        third.loginByThird(9);
        // Type 9 was configured, so a result is reported, but it fails with code -1, the failure
        // message and null data.
        assertEquals("-1," + app.getString(R.string.LoginFailed) + ",null", lastLog(CHANNEL, THIRD_RESULT));
    }

    @Test
    public void oneClickLoginAnswersFromTheAuthPage() {
        openAuthPage()[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Four callbacks in all, with the token third.
        assertEquals(4, events.size());
        assertEquals("page", events.get(0));
        assertTrue(events.get(2).matches("token [0-9a-f-]{36}"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each step reaches the channel log once, as a number, a space and the event name.
        assertEquals(3, logs(CHANNEL, "").stream()
                .filter(m -> m.matches("\\d+ (opened-authactivity|clicked-loginButton|closed-authactivity)")).count());

        events.clear();
        openAuthPage()[1].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Other-login closes the page without a token.
        assertEquals("[page, other, page]", events.toString());

        events.clear();
        openAuthPage();
        // Pressing back on the page counts as a cancel.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[page, cancel, page]", events.toString());
    }

    @Test
    public void preLoginNeedsAMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, preLogin fails with code 6119001 and the detail "no active
        // network".
        shadowOf(manager).setActiveNetworkInfo(null);
        OnClickLoginManger.getInstance().preLogin(game.get());
        String error = lastLog(CHANNEL, "--oneClickLogin--preErr-->：");
        assertTrue(error, error.startsWith("错误码: 6119001\n错误信息: 预登录失败\n详细信息: no active network"));

        // After preLogin has failed, oneClickLogin reports error 6119002 and does not open the
        // page.
        OnClickLoginManger.getInstance().oneClickLogin(game.get(), recorder);
        assertEquals("[error 6119002]", events.toString());
    }
}
