/*
 * Holds one static context that the game's Java code shares.
 */
package com.game.core;

import android.content.Context;

public class Constants {
    /**
     * The running main activity, set by AppActivity.onCreate; ClipUtils reads the clipboard through it.
     */
    public static Context context;
}
