// Stand-in for YJYZ's handler of a failed request.
package com.out.proxy.yjyz.callback.resultcallback;

import com.out.proxy.yjyz.exception.YJYZException;

public interface ErrorCallback {
    void handle(YJYZException exception);
}
