/*
 * Feeds the technician tab with two independent requests. onGetData posts a city name and delivers
 * a List<ShopDetailsBean>. onGetListData posts search, shop-filter, ordering, paging and location
 * values and delivers a List<HomeBean.MechanicListBean>. Both start from
 * Netparameter.initParameter, parse data only when FailMsg.showMsg accepts the response code, and
 * skip parsing and callbacks when no view is attached.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.ShopDetailsBean;
import com.brinozo.spayh.businessmodel.contract.TechnicianContract;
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
 * The Technician tab: the shops of a city (onFail(0)) and the technician list (onFail(1)).
 */
public class TechnicianPresenter extends BasePresenter<TechnicianContract.technicianView> implements TechnicianContract.technicianPresenter {
    /**
     * Set in the constructor and used by both requests for parameters, the client and FailMsg.
     */
    Context mContext;

    public TechnicianPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * @param city the shops of this city
     */
    @Override
    public void onGetData(String city) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // The city is sent under the key "param"; null becomes "".
        map.put("param", city == null ? "" : city);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.LISTBYCITY, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                // Built before the check, so it exists even for rejected responses.
                String data = new Gson().toJson(response.getData());
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (mView != null) {
                    if (b) {
                        // The TypeToken keeps the element type so each entry becomes a
                        // ShopDetailsBean.
                        List<ShopDetailsBean> list = new Gson().fromJson(data,
                                new TypeToken<List<ShopDetailsBean>>() {
                                }.getType());
                        mView.onGetShopSuccess(list);
                    } else {
                        mView.onFail(0);
                    }
                }
            }
        });
    }

    /**
     * @param brandIds merchant ids, sent comma-joined
     * @param pageIndex 1-based page of 10; below 1 the whole list
     * @param location "lng,lat" for the distance
     */
    @Override
    public void onGetListData(String query, List<String> brandIds, int orderType, int sortType, int pageIndex, String location) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // A null brandIds is tolerated here and gives an empty string; ["3","5","8"] becomes
        // "3,5,8".
        StringBuilder ids = new StringBuilder();
        if (brandIds != null) {
            for (String id : brandIds) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(id);
            }
        }
        // query and location turn null into ""; orderType, sortType and pageIndex go as decimal
        // strings, so orderType 1 is sent as "1".
        map.put("query", query == null ? "" : query);
        map.put("brandIds", ids.toString());
        map.put("orderType", orderType + "");
        map.put("sortType", sortType + "");
        map.put("pageIndex", pageIndex + "");
        // Here the location is the caller's argument, not a value taken from the parameter map.
        map.put("location", location == null ? "" : location);
        // Same endpoint as ShopDetailsTechnicianPresenter, which fixes orderType and sortType at
        // "0".
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.MECHANICLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // Code 1 keeps technician-list failures apart from city-shop failures, which
                    // use 0.
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data = new Gson().toJson(response.getData());
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (mView != null) {
                    if (b) {
                        // A JSON round trip with a TypeToken turns the data into typed
                        // MechanicListBean items.
                        List<HomeBean.MechanicListBean> list = new Gson().fromJson(data,
                                new TypeToken<List<HomeBean.MechanicListBean>>() {
                                }.getType());
                        mView.onListTechnicianSuccess(list);
                    } else {
                        mView.onFail(1);
                    }
                }
            }
        });
    }
}
