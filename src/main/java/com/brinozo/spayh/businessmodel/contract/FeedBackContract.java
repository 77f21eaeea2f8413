/*
 * Pairs the feedback view and presenter. onUploadImage takes paths, and onUploadImageSuccess
 * returns URL strings that onSubmit accepts as imgUrls along with contact and content. Both share
 * onFail with an int code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;

import java.util.List;

public interface FeedBackContract {

    interface feedbackView extends BaseContract.BaseView {
        void onUploadImageSuccess(List<String> urls);

        void onSuccess();

        void onFail(int code);
    }

    interface feedbackPresenter extends BaseContract.BasePresenter<FeedBackContract.feedbackView> {
        void onUploadImage(List<String> paths);

        void onSubmit(String contact, String content, List<String> imgUrls);
    }
}
