package com.game.sdk;

import static com.game.SdkTestSupport.BRIDGE;
import static com.game.SdkTestSupport.CHANNEL;
import static com.game.SdkTestSupport.enterAccount;
import static com.game.SdkTestSupport.lastLog;
import static com.game.SdkTestSupport.launch;
import static com.game.SdkTestSupport.login;
import static com.game.SdkTestSupport.sdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elbeto.sdk.union.api.JzUnionSDK;
import com.game.core.AppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ActivityController<AppActivity> game;

    @Before
    public void start() {
        game = launch();
    }

    @After
    public void close() {
        game.destroy();
    }

    @Test
    public void loginHandsTheAccountToTheGame() throws Exception {
        assertTrue(login("alice").matches("\"molingjiyuanalice#molingjiyuanalice#[0-9a-f-]{36}##\"\\)"));
        assertEquals("200,700", lastLog(CHANNEL, "setFloatInitXY "));
        assertTrue(sdk().is_login);

        assertTrue(login("bob").startsWith("\"molingjiyuanbob#molingjiyuanbob#"));
    }

    @Test
    public void emptyAccountFailsTheLogin() {
        sdk().login();
        enterAccount("");
        assertEquals("请输入账号", lastLog("SDKActivity", "登录失败. message="));
        assertNull(lastLog(BRIDGE, "sdkBackLogin("));
        assertFalse(sdk().is_login);
    }

    @Test
    public void switchAccountAndSubAccountSwitchLogOut() throws Exception {
        login("alice");
        sdk().switchAccount();
        assertEquals("0,\"切换账号成功\")", lastLog(BRIDGE, "sdkBackSwitchAccount("));
        assertFalse(sdk().is_login);

        login("bob");
        ShadowLog.clear();
        JzUnionSDK.switchTrumpet();
        assertEquals("0,\"切换账号成功\")", lastLog(BRIDGE, "sdkBackSwitchAccount("));
        assertFalse(sdk().is_login);
    }
}
