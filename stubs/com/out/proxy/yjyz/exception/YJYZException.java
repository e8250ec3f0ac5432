// Stand-in for YJYZ's error: a code, a message, and a cause that tells why.
package com.out.proxy.yjyz.exception;

public class YJYZException extends Exception {
    private final int code;

    public YJYZException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
