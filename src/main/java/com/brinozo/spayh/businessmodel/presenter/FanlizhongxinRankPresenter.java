/*
 * Requests the promotion ranking from SHARERANK and delivers it to the view as a list of
 * FanlizhongxinRankBean. onGetDataRank issues a parameterless GET. onNext accepts the reply only
 * when FailMsg.showMsg returns true, then parses the data array. Transport errors and rejected
 * replies both call mView.onFail.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.FanlizhongxinRankBean;
import com.brinozo.spayh.businessmodel.contract.FanlizhongxinRankContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the promotion ranking.
 */
public class FanlizhongxinRankPresenter extends BasePresenter<FanlizhongxinRankContract.fanlizhongxinRankView>
        implements FanlizhongxinRankContract.fanlizhongxinRankPresenter {
    Context mContext;

    public FanlizhongxinRankPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetDataRank() {
        // The request needs no parameters, so the map stays empty.
        Map<String, String> map = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.SHARERANK, map,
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
                        // getData is re-serialised to JSON here so that Gson can parse it into a
                        // typed list in the next step.
                        String value = new Gson().toJson(info.getData());
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            // The anonymous TypeToken keeps the element type that erasure would
                            // drop, so each entry becomes a FanlizhongxinRankBean rather than a
                            // generic map.
                            List<FanlizhongxinRankBean> list = new Gson().fromJson(value, new TypeToken<List<FanlizhongxinRankBean>>() {
                            }.getType());
                            // If the data was null, Gson yields null, so the view may receive a
                            // null list instead of an empty one.
                            if (mView != null) mView.onSuccess(list);
                        } else {
                            if (mView != null) mView.onFail();
                        }
                    }
                });
    }
}
