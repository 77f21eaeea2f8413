/*
 * Pairs a comment-list view with its presenter, which fetches either the comments for one id or a
 * page of comments filtered by image, usefulness and text. The view receives counts with
 * evaluations, a list of comment contents, or a bare failure.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.AddEvaluateBean;
import com.brinozo.spayh.bean.CommentContentBean;
import com.brinozo.spayh.bean.CommentNumsDataBean;

import java.util.List;

public interface TechnicianDetailsEvaluteContract {

    interface evaluteListView extends BaseContract.BaseView {
        void onCommentSuccess(CommentNumsDataBean serviceCommentNum, List<AddEvaluateBean> dataBeans);
        void onFail();

        void onSuccess(List<CommentContentBean> dataBeans);
    }



    interface evaluteListPresenter extends BaseContract.BasePresenter<TechnicianDetailsEvaluteContract.evaluteListView> {

        void onGetData(String isImage, String isUseful, String comment, int pageIndex, int pageSize);

        void onGetComment(String id);
    }


}
