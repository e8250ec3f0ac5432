// Stand-in for YJYZ's handler of a completed request.
package com.out.proxy.yjyz.callback.resultcallback;

public interface CompleteCallback<T> {
    void handle(T response);
}
