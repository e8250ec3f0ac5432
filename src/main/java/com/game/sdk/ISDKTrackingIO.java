/*
 * Contract for a tracking component: set up with an Application and channel name, then given
 * orders, payments and extra data.
 */
package com.game.sdk;

import android.app.Application;

public interface ISDKTrackingIO {
    public void sdkInit(Application application, String channelName);
    public void setOrder(String orderId, String currencyName, float payAmount);
    public void setPayment(String OrderId, String PayType, String Currency, float Amount);
    public void onDestroy();
    public void submitExtraData(String data);
}
