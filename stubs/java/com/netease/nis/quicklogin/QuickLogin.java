/**
 * Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin): one-click sign-in through the
 * carrier. There is no carrier network here, so prefetch and onePass refuse ("无运营商网络")
 * unless a test has set a carrier token with {@link #setTestToken}; then prefetch answers the
 * token with a masked number and onePass shows the login page (no page is drawn here) and answers
 * the token and access code, as a tap on the page's login button would. The page stays shown
 * until quitActivity; {@link #clickCustomView} taps one of its custom views. Answers come on the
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
    /** The instance whose login page is shown, or null. */
    private static volatile QuickLogin shownPage;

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

    /** Test hook: the carrier token and access code that sign-in answers; a null token clears them and closes the page. */
    public static void setTestToken(String token, String accessCode) {
        if (token == null) {
            shownPage = null;
        }
        testToken = token;
        testAccessCode = token == null ? null : accessCode;
    }

    /**
     * Test hook: taps the custom view with this id on the shown login page; IllegalStateException
     * when no page is shown or it has no such view.
     */
    public static void clickCustomView(String viewId) {
        QuickLogin page = shownPage;
        if (page == null || page.unifyUiConfig == null || !page.unifyUiConfig.clickCustomView(viewId)) {
            throw new IllegalStateException("no custom view " + viewId + " on a shown login page");
        }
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
        if (shownPage == this) {
            shownPage = null;
        }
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
        if (token != null) {
            shownPage = this;
        }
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
