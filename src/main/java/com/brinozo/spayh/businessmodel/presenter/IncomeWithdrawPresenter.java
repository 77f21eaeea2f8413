/*
 * Serves the income and withdrawal screen with two independent parameterless GETs.
 * onGetPayWithdraw reads PAYWITHDRAW into a WithdrawBean for onSuccess. onGetPayShowLog reads
 * PAYSHOWLOG into a list of PayShowLogBean for onPayShowLogSuccess. In both, the reply is parsed
 * only after FailMsg.showMsg accepts its code and message. Every failure path of either request
 * calls the same mView.onFail.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.PayShowLogBean;
import com.brinozo.spayh.bean.WithdrawBean;
import com.brinozo.spayh.businessmodel.contract.IncomeWithdrawContract;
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
 * Loads the withdrawable rebate balance and the income log.
 */
public class IncomeWithdrawPresenter extends BasePresenter<IncomeWithdrawContract.incomeWithdrawView>
        implements IncomeWithdrawContract.incomeWithdrawPresenter {
    Context mContext;

    public IncomeWithdrawPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetPayWithdraw() {
        // The request takes no parameters, so the map stays empty.
        Map<String, String> map = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.PAYWITHDRAW, map,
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
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            // The data object goes through a Gson round trip to map it onto
                            // WithdrawBean; null data gives a null bean.
                            WithdrawBean bean = new Gson().fromJson(value, WithdrawBean.class);
                            if (mView != null) mView.onSuccess(bean);
                        } else {
                            if (mView != null) mView.onFail();
                        }
                    }
                });
    }

    @Override
    public void onGetPayShowLog() {
        Map<String, String> map = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.PAYSHOWLOG, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // This is the same onFail as the balance request uses, so a failed log
                        // load looks the same to the view as a failed balance load.
                        if (mView != null) mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        String value = new Gson().toJson(info.getData());
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            // The TypeToken keeps the PayShowLogBean element type so the log
                            // entries are not parsed as plain maps.
                            List<PayShowLogBean> list = new Gson().fromJson(value, new TypeToken<List<PayShowLogBean>>() {
                            }.getType());
                            // A reply whose data is null passes a null list here, not an empty
                            // one.
                            if (mView != null) mView.onPayShowLogSuccess(list);
                        } else {
                            if (mView != null) mView.onFail();
                        }
                    }
                });
    }
}
