// Stand-in for ShareSDK's store of a platform's authorization.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String token;
    private String userName;
    private String userIcon;
    private long expiresTime;

    void authorize(String userId, String token, String userName, String userIcon, long expiresTime) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userIcon = userIcon;
        this.expiresTime = expiresTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    /**
     * When the token expires, in milliseconds since the epoch.
     */
    public long getExpiresTime() {
        return expiresTime;
    }
}
