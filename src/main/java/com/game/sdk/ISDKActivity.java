/*
 * Contract for a channel SDK adapter driven from a game Activity: the host forwards Android
 * lifecycle and input callbacks to it, and the game calls its account, payment, role-report, mall
 * and exit operations, mostly passing one string value. SDKActivity implements it for the
 * JzUnionSDK channel.
 */
package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public interface ISDKActivity {
    public void sdkInit();
    public void onCreate(Activity activity, Bundle savedInstanceState);
    public void onStart();
    public void onRestart();
    public void onPause();
    public void onSaveInstanceState(Bundle outState);
    public void onStop();
    public void attachBaseContext(Context base);
    public void onResume();
    public void onDestroy();
    public void onWindowFocusChanged(boolean hasFocus);
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults);
    public void onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * Lets the host ask whether TrackingIO is enabled for this channel.
     */
    public boolean enableTrackingIO();
    public boolean isSwitchAccount();
    public void submitExtraData(String value);
    public void login();
    public void switchAccount();
    public String getSubChannel();
    public void pay(String value);
    public void sdkexit();
    public void onNewIntent(Intent intent);
    public void onBackPressed();
    public void openMall(String value);
}
