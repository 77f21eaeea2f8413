/*
 * Loads the user's promotion figures from the SHAREMY endpoint in a single GET with no parameters.
 * The subscriber's onNext lets FailMsg.showMsg judge the reply's code and message. Only an
 * accepted reply is converted into a FanlizhongxinMyTuiguangBean. Network errors and rejected
 * replies both reach mView.onFail, which takes no argument, so the view cannot tell them apart.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.FanlizhongxinMyTuiguangBean;
import com.brinozo.spayh.businessmodel.contract.FanlizhongxinMyTuiguangContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads my promotion figures, my rank and the users I invited.
 */
public class FanlizhongxinMyTuiguangPresenter extends BasePresenter<FanlizhongxinMyTuiguangContract.fanlizhongxinMyTuiguangView>
        implements FanlizhongxinMyTuiguangContract.fanlizhongxinMyTuiguangPresenter {
    Context mContext;

    public FanlizhongxinMyTuiguangPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onMyShareData() {
        // The map is left empty; the endpoint is called without query parameters.
        Map<String, String> map = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.SHAREMY, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        // The untyped data object goes through a Gson round trip so it can be
                        // mapped onto the bean's fields; null data yields a null bean in
                        // onSuccess.
                        String value = new Gson().toJson(info.getData());
                        // A false result from FailMsg.showMsg skips parsing and reports onFail
                        // instead.
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            FanlizhongxinMyTuiguangBean bean = new Gson().fromJson(value, FanlizhongxinMyTuiguangBean.class);
                            if (mView != null) mView.onSuccess(bean);
                        } else {
                            if (mView != null) mView.onFail();
                        }
                    }
                });
    }
}
