// Stand-in for the channel SDK's login error.
package com.zenrotor.gamesdk.model;

public class LoginErrorMsg {
    public final int code;
    public final String msg;

    public LoginErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
