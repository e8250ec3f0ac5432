// Stand-in for YJYZ's request callback: registers its handlers on the request's Callback.
package com.out.proxy.yjyz.callback;

import com.out.proxy.yjyz.callback.resultcallback.Callback;

public interface ResultCallback<T> {
    void register(Callback<T> callbacks);
}
