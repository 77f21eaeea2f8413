/** Stand-in for the Umeng common SDK (com.umeng.commonsdk): plain; no statistics are sent. */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
    }

    /** Test-facing: the app key given to init (null before init). */
    public static String getAppKey() {
        return appKey;
    }

    /** Test-facing: the channel given to init. */
    public static String getChannel() {
        return channel;
    }
}
