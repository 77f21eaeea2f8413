/**
 * Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin): the login page's look (no page is
 * shown here), with the app's custom views and their tap listeners kept by id.
 */
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class UnifyUiConfig {
    /** Position type of a custom view placed in the page's body. */
    public static final int POSITION_IN_BODY = 1;

    private final String navigationTitle;
    private final String logoIconName;
    private final String loginBtnText;
    private final boolean privacyState;
    private final Map<String, View> customViews;
    private final Map<String, LoginUiHelper.CustomViewListener> customViewListeners;

    private UnifyUiConfig(Builder builder) {
        navigationTitle = builder.navigationTitle;
        logoIconName = builder.logoIconName;
        loginBtnText = builder.loginBtnText;
        privacyState = builder.privacyState;
        customViews = new HashMap<>(builder.customViews);
        customViewListeners = new HashMap<>(builder.customViewListeners);
    }

    public String getNavigationTitle() {
        return navigationTitle;
    }

    public String getLogoIconName() {
        return logoIconName;
    }

    public String getLoginBtnText() {
        return loginBtnText;
    }

    public boolean isPrivacyState() {
        return privacyState;
    }

    /** A tap on the custom view with this id, as the shown page passes it on; false when there is no such view. */
    public boolean clickCustomView(String viewId) {
        View view = customViews.get(viewId);
        if (view == null) {
            return false;
        }
        LoginUiHelper.CustomViewListener listener = customViewListeners.get(viewId);
        if (listener != null) {
            listener.onClick(view.getContext(), view);
        }
        return true;
    }

    public static class Builder {
        private String navigationTitle;
        private String logoIconName;
        private String loginBtnText;
        private boolean privacyState;
        private final Map<String, View> customViews = new HashMap<>();
        private final Map<String, LoginUiHelper.CustomViewListener> customViewListeners = new HashMap<>();

        public Builder setNavigationTitle(String navigationTitle) {
            this.navigationTitle = navigationTitle;
            return this;
        }

        public Builder setLogoIconName(String logoIconName) {
            this.logoIconName = logoIconName;
            return this;
        }

        public Builder setLoginBtnText(String loginBtnText) {
            this.loginBtnText = loginBtnText;
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        public Builder addCustomView(View customView, String viewId, int positionType,
                                     LoginUiHelper.CustomViewListener listener) {
            customViews.put(viewId, customView);
            customViewListeners.put(viewId, listener);
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
