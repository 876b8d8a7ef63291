// Stand-in for ShareSDK's account store of a platform: the signed-in account's fields (empty until someone puts an account).
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }
}
