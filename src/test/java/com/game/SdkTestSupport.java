/*
 * Supports the tests by starting AppActivity under Robolectric and reading the SDK layers' effects
 * from ShadowLog, filtered by tag and message prefix. Subclasses get a fresh game from startGame
 * before each test, and closeGame destroys it afterwards. The static helpers fill in and submit
 * the channel's login dialog, then wait until the game's script bridge receives the result.
 * Success is measured as log lines under BRIDGE that begin with LOGIN.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.game.core.AppActivity;
import com.game.sdk.SDKActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as the launcher does and reads what the SDK layers log. Test classes that
 * extend it get the game started before each test and closed after it.
 */
public class SdkTestSupport {
    public static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";
    public static final String CHANNEL = "zenrotor";
    public static final String PLUGIN = "JzUnionSDK";
    /**
     * Matches script calls with code 1, which is the code the login tests expect for an accepted
     * account. A rejected login does not add to this count.
     */
    public static final String LOGIN = "sdkBackLogin(1,";

    protected ActivityController<AppActivity> game;

    @Before
    public void startGame() {
        game = launch();
    }

    /** Closing recycles the channel SDK, whose listeners outlive the test otherwise. */
    @After
    public void closeGame() {
        game.destroy();
    }

    public static ActivityController<AppActivity> launch() {
        // setup runs create, start, postCreate, resume and visible, so the game is resumed when
        // launch returns.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    public static SDKActivity sdk() {
        // The cast holds because AppActivity only ever creates an SDKActivity. The result is null
        // if no activity has attached yet.
        return (SDKActivity) AppActivity.getSdkActivity();
    }

    /** The messages under tag that start with prefix, without the prefix. */
    public static List<String> logs(String tag, String prefix) {
        List<String> found = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                // With an empty prefix, every message under the tag is returned whole.
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    /** The last message under tag that starts with prefix, without the prefix; null if none. */
    public static String lastLog(String tag, String prefix) {
        List<String> found = logs(tag, prefix);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** Types the account into the channel's login page and presses its login button. */
    public static void enterAccount(String account) {
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        // The test fails here if no dialog has been shown, for example when login was not started
        // first.
        assertNotNull("login page shown", page);
        ((EditText) shadowOf(page).getView()).setText(account);
        page.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks the click posted, so the dialog's handlers have finished before the
        // caller reads any logs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in with the account and returns the login info the game received, waiting for the
     * token check's thread to post it to the main looper.
     */
    public static String login(String account) throws InterruptedException {
        // Counted before logging in, so that a result from an earlier call is not taken for this
        // one.
        int before = logs(BRIDGE, LOGIN).size();
        sdk().login();
        enterAccount(account);
        // Polls up to 500 times with a 10 ms sleep each, about 5 seconds in all, and idles the
        // main looper every time so the posted result runs. It stops as soon as one new log
        // appears.
        for (int i = 0; i < 500 && logs(BRIDGE, LOGIN).size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one new result is required. A timeout leaves the count at before, and a
        // duplicate result gives before + 2; both fail.
        assertEquals("game received the login", before + 1, logs(BRIDGE, LOGIN).size());
        return lastLog(BRIDGE, LOGIN);
    }
}
