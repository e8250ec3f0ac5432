// Stand-in for MobTech's SDK entry: keeps the app key and the privacy grant.
package com.mob;

import android.content.Context;
import android.util.Log;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static boolean policyGranted;

    public static void init(Context context, String appKey) {
        MobSDK.context = context.getApplicationContext();
        MobSDK.appKey = appKey;
        Log.d("MobSDK", "init " + appKey);
    }

    /**
     * In this stub the callback argument is ignored and never called, unlike MobSDK, which reports
     * to it when the grant result is submitted.
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
        Log.d("MobSDK", "policy granted " + policyGranted);
    }
}
