// Stand-in for the channel SDK's role report callback.
package com.zenrotor.gamesdk.listener;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();
    void submitFail(String s);
}
