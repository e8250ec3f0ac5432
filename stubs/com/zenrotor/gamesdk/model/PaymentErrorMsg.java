// Stand-in for the channel SDK's payment error.
package com.zenrotor.gamesdk.model;

public class PaymentErrorMsg {
    public final int code;
    public final String msg;
    public final float money;

    public PaymentErrorMsg(int code, String msg, float money) {
        this.code = code;
        this.msg = msg;
        this.money = money;
    }
}
