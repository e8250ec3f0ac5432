// Stand-in for the channel SDK's logout listener; logoutType 1 is a plain logout.
package com.zenrotor.gamesdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int logoutType, String code, String msg);
    void logoutError(int logoutType, String code, String msg);
}
