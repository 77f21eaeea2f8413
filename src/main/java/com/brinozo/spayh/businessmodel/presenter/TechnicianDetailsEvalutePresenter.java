/*
 * Serves a technician's review screen with two independent requests. onGetData sends the filter
 * kind, tag, technician and paging values, and delivers a List<CommentContentBean> to onSuccess.
 * onGetComment fetches the totals and the tag list, then splits one JSON object into a
 * CommentNumsDataBean and a List<AddEvaluateBean> for onCommentSuccess. Neither call depends on
 * the other, so they can be issued in any order. Both failures go to the same onFail(), so the
 * callback alone does not show which request failed.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.AddEvaluateBean;
import com.brinozo.spayh.bean.CommentContentBean;
import com.brinozo.spayh.bean.CommentNumsDataBean;
import com.brinozo.spayh.businessmodel.contract.TechnicianDetailsEvaluteContract;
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
 * A technician's review counts and tags, and the reviews page by page.
 */
public class TechnicianDetailsEvalutePresenter extends BasePresenter<TechnicianDetailsEvaluteContract.evaluteListView> implements TechnicianDetailsEvaluteContract.evaluteListPresenter {
    /**
     * Set in the constructor and used for parameter building, the Retrofit client and FailMsg.
     */
    Context mContext;

    public TechnicianDetailsEvalutePresenter(Context context) {
        this.mContext = context;
    }

    /**
     * @param kind "" all, "1" with content, "2" positive, "3" negative
     * @param size page size
     * @param skip offset of the first review
     */
    @Override
    public void onGetData(String kind, String tagName, String mechanicId, int size, int skip) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // Each null string becomes "", so every key is always present in the request map.
        map.put("kind", kind == null ? "" : kind);
        map.put("tagName", tagName == null ? "" : tagName);
        map.put("mechanicId", mechanicId == null ? "" : mechanicId);
        // size and skip are sent as decimal strings; with size 10, the third page uses skip 20.
        map.put("size", size + "");
        map.put("skip", skip + "");
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.COMMENTLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // The exception is printed only when present, but onFail runs either way.
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // data is serialized before the code check, so it is built even for rejected
                // responses.
                String data = new Gson().toJson(response.getData());
                // FailMsg.showMsg judges the code and message; false sends control to onFail.
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                // When no view is attached, nothing is parsed or delivered.
                if (mView != null) {
                    if (b) {
                        // The TypeToken keeps the generic type, so each element becomes a
                        // CommentContentBean.
                        List<CommentContentBean> list = new Gson().fromJson(data,
                                new TypeToken<List<CommentContentBean>>() {
                                }.getType());
                        mView.onSuccess(list);
                    } else {
                        mView.onFail();
                    }
                }
            }
        });
    }

    /**
     * The answer is {"serviceCommentNum": counts, "labelList": tags with their numbers}.
     */
    @Override
    public void onGetComment(String mechanicId) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("mechanicId", mechanicId == null ? "" : mechanicId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.COMMENTNUMS, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                if (mView != null) {
                    if (b) {
                        // Parses the data once as a JsonObject so its two members can be read
                        // separately.
                        JsonObject json = new Gson().fromJson(data, JsonObject.class);
                        // JsonObject.get returns null for a missing member and Gson maps a null
                        // element to null, so a missing serviceCommentNum reaches the view as null
                        // nums.
                        CommentNumsDataBean nums = new Gson().fromJson(json.get("serviceCommentNum"), CommentNumsDataBean.class);
                        // labelList is read the same way, so a missing member gives a null list,
                        // not an empty one.
                        List<AddEvaluateBean> labels = new Gson().fromJson(json.get("labelList"),
                                new TypeToken<List<AddEvaluateBean>>() {
                                }.getType());
                        mView.onCommentSuccess(nums, labels);
                    } else {
                        mView.onFail();
                    }
                }
            }
        });
    }
}
