/*
 * Wraps RongIM.connect: the constructor takes a screen that also implements RongInterface, and
 * connect reports the outcome to it.
 */
package com.brinozo.spayh.utils;

import android.app.Activity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Connects the IM service with a user's token and tells the calling screen the result.
 */
public class RongConnectUtil {
    private final RongInterface rongInterface;

    /**
     * The intersection bound accepts only an Activity that implements RongInterface; only its
     * interface side is kept.
     */
    public <T extends Activity & RongInterface> RongConnectUtil(T activity) {
        this.rongInterface = activity;
    }

    public void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                MyLog.e("rong", "connect success " + userId);
                rongInterface.onConnSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Each error code reaches the screen only as onConnFail; the code itself goes to
                // the log.
                MyLog.e("rong", "connect fail " + errorCode.getMessage());
                rongInterface.onConnFail();
            }
        });
    }

    public interface RongInterface {
        void onConnSuccess();

        void onConnFail();
    }
}
