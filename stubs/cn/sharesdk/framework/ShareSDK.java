// Stand-in for ShareSDK: keeps each platform's settings and one Platform per name.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<>();
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        devInfos.put(name, devInfo);
    }

    public static Platform getPlatform(String name) {
        if (!platforms.containsKey(name)) {
            platforms.put(name, new Platform(name));
        }
        return platforms.get(name);
    }

    static HashMap<String, Object> getDevInfo(String name) {
        return devInfos.get(name);
    }
}
