/** Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin): the login page's look (no page is shown here). */
package com.netease.nis.quicklogin.helper;

import android.content.Context;

public class UnifyUiConfig {
    private final String navigationTitle;
    private final String logoIconName;
    private final String loginBtnText;
    private final boolean privacyState;

    private UnifyUiConfig(Builder builder) {
        navigationTitle = builder.navigationTitle;
        logoIconName = builder.logoIconName;
        loginBtnText = builder.loginBtnText;
        privacyState = builder.privacyState;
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

    public static class Builder {
        private String navigationTitle;
        private String logoIconName;
        private String loginBtnText;
        private boolean privacyState;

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

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig(this);
        }
    }
}
