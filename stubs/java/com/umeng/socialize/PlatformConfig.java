/** Stand-in for Umeng share (com.umeng.socialize): plain; keeps the platform app ids it is given. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String> APP_IDS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        APP_IDS.put(SHARE_MEDIA.WEIXIN, appId);
    }

    public static void setQQZone(String appId, String appKey) {
        APP_IDS.put(SHARE_MEDIA.QQ, appId);
    }

    /** Test-facing: the app id configured for a platform, or null. */
    public static String getAppId(SHARE_MEDIA platform) {
        return APP_IDS.get(platform);
    }
}
