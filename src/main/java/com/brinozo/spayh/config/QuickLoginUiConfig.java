package com.brinozo.spayh.config;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;

/**
 * The look of the one-click login page.
 */
public class QuickLoginUiConfig {

    public static UnifyUiConfig getUiConfig(Context context) {
        return new UnifyUiConfig.Builder()
                .setNavigationTitle("一键登录")
                .setLogoIconName("ic_launcher")
                .setLoginBtnText("本机号码一键登录")
                .setPrivacyState(true)
                .build(context);
    }
}
