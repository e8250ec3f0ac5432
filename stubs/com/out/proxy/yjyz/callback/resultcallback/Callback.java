// Stand-in for YJYZ's handlers of one request: the outcome goes to the handler registered for it.
package com.out.proxy.yjyz.callback.resultcallback;

import com.out.proxy.yjyz.exception.YJYZException;

public class Callback<T> {
    private CompleteCallback<T> completeCallback;
    private ErrorCallback errorCallback;

    public void onComplete(CompleteCallback<T> callback) {
        completeCallback = callback;
    }

    public void onError(ErrorCallback callback) {
        errorCallback = callback;
    }

    public void complete(T response) {
        if (completeCallback != null) {
            completeCallback.handle(response);
        }
    }

    public void error(YJYZException exception) {
        if (errorCallback != null) {
            errorCallback.handle(exception);
        }
    }
}
