/**
 * Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin): one-click sign-in through the
 * carrier. There is no carrier network here, so prefetch and onePass refuse ("无运营商网络")
 * unless a test has set a carrier token with {@link #setTestToken}; then prefetch answers the
 * token with a masked number and onePass answers the token and access code. Answers come on the
 * main looper.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuickLogin {
    private static final String NO_CARRIER = "无运营商网络";
    private static final Map<String, QuickLogin> INSTANCES = new HashMap<>();
    private static volatile String testToken;
    private static volatile String testAccessCode;

    private final String businessId;
    private UnifyUiConfig unifyUiConfig;
    private JSONObject extendData;

    private QuickLogin(String businessId) {
        this.businessId = businessId;
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        QuickLogin quickLogin = INSTANCES.get(businessId);
        if (quickLogin == null) {
            quickLogin = new QuickLogin(businessId);
            INSTANCES.put(businessId, quickLogin);
        }
        return quickLogin;
    }

    /** Test hook: the carrier token and access code that sign-in answers; a null token clears them. */
    public static void setTestToken(String token, String accessCode) {
        testToken = token;
        testAccessCode = token == null ? null : accessCode;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
        unifyUiConfig = config;
    }

    public void setExtendData(JSONObject data) {
        extendData = data;
    }

    public void setDebugMode(boolean debug) {
    }

    public void quitActivity() {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        final String token = testToken;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onGetMobileNumberSuccess(token, "***");
                } else {
                    listener.onGetMobileNumberError("", NO_CARRIER);
                }
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        final String token = testToken;
        final String accessCode = testAccessCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onGetTokenSuccess(token, accessCode);
                } else {
                    listener.onGetTokenError("", NO_CARRIER);
                }
            }
        });
    }

    public String getBusinessId() {
        return businessId;
    }

    public UnifyUiConfig getUnifyUiConfig() {
        return unifyUiConfig;
    }

    public JSONObject getExtendData() {
        return extendData;
    }
}
