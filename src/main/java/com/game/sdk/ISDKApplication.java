/*
 * Hooks an Application forwards to a channel SDK: creation, termination, base context and
 * configuration changes.
 */
package com.game.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface ISDKApplication {
    public void onCreate(Application application);
    public void onTerminate();
    public void attachBaseContext(Context base);
    public void onConfigurationChanged(Configuration newConfig);
}
