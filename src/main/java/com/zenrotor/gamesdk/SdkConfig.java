/*
 * Holds static settings of the channel SDK that other classes read.
 */
package com.zenrotor.gamesdk;

public class SdkConfig {
    /**
     * The app's WeChat app id; HuoWXPayEntryActivity registers with it to receive pay results.
     */
    public static String WX_APPID = "YOUR_WX_APPID";
}
