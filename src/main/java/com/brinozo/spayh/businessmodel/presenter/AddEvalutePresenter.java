/*
 * Drives the add-evaluation screen with two independent requests. onSubmit posts the rating, text,
 * label and anonymity flag for an order; onGetBiaoQian fetches a dictionary list of the given
 * type. Both pass the reply through FailMsg.showMsg to choose between the view's success callback
 * and onFail, and both skip the callback when no view is attached. The two share no state beyond
 * the context, so they can be called in any order.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.DictListByTypeBean;
import com.brinozo.spayh.businessmodel.contract.AddEvaluteContract;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddEvalutePresenter extends BasePresenter<AddEvaluteContract.addEvaluteView>
        implements AddEvaluteContract.addEvalutePresenter {

    Context mContext;

    public AddEvalutePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onSubmit(boolean anonymous, String content, String label, String orderId, String star) {
        // Every value is concatenated with the empty string, so a null argument is sent as the
        // text "null" and anonymous is sent as "true" or "false".
        Map<String, String> map = new HashMap<>();
        map.put("anonymous", "" + anonymous);
        map.put("content", "" + content);
        map.put("label", "" + label);
        map.put("orderId", "" + orderId);
        map.put("star", "" + star);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.COMMENT, map,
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
                        String value = new Gson().toJson(info.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(info));
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            if (mView != null) mView.onSubmitSuccess();
                        } else {
                            if (mView != null) mView.onFail();
                        }
                    }
                });
    }

    @Override
    public void onGetBiaoQian(String type) {
        // Unlike onSubmit, this map starts from Netparameter.initParameter rather than empty, and
        // type is added to whatever that returns.
        Map<String, String> map = Netparameter.initParameter(mContext);
        map.put("type", type);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, map,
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
                        // The data part is turned back into JSON so it can be parsed again below
                        // into DictListByTypeBean elements.
                        String value = new Gson().toJson(info.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(info));
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            // The anonymous TypeToken subclass keeps the generic
                            // List<DictListByTypeBean> type at run time, which List.class alone
                            // could not. If the data was null, value is "null" and list comes out
                            // null.
                            List<DictListByTypeBean> list = new Gson().fromJson(value, new TypeToken<List<DictListByTypeBean>>() {
                            }.getType());
                            if (mView != null)
                                mView.onGetDictListByTypeSuccess((ArrayList<DictListByTypeBean>) list);
                        } else {
                            if (mView != null) mView.onFail();
                        }
                    }
                });
    }
}
