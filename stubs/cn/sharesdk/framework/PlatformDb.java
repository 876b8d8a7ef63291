// Stand-in for ShareSDK's account store of a platform: it holds this stand-in's one signed-in account.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    final HashMap<String, String> values = new HashMap<>();

    PlatformDb() {
        values.put("openid", "standin-openid");
        values.put("nickname", "standin-user");
        values.put("gender", "standin-gender");
        values.put("icon", "standin-icon");
    }

    public String get(String key) {
        return values.get(key);
    }
}
