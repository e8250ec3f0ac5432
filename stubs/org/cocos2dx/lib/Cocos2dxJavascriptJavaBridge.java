// Stand-in for the Cocos engine's script bridge: logs the script the game would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /**
     * Only logs the script here, where the Cocos engine's evalString runs it as JavaScript.
     */
    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
