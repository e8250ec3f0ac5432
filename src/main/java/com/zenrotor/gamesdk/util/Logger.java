/*
 * Writes debug, info and error messages to Android's log under one fixed tag, which the tests
 * filter on.
 */
package com.zenrotor.gamesdk.util;

import android.util.Log;

/**
 * The channel SDK's log, all under one tag.
 */
public class Logger {
    private static final String TAG = "zenrotor";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
