/*
 * Implements the tracking contract with every method empty, so calls to it record nothing;
 * SDKActivity.enableTrackingIO also returns false.
 */
package com.game.sdk;

import android.app.Application;

public class SDKTrackingIO implements ISDKTrackingIO {

    @Override
    public void sdkInit(Application application, String channelName) {
    }

    @Override
    public void setOrder(String OrderId, String PayType, float Amount) {
    }

    @Override
    public void setPayment(String OrderId, String ProductName, String PayType, float Amount) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void submitExtraData(String value) {
    }
}
