/*
 * Checks that launching AppActivity creates the union SDK's application and plug-in, passes
 * lifecycle calls through and sets Constants.context. It also checks that ClipUtils keeps
 * clipboard text.
 */
package com.game.core;

import static com.game.SdkTestSupport.CHANNEL;
import static com.game.SdkTestSupport.PLUGIN;
import static com.game.SdkTestSupport.lastLog;
import static com.game.SdkTestSupport.launch;
import static org.junit.Assert.assertEquals;

import com.game.utils.ClipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startCreatesThePluginAndForwardsTheLifecycle() {
        ActivityController<AppActivity> controller = launch();
        assertEquals("com.game.sdk.SDKApplication", lastLog(PLUGIN, "onCreate "));
        // An empty string means a message equal to the prefix was logged. null would mean no such
        // message.
        assertEquals("", lastLog(PLUGIN, "onApplicationCreate"));
        assertEquals("", lastLog(PLUGIN, "onUSDKInit"));
        assertEquals("0", lastLog(CHANNEL, "setScreenOrientation "));
        assertEquals("", lastLog(PLUGIN, "onCreate"));
        assertEquals("", lastLog(PLUGIN, "onResume"));
        assertEquals(controller.get(), Constants.context);

        // Destroying the game must reach the channel's recycle through the plug-in.
        controller.pause().stop().destroy();
        assertEquals("", lastLog(PLUGIN, "onStop"));
        assertEquals("", lastLog(PLUGIN, "onDestroy"));
        assertEquals("", lastLog(CHANNEL, "recycle"));
    }

    @Test
    public void clipboardKeepsWhatTheGameWrites() {
        launch();
        // A clipboard that was never written reads as "" rather than null.
        assertEquals("", ClipUtils.GetClipboard());
        ClipUtils.WriteClip("a b");
        assertEquals("a b", ClipUtils.GetClipboard());
    }
}
