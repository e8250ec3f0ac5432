// Stand-in for the union SDK's UserInfo: the signed-in user.
package com.elbeto.sdk.union.bridge;

public class UserInfo {
    private final String userId;
    private final String token;

    public UserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
