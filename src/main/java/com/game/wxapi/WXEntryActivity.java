/*
 * An Activity subclass with no members, adding nothing to Activity.
 */
package com.game.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {

}
