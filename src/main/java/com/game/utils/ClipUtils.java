/*
 * Static helpers that write plain text to and read it from the system clipboard, reaching the
 * service through the context held in Constants.context.
 */
package com.game.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.game.core.Constants;

public class ClipUtils {
    public static void WriteClip(String text) {
        // Constants.context must be set before either helper runs, since the clipboard service is
        // looked up through it.
        ClipboardManager cmb = (ClipboardManager) Constants.context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static String GetClipboard() {
        String ret = "";
        ClipboardManager cmb = (ClipboardManager) Constants.context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string when there is no clipboard service, no clip, or a clip that is
        // not plain text; only the first item is read.
        if (cmb != null && cmb.hasPrimaryClip() && cmb.getPrimaryClipDescription()
                .hasMimeType("text/plain")) {
            ret = cmb.getPrimaryClip().getItemAt(0).getText().toString();
        }
        return ret;
    }
}
