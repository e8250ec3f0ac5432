/*
 * Turns SDK login and account-switch results into calls to game script functions, evaluated
 * through the Cocos JavaScript bridge in the form name(code,"text").
 */
package com.game.core;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Hands the SDK results to the game's script through the engine bridge.
 */
public class CocosPlayerBridge {
    public static void sdkBackLogin(int code, String info) {
        callScript("sdkBackLogin", code, info);
    }

    public static void sdkBackSwitchAccount(int code, String message) {
        callScript("sdkBackSwitchAccount", code, message);
    }

    private static void callScript(String function, int code, String value) {
        // JSONObject.quote escapes quotes and backslashes, so the text stays one string literal.
        // For example, code 1 with a"b becomes sdkBackLogin(1,"a\"b").
        Cocos2dxJavascriptJavaBridge.evalString(function + "(" + code + "," + JSONObject.quote(value) + ")");
    }
}
