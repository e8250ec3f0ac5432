// Stand-in for YJYZ's handler of auth page events: 1 opened, 2 closed, 3 login clicked.
package com.out.proxy.yjyz.callback.oauthactivityeventcallback;

public interface AuthActivityOtherCallback {
    void handle(int code);
}
