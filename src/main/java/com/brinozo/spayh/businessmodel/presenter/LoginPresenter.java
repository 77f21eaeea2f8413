/*
 * Handles login requests, all of which post a Netparameter.initParameter map. onSendCode posts the
 * captcha verification and mobile number to SENDCODE and returns a code id through
 * onSendCodeSuccess. onLogin posts mobile, code and a codeId to LOGIN, and onOnePassLogin posts a
 * token and access code to ONEPASSLOGIN. Both login calls go through the private login helper,
 * which parses a UserBean for onLoginSuccess. The helper's failCode argument tells onFail which
 * request failed.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.UserBean;
import com.brinozo.spayh.businessmodel.contract.LoginContract;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.Map;

/**
 * 登录页面P: SMS code, SMS login and one-click login. Failures report 0 send code, 1 login,
 * 2 one-click login.
 */
public class LoginPresenter extends BasePresenter<LoginContract.loginView> implements LoginContract.loginPresenter {
    Context mContext;

    public LoginPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSendCode(String captchaVerification, String mobile) {
        // Both values are added to the common map as passed, so a null captchaVerification or
        // mobile is not replaced with an empty string.
        Map<String, String> map = Netparameter.initParameter(mContext);
        map.put("captchaVerification", captchaVerification);
        map.put("mobile", mobile);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.SENDCODE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data = new Gson().toJson(response.getData());
                // The whole reply is written to the log at error level with the tag "tag" before
                // the FailMsg.showMsg check, so rejected replies are logged too.
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The data is expected to be a JSON string; Gson unwraps it into the code id,
                    // and null data gives a null codeId.
                    String codeId = new Gson().fromJson(data, String.class);
                    if (mView != null) {
                        mView.onSendCodeSuccess(codeId);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void onLogin(String mobile, String code, String codeId, String channel) {
        // The codeId sent here is the value returned by onSendCodeSuccess; this presenter stores
        // none, so the caller keeps it between the two calls.
        Map<String, String> map = Netparameter.initParameter(mContext);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("codeId", codeId);
        // Only channel is protected against null; mobile, code and codeId go in as passed.
        map.put("channel", channel == null ? "" : channel);
        login(UrlAddress.LOGIN, map, 1);
    }

    @Override
    public void onOnePassLogin(String token, String accessCode) {
        Map<String, String> map = Netparameter.initParameter(mContext);
        map.put("token", token);
        // A null accessCode is sent as an empty string, while token is added unchanged.
        map.put("accessCode", accessCode == null ? "" : accessCode);
        login(UrlAddress.ONEPASSLOGIN, map, 2);
    }

    /**
     * failCode is final so the anonymous subscriber can capture it, and it is passed unchanged to
     * both onFail calls, 1 for SMS login and 2 for one-click login.
     */
    private void login(String url, Map<String, String> map, final int failCode) {
        RetrofitClient.getInstance(mContext).createBaseApi().post(url, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(failCode);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data = new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The TypeToken resolves to UserBean, so this parses the same way as
                    // UserBean.class; null data gives a null userBean in onLoginSuccess.
                    UserBean userBean = new Gson().fromJson(data, new TypeToken<UserBean>() {
                    }.getType());
                    if (mView != null) {
                        mView.onLoginSuccess(userBean);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(failCode);
                    }
                }
            }
        });
    }
}
