/*
 * Drives the channel login through SDKActivity and its dialog, then checks what the script bridge
 * receives and the is_login flag. It also checks that both account-switch paths log the player
 * out.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elbeto.sdk.union.api.JzUnionSDK;
import com.game.SdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SdkTestSupport {
    @Test
    public void loginHandsTheAccountToTheGame() throws Exception {
        // The result is quoted text: the prefix plus the account, written twice and joined by #.
        // After that come a 36-character token, an empty field and a 13-digit number.
        assertTrue(login("alice").matches("\"molingjiyuanalice#molingjiyuanalice#[0-9a-f-]{36}##[0-9]{13}\"\\)"));
        assertEquals("200,700", lastLog(CHANNEL, "setFloatInitXY "));
        assertTrue(sdk().is_login);

        assertTrue(login("bob").startsWith("\"molingjiyuanbob#molingjiyuanbob#"));
    }

    @Test
    public void emptyAccountFailsTheLogin() {
        sdk().login();
        enterAccount("");
        // An empty account fails inside the channel page and never reaches the bridge.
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
        // Cleared so that the assertion below sees only the switch caused by switchTrumpet, not
        // the earlier one.
        ShadowLog.clear();
        JzUnionSDK.switchTrumpet();
        assertEquals("0,\"切换账号成功\")", lastLog(BRIDGE, "sdkBackSwitchAccount("));
        assertFalse(sdk().is_login);
    }
}
