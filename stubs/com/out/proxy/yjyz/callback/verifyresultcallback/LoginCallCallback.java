// Stand-in for YJYZ's handlers of the auth page.
package com.out.proxy.yjyz.callback.verifyresultcallback;

import com.out.proxy.yjyz.YJYZResult;
import com.out.proxy.yjyz.callback.oauthactivityeventcallback.AuthActivityOtherCallback;
import com.out.proxy.yjyz.callback.resultcallback.Callback;

public class LoginCallCallback extends Callback<YJYZResult> {
    private OtherLoginCallback otherLoginCallback;
    private CancelCallback cancelCallback;
    private AuthActivityOtherCallback pageEventCallback;

    public void onOtherLogin(OtherLoginCallback callback) {
        otherLoginCallback = callback;
    }

    public void onCancel(CancelCallback callback) {
        cancelCallback = callback;
    }

    public void authActivityOtherCallback(AuthActivityOtherCallback callback) {
        pageEventCallback = callback;
    }

    public void otherLogin() {
        if (otherLoginCallback != null) {
            otherLoginCallback.handle();
        }
    }

    public void cancel() {
        if (cancelCallback != null) {
            cancelCallback.handle();
        }
    }

    public void pageEvent(int code) {
        if (pageEventCallback != null) {
            pageEventCallback.handle(code);
        }
    }
}
