/**
 * Stand-in for Umeng share (com.umeng.socialize): sign-in through WeChat/QQ. There is no WeChat or
 * QQ app here, so getPlatformInfo answers onError unless a test has set an identity for the
 * platform with {@link #setTestIdentity}; then it hands that identity to onComplete. Answers come
 * on the main looper, after onStart.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static final Map<SHARE_MEDIA, Map<String, String>> TEST_IDENTITIES = new EnumMap<>(SHARE_MEDIA.class);
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Test hook: the profile that sign-in with this platform hands over; null clears it. */
    public static synchronized void setTestIdentity(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            TEST_IDENTITIES.remove(platform);
        } else {
            TEST_IDENTITIES.put(platform, new HashMap<>(data));
        }
    }

    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> identity;
        synchronized (UMShareAPI.class) {
            Map<String, String> set = TEST_IDENTITIES.get(platform);
            identity = set == null ? null : new HashMap<>(set);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (identity != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, identity);
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new Throwable("未安装" + platform.getName() + "客户端，无法授权"));
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
