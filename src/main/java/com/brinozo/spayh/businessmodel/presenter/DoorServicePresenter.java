/*
 * Loads three kinds of data for its view: ShopDetailsBean shops, ProjectBean projects and
 * DictListByTypeBean categories. Each request map starts from
 * Netparameter.initParameter(mContext), and the call then adds its own keys. Two calls POST, while
 * the category call uses GET. Replies that FailMsg.showMsg accepts are parsed into typed lists for
 * the view's matching success callback. Rejected replies and errors both call onFail with a tag: 0
 * shops, 1 projects, 2 categories.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.DictListByTypeBean;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.bean.ShopDetailsBean;
import com.brinozo.spayh.businessmodel.contract.DoorServiceContract;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

public class DoorServicePresenter extends BasePresenter<DoorServiceContract.doorServiceView> implements  DoorServiceContract.doorServicePresenter {
    /**
     * This Context feeds Netparameter, RetrofitClient, every BaseSubscriber and FailMsg.
     */
    Context mContext;

    public DoorServicePresenter(Context context) {
        this.mContext = context;
    }


    @Override
    public void onGetShopData(String param) {
        // The caller's param is added on top of whatever initParameter already put in the map. A
        // key of the same name from there would be overwritten.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("param",param);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.LISTBYCITY, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                if(mView != null){
                    // The error path uses tag 0, the same as a rejected reply for this call, so
                    // the view cannot tell the two apart.
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // The response data is turned back into JSON so Gson can decode it using the
                // TypeToken's full List<ShopDetailsBean> type.
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    List<ShopDetailsBean> shopList = new Gson().fromJson(data,
                            new TypeToken<List<ShopDetailsBean>>() {
                            }.getType());
                    if (mView != null) {
                        mView.onGetShopSuccess(shopList);
                    }
                } else {
                    if(mView != null){
                        mView.onFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void onGetProject(String category,String city,String companyId,int size,int sort) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("category",category);
        map.put("city",city);
        map.put("companyId",companyId);
        // size and sort are sent as decimal strings, so size 10 and sort 1 become "10" and "1".
        // category, city and companyId go in as given, and HashMap accepts them even when they are
        // null.
        map.put("size",size+"");
        map.put("sort",sort+"");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.MESSAGEITEMLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                if(mView != null){
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    List<ProjectBean> projectList = new Gson().fromJson(data,
                            new TypeToken<List<ProjectBean>>() {
                            }.getType());
                    // mView is checked here as in every callback, so a list decoded after the view
                    // is gone is simply discarded.
                    if (mView != null) {
                        mView.onProjectSuccess(projectList);
                    }
                } else {
                    if(mView != null){
                        mView.onFail(1);
                    }
                }
            }
        });
    }

    @Override
    public void onGetProjectType(String type) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("type",type);
        // Unlike the other two calls, this one uses get, with type added to the shared base
        // parameters.
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                if(mView != null){
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    List<DictListByTypeBean> categoryList = new Gson().fromJson(data,
                            new TypeToken<List<DictListByTypeBean>>() {
                            }.getType());
                    if (mView != null) {
                        // The decoded categories are handed to onMassageCategorySuccess. On
                        // rejection, the failure is tagged 2 instead.
                        mView.onMassageCategorySuccess(categoryList);
                    }
                } else {
                    if(mView != null){
                        mView.onFail(2);
                    }
                }
            }
        });
    }

}
