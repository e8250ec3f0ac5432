// Stand-in for YJYZ's handler of the auth page's other-login button.
package com.out.proxy.yjyz.callback.verifyresultcallback;

public interface OtherLoginCallback {
    void handle();
}
