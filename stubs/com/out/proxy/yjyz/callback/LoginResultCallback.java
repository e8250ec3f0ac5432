// Stand-in for YJYZ's login callback: registers its handlers on the auth page's LoginCallCallback.
package com.out.proxy.yjyz.callback;

import com.out.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;

public interface LoginResultCallback {
    void register(LoginCallCallback callback);
}
