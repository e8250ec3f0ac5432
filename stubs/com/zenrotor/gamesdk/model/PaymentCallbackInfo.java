// Stand-in for the channel SDK's payment result.
package com.zenrotor.gamesdk.model;

public class PaymentCallbackInfo {
    public final String msg;
    public final float money;

    public PaymentCallbackInfo(String msg, float money) {
        this.msg = msg;
        this.money = money;
    }
}
