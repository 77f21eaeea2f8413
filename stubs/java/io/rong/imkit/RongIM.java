/**
 * Stand-in for RongCloud IMKit (io.rong.imkit): plain IM service; no chat screens. connect succeeds
 * for a non-empty token (the user id is the token text) and fails with TOKEN_INCORRECT for an empty
 * or null one, answering on the main looper. It keeps the connection, the current user, the user
 * cache and the last chat opened, readable for tests.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheProvidedUserInfo;

    private boolean initialized;
    private boolean connected;
    private String currentUserId;
    private UserInfo currentUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private String lastChatTargetId;
    private String lastChatTitle;

    private RongIM() {
    }

    public static void init(Context context) {
        INSTANCE.initialized = true;
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static RongIM connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null && !token.isEmpty()) {
                    INSTANCE.connected = true;
                    INSTANCE.currentUserId = token;
                    if (callback != null) {
                        callback.onSuccess(token);
                    }
                } else {
                    INSTANCE.connected = false;
                    INSTANCE.currentUserId = null;
                    if (callback != null) {
                        callback.onError(RongIMClient.ErrorCode.TOKEN_INCORRECT);
                    }
                }
            }
        });
        return INSTANCE;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheProvidedUserInfo = isCacheUserInfo;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        lastChatTargetId = targetId;
        lastChatTitle = title;
        Toast.makeText(context, "聊天：" + title, Toast.LENGTH_SHORT).show();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
    }

    /** A user's info: from the cache, else from the app's provider (cached if asked at registration). */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null && cacheProvidedUserInfo) {
                userInfoCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public String getLastChatTargetId() {
        return lastChatTargetId;
    }

    public String getLastChatTitle() {
        return lastChatTitle;
    }
}
