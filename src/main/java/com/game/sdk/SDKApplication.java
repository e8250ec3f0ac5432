/*
 * Application subclass whose onCreate only runs JzApplication's own onCreate.
 */
package com.game.sdk;

import com.elbeto.sdk.union.api.JzApplication;

public class SDKApplication extends JzApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
