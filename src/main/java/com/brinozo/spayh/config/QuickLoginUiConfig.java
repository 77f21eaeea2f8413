package com.brinozo.spayh.config;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.businessmodel.MainActivity;
import com.brinozo.spayh.utils.CommonUtils;
import com.netease.nis.quicklogin.helper.LoginUiHelper;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;

/**
 * The look of the one-click login page, with the WeChat and QQ login buttons: a tap closes the
 * page and the login screen, and starts a new main screen that begins that login.
 */
public class QuickLoginUiConfig {

    public static UnifyUiConfig getUiConfig(Context context) {
        return new UnifyUiConfig.Builder()
                .setNavigationTitle("一键登录")
                .setLogoIconName("ic_launcher")
                .setLoginBtnText("本机号码一键登录")
                .setPrivacyState(true)
                .addCustomView(otherLoginButton(context, "微信登录", 0xFF1AAD19, RelativeLayout.ALIGN_PARENT_LEFT),
                        "wx_login", UnifyUiConfig.POSITION_IN_BODY, new LoginUiHelper.CustomViewListener() {
                            @Override
                            public void onClick(Context context, View view) {
                                BaseApplication.getInstance().quitLogin(true);
                                startMainWithLogin(context, "wxlogin");
                            }
                        })
                .addCustomView(otherLoginButton(context, "QQ登录", 0xFF1E88E5, RelativeLayout.ALIGN_PARENT_RIGHT),
                        "qq_login", UnifyUiConfig.POSITION_IN_BODY, new LoginUiHelper.CustomViewListener() {
                            @Override
                            public void onClick(Context context, View view) {
                                BaseApplication.getInstance().quitLogin(true);
                                startMainWithLogin(context, "qqlogin");
                            }
                        })
                .build(context);
    }

    /** Starts MainActivity in a cleared task; its initViews reads the onLogin extra. */
    private static void startMainWithLogin(Context context, String onLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("onLogin", onLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** A plain button with its word on a solid colour, at the bottom of the page on the given side. */
    private static TextView otherLoginButton(Context context, String text, int color, int side) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtils.dp2px(120f, context),
                CommonUtils.dp2px(40f, context));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(side);
        params.setMargins(CommonUtils.dp2px(30f, context), 0, CommonUtils.dp2px(30f, context), CommonUtils.dp2px(60f, context));
        button.setLayoutParams(params);
        return button;
    }
}
