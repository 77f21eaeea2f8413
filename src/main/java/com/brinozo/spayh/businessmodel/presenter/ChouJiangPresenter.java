/*
 * Each method fires one GET with an empty parameter map and reports back through the view. The
 * methods do not depend on each other and can be called in any order. Each one pairs a success
 * callback, carrying the parsed payload, with onFail(int), where the int tags the request: 0 award
 * list, 1 bonus log, 2 onGetMoreOne, 3 remaining times and award bonus, 4 share image, 5 used
 * times. Replies pass a FailMsg check before parsing. mView is null-checked each time, so a reply
 * with no view attached is dropped.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.AwardBoundsLogBean;
import com.brinozo.spayh.bean.AwardListBean;
import com.brinozo.spayh.businessmodel.contract.ChouJiangContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;
import com.brinozo.spayh.utils.MyToast;

import java.util.HashMap;
import java.util.List;

/**
 * 抽奖页面P
 */
public class ChouJiangPresenter extends BasePresenter<ChouJiangContract.choujiangView> implements ChouJiangContract.choujiangPresenter {
    /**
     * This Context is handed to RetrofitClient, to every BaseSubscriber and to FailMsg. It is held
     * for the presenter's lifetime.
     */
    Context mContext;

    public ChouJiangPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onGetAwardList() {
        // A raw HashMap with no entries, so the request carries no parameters of its own.
        HashMap map = new HashMap();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                // onError receives an ExceptionHandle.ResponeThrowable when no usable reply
                // arrives. It reports the same tag 0 as a rejected reply, so the view handles both
                // the same way.
                if(mView != null){
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // The response data is re-encoded to JSON and decoded again with a TypeToken, so
                // Gson can build AwardListBean elements for the list.
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // A false result from FailMsg.showMsg routes the reply to onFail(0) without
                // parsing any data.
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                   List<AwardListBean> mList = new Gson().fromJson(data,
                            new TypeToken<List<AwardListBean>>() {
                            }.getType());
                    if (mView != null) {
                        mView.onAwardListSuccess(mList);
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
    public void onGetBonusLog() {
        HashMap map = new HashMap();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDBONUSLOG, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                   // Uses the same round-trip parse as the award list, here producing
                   // AwardBoundsLogBean records for onBonusLogSuccess.
                   List<AwardBoundsLogBean> bonusLogList = new Gson().fromJson(data,
                            new TypeToken<List<AwardBoundsLogBean>>() {
                            }.getType());
                    if (mView != null) {
                        mView.onBonusLogSuccess(bonusLogList);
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
    public void onGetMoreOne() {
        HashMap map = new HashMap();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDMOREONE, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                // Success here carries no payload. Only the code check decides between
                // onMoreOneSuccess and failure.
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    if (mView != null) {
                        mView.onMoreOneSuccess();
                    }
                } else {
                    // On a rejected reply, the server message is also shown with MyToast before
                    // onFail(2). This happens in addition to whatever FailMsg.showMsg already did
                    // with that message.
                    MyToast.s(response.getMessage());
                    if(mView != null){
                        mView.onFail(2);
                    }
                }
            }
        });
    }

    @Override
    public void onGetTimes() {
        HashMap map = new HashMap();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDTIMES, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                if(mView != null){
                    mView.onFail(3);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    // data holds a single number. Gson decodes it as a Double, which is unboxed
                    // into the double passed to onTimesSuccess. For example, a JSON 3 arrives as
                    // 3.0.
                    double surplusTimes = new Gson().fromJson(data,
                            new TypeToken<Double>() {
                            }.getType());
                    if (mView != null) {
                        mView.onTimesSuccess(surplusTimes);
                    }
                } else {
                    if(mView != null){
                        mView.onFail(3);
                    }
                }
            }
        });
    }

    @Override
    public void onGetAwardBonus() {
        HashMap map = new HashMap();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDBONUS, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                if(mView != null){
                    // Errors here use tag 3, the same value onGetTimes reports for its own
                    // failures.
                    mView.onFail(3);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                // Judges the reply with FailMsg.showMsg2; every other method in this class uses
                // showMsg. A reply that passes is decoded into a single AwardListBean, not a list.
                boolean b = FailMsg.showMsg2(mContext, response.getCode(), response.getMessage());
                if (b) {
                    AwardListBean bean = new Gson().fromJson(data,
                            new TypeToken<AwardListBean>() {
                            }.getType());
                    if (mView != null) {
                        mView.onGetAwardBonusSuccess(bean);
                    }
                } else {
                    if(mView != null){
                        mView.onFail(3);
                    }
                }
            }
        });
    }

    @Override
    public void onGetShareImg() {
        HashMap map = new HashMap();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDIMG, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                if(mView != null){
                    mView.onFail(4);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    // data is a JSON string, so decoding it returns the plain text with the
                    // surrounding JSON quotes removed.
                    String imgUrl = new Gson().fromJson(data,
                            new TypeToken<String>() {
                            }.getType());
                    if (mView != null) {
                        mView.onGetShareImgSuccess(imgUrl);
                    }
                } else {
                    if(mView != null){
                        mView.onFail(4);
                    }
                }
            }
        });
    }

    @Override
    public void onGetAlreadyTimes() {
        HashMap map = new HashMap();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.AWARDUSEDTIMES, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                if(mView != null){
                    mView.onFail(5);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    // Decoded like the remaining-times value: a JSON number becomes a Double,
                    // which is unboxed for onAlreadyTimesSuccess.
                    double usedTimes = new Gson().fromJson(data,
                            new TypeToken<Double>() {
                            }.getType());
                    if (mView != null) {
                        mView.onAlreadyTimesSuccess(usedTimes);
                    }
                } else {
                    if(mView != null){
                        mView.onFail(5);
                    }
                }
            }
        });
    }
}
