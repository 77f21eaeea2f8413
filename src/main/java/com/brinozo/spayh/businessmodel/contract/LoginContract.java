/*
 * Pairs the login view and presenter. onSendCode is answered with a codeId through
 * onSendCodeSuccess, and onLogin takes that codeId back with the mobile and code. The view's only
 * login result is onLoginSuccess with a UserBean, and failures arrive through onFail with an int
 * code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.UserBean;

public interface LoginContract {

    interface loginView extends BaseContract.BaseView {
        void onLoginSuccess(UserBean userBean);

        void onSendCodeSuccess(String codeId);

        void onFail(int code);
    }

    interface loginPresenter extends BaseContract.BasePresenter<LoginContract.loginView> {
        void onSendCode(String captchaVerification, String mobile);

        void onLogin(String mobile, String code, String codeId, String channel);

        /**
         * 一键登录: the carrier's token, exchanged by the server for the user.
         */
        void onOnePassLogin(String token, String accessCode);
    }
}
