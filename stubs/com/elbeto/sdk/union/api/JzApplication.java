// Stand-in for the union SDK's Application: creates the channel plug-in and starts the union SDK.
package com.elbeto.sdk.union.api;

import android.app.Application;
import android.util.Log;

import com.elbeto.sdk.union.plugin.FanHuaSDKPlugin;

public class JzApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(JzUnionSDK.TAG, "onCreate " + getClass().getName());
        JzUnionSDK.plugin = new FanHuaSDKPlugin(this);
        JzUnionSDK.plugin.onApplicationCreate(this);
        JzUnionSDK.plugin.onUSDKInit();
    }
}
