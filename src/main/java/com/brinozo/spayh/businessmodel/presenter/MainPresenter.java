/*
 * Posts the install channel to the CHANNEL endpoint on top of the Netparameter.initParameter
 * defaults. The reply carries nothing that is read here. FailMsg.showMsg alone chooses between
 * onChannelSuccess and onFail(0), and network errors also report onFail(0).
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.businessmodel.contract.MainContract;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.Map;

/**
 * 主页面P: reports the install channel.
 */
public class MainPresenter extends BasePresenter<MainContract.mainView> implements MainContract.mainPresenter {
    Context mContext;

    public MainPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onChannel(String channel) {
        Map<String, String> map = Netparameter.initParameter(mContext);
        // Unlike LoginPresenter, a null channel is added as is, not as an empty string.
        map.put("channel", channel);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.CHANNEL, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                // The full reply is logged at error level before it is checked, so both accepted
                // and rejected replies appear in the log.
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // No data is parsed; a true result from FailMsg.showMsg is enough to report
                // onChannelSuccess.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onChannelSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(0);
                    }
                }
            }
        });
    }
}
