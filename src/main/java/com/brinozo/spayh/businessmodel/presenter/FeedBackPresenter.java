/*
 * Posts user feedback in two requests. onUploadImage sends local picture paths to UPLOADIMAGE and
 * returns the server's list of URLs through onUploadImageSuccess. onSubmit then posts contact,
 * content and a URL list to FEEDBACK. The two methods share no state besides mContext, so the
 * caller must keep the uploaded URLs and pass them to onSubmit as imgUrls. Failures pass 0 from
 * the upload and 1 from the submit, so one onFail handler can tell which step broke.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.businessmodel.contract.FeedBackContract;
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
 * Feedback: uploads the picked pictures (onFail 0), then sends the feedback with their server
 * paths (onFail 1).
 */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.feedbackView> implements FeedBackContract.feedbackPresenter {
    Context mContext;

    public FeedBackPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onUploadImage(List<String> paths) {
        // The paths list goes straight to the API's upload call; this method neither checks nor
        // copies it.
        RetrofitClient.getInstance(mContext).createBaseApi().upload(UrlAddress.UPLOADIMAGE, paths, new BaseSubscriber<BaseResponse>(mContext) {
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
                // Data is converted back to JSON so the URL list can be rebuilt with its String
                // element type.
                String data = new Gson().toJson(response.getData());
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The TypeToken keeps List<String> as the target type; null data yields a null
                    // list.
                    List<String> urls = new Gson().fromJson(data, new TypeToken<List<String>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onUploadImageSuccess(urls);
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
    public void onSubmit(String contact, String content, List<String> imgUrls) {
        Map<String, Object> map = new HashMap<>();
        // Concatenating with "" makes a null contact the literal text "null" rather than an absent
        // value; content on the next line works the same way.
        map.put("contact", "" + contact);
        map.put("content", "" + content);
        // The list is put into the map as is, which is why this map holds Object values and is
        // sent with post2 rather than post.
        map.put("imgUrls", imgUrls);
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.FEEDBACK, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                // The submit reply carries no data that is read; only the FailMsg.showMsg verdict
                // decides between onSuccess and onFail(1).
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    if (mView != null) {
                        mView.onSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.onFail(1);
                    }
                }
            }
        });
    }
}
