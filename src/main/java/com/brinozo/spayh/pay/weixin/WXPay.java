/*
 * Keeps one WeChat API object, registered with the app id by init, and one pending callback. doPay
 * checks that WeChat can pay, fills a PayReq from the server's JSON and sends it. The result
 * arrives later through onResp, which reports to the stored callback once and then clears it. init
 * must run before getInstance, which otherwise returns null.
 */
package com.brinozo.spayh.pay.weixin;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat Pay: sends the server's pay parameters (JSON) to WeChat and reports WeChat's answer, which
 * WeChat hands to the app's wxapi.WXPayEntryActivity, to the callback. Error codes: 1 WeChat
 * missing or too old, 2 bad parameters, 3 payment failed.
 */
public class WXPay implements IWXAPIEventHandler {

    public static final int NO_OR_LOW_WX = 1;
    public static final int ERROR_PAY_PARAM = 2;
    public static final int ERROR_PAY = 3;
    /**
     * The lowest WeChat API level that supports payment; doPay compares getWXAppSupportAPI()
     * against it.
     */
    private static final int PAY_SUPPORTED_SDK_INT = 0x22000001;

    /**
     * Static, so a later init replaces the instance and drops any callback stored on the old one.
     */
    private static WXPay mWXPay;
    private IWXAPI mWXApi;
    private WXPayResultCallBack mCallback;

    public interface WXPayResultCallBack {
        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }

    private WXPay(Context context, String wxAppId) {
        // Uses the application context, so the API object does not hold on to an Activity.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null, false);
        mWXApi.registerApp(wxAppId);
    }

    public static void init(Context context, String wxAppId) {
        mWXPay = new WXPay(context, wxAppId);
    }

    public static WXPay getInstance() {
        return mWXPay;
    }

    public void doPay(String payParam, WXPayResultCallBack callback) {
        // Stored before any check, so a second doPay before the answer arrives replaces the first
        // callback.
        mCallback = callback;
        if (!mWXApi.isWXAppInstalled() || mWXApi.getWXAppSupportAPI() < PAY_SUPPORTED_SDK_INT) {
            callback.onError(NO_OR_LOW_WX);
            return;
        }
        PayReq req = new PayReq();
        try {
            // Every key must be present. getString throws JSONException on a missing key, such as
            // JSON without "sign", and a null payParam throws NullPointerException. Both are
            // reported as ERROR_PAY_PARAM.
            JSONObject param = new JSONObject(payParam);
            req.appId = param.getString("appid");
            req.partnerId = param.getString("partnerid");
            req.prepayId = param.getString("prepayid");
            req.nonceStr = param.getString("noncestr");
            req.timeStamp = param.getString("timestamp");
            req.packageValue = param.getString("package");
            req.sign = param.getString("sign");
        } catch (JSONException | NullPointerException e) {
            callback.onError(ERROR_PAY_PARAM);
            return;
        }
        // false means the request was not handed to WeChat, and that is reported as a parameter
        // error.
        if (!mWXApi.sendReq(req)) {
            callback.onError(ERROR_PAY_PARAM);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // With no pending payment, answers that arrive without a doPay, or after one was already
        // reported, are ignored.
        if (mCallback == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            mCallback.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mCallback.onCancel();
        } else {
            mCallback.onError(ERROR_PAY);
        }
        // Cleared so that each payment is reported at most once.
        mCallback = null;
    }
}
