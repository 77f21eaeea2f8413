/*
 * Loads data for the home screen through two GET requests that both start from
 * Netparameter.initParameter. onGetHomeData sends the city to HOMEDATA and parses the whole reply
 * into a HomeBean. onPromotedListData sends city, lnglat and type to PROMOTEDLIST and parses a
 * list of HomeBean.MechanicListBean. The two requests are independent and share only mContext and
 * the view.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.HomeContract;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

/**
 * Home data (banner, recommended technicians, city lists) and the two other home lists.
 */
public class HomePresenter extends BasePresenter<HomeContract.homeView> implements HomeContract.homePresenter {
    Context mContext;

    public HomePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onGetHomeData(String city) {
        // The common parameters come first, and the city entry is added on top of them.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // A null city is sent as an empty string rather than dropped from the request.
        map.put("city", city == null ? "" : city);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.HOMEDATA, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // The untyped data is turned back into JSON so Gson can map it onto HomeBean's
                // fields.
                String data = new Gson().toJson(response.getData());
                // The result of FailMsg.showMsg is stored in b and decides whether the data is
                // parsed or the view is sent onFail.
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    // Null data becomes "null" in the JSON step, so this can hand onSuccess a null
                    // HomeBean.
                    HomeBean homeBean = new Gson().fromJson(data, HomeBean.class);
                    if (mView != null) {
                        mView.onSuccess(homeBean);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }
        });
    }

    @Override
    public void onPromotedListData(String city, String lnglat, String type) {
        // The parameter map is built fresh for each call, so values from an earlier call never
        // carry over.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("city", city == null ? "" : city);
        // lnglat and type are sent as passed; each null is replaced by an empty string, the same
        // as city.
        map.put("lnglat", lnglat == null ? "" : lnglat);
        map.put("type", type == null ? "" : type);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.PROMOTEDLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data = new Gson().toJson(response.getData());
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    // The TypeToken preserves the MechanicListBean element type for the array that
                    // PROMOTEDLIST returns.
                    List<HomeBean.MechanicListBean> list = new Gson().fromJson(data,
                            new TypeToken<List<HomeBean.MechanicListBean>>() {
                            }.getType());
                    if (mView != null) {
                        mView.onPromotedSuccess(list);
                    }
                } else {
                    if (mView != null) {
                        // Both requests use the same argument-less onFail, so the view cannot tell
                        // whether the home data or the promoted list failed.
                        mView.onFail();
                    }
                }
            }
        });
    }
}
