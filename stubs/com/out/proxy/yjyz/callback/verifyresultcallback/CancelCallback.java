// Stand-in for YJYZ's handler of a cancelled auth page.
package com.out.proxy.yjyz.callback.verifyresultcallback;

public interface CancelCallback {
    void handle();
}
