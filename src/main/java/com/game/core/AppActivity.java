/*
 * Runs the game's only activity and passes each Android callback on to one ISDKActivity bridge.
 * This covers lifecycle steps, permission and activity results, new intents and back presses.
 * Every override calls the framework method first and the bridge second. The bridge is created as
 * an SDKActivity when the base context is attached, which happens before onCreate. It is kept in a
 * static field that other code and the tests reach through getSdkActivity.
 */
package com.game.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.game.sdk.ISDKActivity;
import com.game.sdk.SDKActivity;

/**
 * The game's main activity: forwards its lifecycle to the SDK bridge that the game calls.
 */
public class AppActivity extends Activity {
    /**
     * This field is static, so it outlives the activity instance. Each attachBaseContext replaces
     * it, and it stays null until the first attach.
     */
    private static ISDKActivity sdkActivity;

    public static ISDKActivity getSdkActivity() {
        return sdkActivity;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The bridge is created here, ahead of onCreate, so that attachBaseContext reaches it
        // before any lifecycle call. Every later override assumes the field is already set.
        sdkActivity = new SDKActivity();
        sdkActivity.attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the bridge's onCreate, so anything the bridge runs there can already
        // read Constants.context.
        Constants.context = this;
        sdkActivity.onCreate(this, savedInstanceState);
        // sdkInit runs only after the bridge has the activity and its saved state from onCreate.
        sdkActivity.sdkInit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkActivity.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkActivity.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkActivity.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkActivity.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdkActivity.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkActivity.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkActivity.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdkActivity.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdkActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkActivity.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkActivity.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The default onBackPressed finishes the activity before the bridge hears about the press.
        super.onBackPressed();
        sdkActivity.onBackPressed();
    }
}
