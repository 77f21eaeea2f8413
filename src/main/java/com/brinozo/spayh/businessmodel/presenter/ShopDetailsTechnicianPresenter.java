/*
 * Loads the technicians of several shops. onGetListData joins the shop ids into one
 * comma-separated string, adds fixed query, order and sort values, and posts them to the
 * technician-list endpoint. Results reach onListTechnicianSuccess as HomeBean.MechanicListBean
 * items. A request error and a response that FailMsg.showMsg rejects both end in onFail(0).
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.ShopDetailsTechnicianContract;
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
 * Requests the technicians of the given shops through the technician list.
 */
public class ShopDetailsTechnicianPresenter extends BasePresenter<ShopDetailsTechnicianContract.technicianView>
        implements ShopDetailsTechnicianContract.technicianPresenter {
    Context mContext;

    public ShopDetailsTechnicianPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetListData(List<String> merchantIds, int size) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // Commas go only between entries: ["7","9"] gives "7,9", a single id gives just that id,
        // and an empty list gives "".
        StringBuilder ids = new StringBuilder();
        for (String id : merchantIds) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(id);
        }
        map.put("query", "");
        map.put("brandIds", ids.toString());
        map.put("orderType", "0");
        map.put("sortType", "0");
        // The size argument is sent under the key pageIndex.
        map.put("pageIndex", size + "");
        // Reuses whatever initParameter stored under "lnglat" as the location; if it stored
        // nothing, Map.get returns null and the location entry is null.
        map.put("location", map.get("lnglat"));
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.MECHANICLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (mView != null) mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // A JSON round trip with a TypeToken, so the untyped response data becomes a
                    // typed list of MechanicListBean.
                    List<HomeBean.MechanicListBean> list = new Gson().fromJson(new Gson().toJson(response.getData()),
                            new TypeToken<List<HomeBean.MechanicListBean>>() {
                            }.getType());
                    if (mView != null) mView.onListTechnicianSuccess(list);
                } else {
                    if (mView != null) mView.onFail(0);
                }
            }
        });
    }
}
