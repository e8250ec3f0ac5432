// Stand-in for the channel SDK's core: logs the third-party login result it receives.
package com.zenrotor.gamesdk.inner;

import com.zenrotor.gamesdk.util.Logger;

public class ZenroTorCore {
    private static final ZenroTorCore instance = new ZenroTorCore();

    public static ZenroTorCore getInstance() {
        return instance;
    }

    public void callbackThirdAuthResult(int code, String msg, String data) {
        Logger.d("callbackThirdAuthResult " + code + "," + msg + "," + data);
    }
}
