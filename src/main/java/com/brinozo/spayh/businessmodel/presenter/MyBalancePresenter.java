/*
 * Fetches the top-up options, the current balance and a new top-up order from the server, and
 * hands each result to the attached balance view. Every request takes the same path: it builds a
 * parameter map, sends it through the shared Retrofit client, and then the subscriber either
 * passes the parsed data to the view or reports that request's numeric onFail code. The three
 * requests share only the context field and depend on none of each other's results, so the view
 * may call them in any order.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.RechargeBean;
import com.brinozo.spayh.businessmodel.contract.MyBalanceContract;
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
 * Top-up screen: the recharge options (onFail 0), the balance (onFail 1) and the top-up order,
 * whose pay info goes to the chosen channel (onFail 2).
 */
public class MyBalancePresenter extends BasePresenter<MyBalanceContract.myBalanceView> implements MyBalanceContract.myBalancePresenter {
    /**
     * The Retrofit client lookup, every subscriber and every FailMsg call use this context, and it
     * is kept for the presenter's whole life.
     */
    Context mContext;

    public MyBalancePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onGetData() {
        // The options request takes no parameters, so an empty map is sent.
        Map<String, String> map = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.RECHARGELIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                // The view is checked before every callback, so a reply that arrives with no view
                // attached is dropped.
                if (mView != null) {
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // getData() comes back as a generic object, so it is written back to JSON here and
                // read below into the typed list; null data gives the text "null" and the list
                // handed on is then null.
                String data = new Gson().toJson(response.getData());
                // Only a true result from FailMsg.showMsg counts as success; a false one takes the
                // same onFail(0) path as a transport error.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    List<RechargeBean> list = new Gson().fromJson(data, new TypeToken<List<RechargeBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onDataSuccess(list);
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
    public void onGetBalance() {
        Map<String, String> map = new HashMap<>();
        // The balance request also sends an empty map.
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.BALANCE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data = new Gson().toJson(response.getData());
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The data is read as a single string and passed to the view as it came, with
                    // no formatting or number parsing here.
                    String balance = new Gson().fromJson(data, String.class);
                    if (mView != null) {
                        mView.onBalancceSuccess(balance);
                    }
                } else {
                    if (mView != null) {
                        // Code 1 tells the view the balance, not the options list, failed.
                        mView.onFail(1);
                    }
                }
            }
        });
    }

    @Override
    public void onRecharge(int amount, String id, int type) {
        Map<String, String> map = new HashMap<>();
        // Every value is sent as text, so an amount of 100 goes as "100".
        map.put("amount", "" + amount);
        map.put("id", "" + id);
        map.put("type", "" + type);
        // Creating a top-up is a post, unlike the two loading requests, which use get.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.RECHARGE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data = new Gson().toJson(response.getData());
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The pay info string goes unchanged to onRechargeSuccess; this presenter
                    // never reads its contents.
                    String payInfo = new Gson().fromJson(data, String.class);
                    if (mView != null) {
                        mView.onRechargeSuccess(payInfo);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(2);
                    }
                }
            }
        });
    }
}
