package com.game.core;

import android.content.Context;

public class Constants {
    /**
     * The running main activity, set by AppActivity.onCreate; ClipUtils casts it to Activity.
     */
    public static Context context;
}
