// Stand-in for a ShareSDK platform: signs in a new user when its settings enable it.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    private static final long TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000L;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null && db.getExpiresTime() > System.currentTimeMillis();
    }

    public void removeAccount(boolean removeCookie) {
        db.authorize(null, null, null, null, 0);
    }

    /**
     * The stand-in has no platform client to sign in through, so this changes nothing.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once on the calling thread with a made-up user and token. ShareSDK, unlike this
     * stub, signs in through the platform's own app or page and calls the listener later.
     */
    public void showUser(String account) {
        HashMap<String, Object> devInfo = ShareSDK.getDevInfo(name);
        if (devInfo == null || !Boolean.TRUE.equals(devInfo.get("Enable"))) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " is not configured"));
            return;
        }
        String userId = UUID.randomUUID().toString().replace("-", "");
        String userName = name + "_" + userId.substring(0, 8);
        db.authorize(userId, UUID.randomUUID().toString(), userName, "avatar/" + userId + ".png",
                System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        HashMap<String, Object> user = new HashMap<>();
        user.put("id", userId);
        user.put("nickname", userName);
        listener.onComplete(this, ACTION_USER_INFOR, user);
    }
}
