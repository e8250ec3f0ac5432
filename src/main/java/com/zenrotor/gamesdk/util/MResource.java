/*
 * Looks up resource ids and strings by name at run time. When no context is passed in, it finds
 * the running application by reflection.
 */
package com.zenrotor.gamesdk.util;

import android.content.Context;

/**
 * Looks up the app's resources by name, so the channel SDK needs no R class of its own.
 */
public class MResource {
    public static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 for an unknown name or type. A later getString(0) then throws
        // Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Takes a reference such as "R.string.LoginSuccess" and returns that string of the running app.
     */
    public static String getStringByName(String reference) {
        // "R.string.LoginSuccess" splits into R, string and LoginSuccess, so parts[1] is the type
        // and parts[2] the name. A reference with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = reference.split("\\.");
        Context context = currentApplication();
        return context.getString(getIdByName(context, parts[1], parts[2]));
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
