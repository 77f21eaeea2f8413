package com.brinozo.spayh.utils;

import cn.jpush.android.api.JPushInterface;

import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.UserBean;
import com.brinozo.spayh.bean.eventbus.LoginSuccessEventBus;
import com.brinozo.spayh.businessmodel.MainActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Ends a third-party (WeChat/QQ) login as LoginActivity.onLoginSuccess ends the SMS login.
 */
public class YiJianLoginUtils {

    public static void loginSuccess(UserBean userBean) {
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        CommonUtils.setUserData(userBean);
        BaseApplication app = BaseApplication.getInstance();
        JPushInterface.setAliasAndTags(app, userBean.getId(), null, null);
        JPushInterface.resumePush(app);
        if (CheckUtils.checkStringNoNull(userBean.getRongcloudToken())) {
            new RongConnectUtil(MainActivity.mainActivity).connect(userBean.getRongcloudToken());
        }
        app.quitLogin(true);
        LoginSuccessEventBus loginSuccessEventBus = new LoginSuccessEventBus();
        loginSuccessEventBus.setSucess(true);
        EventBus.getDefault().post(loginSuccessEventBus);
    }
}
