/*
 * Pairs the evaluation view and presenter. onGetBiaoQian(type) is answered through
 * onGetDictListByTypeSuccess with DictListByTypeBean entries. onSubmit takes anonymous, content,
 * label, orderId and star, and is answered by onSubmitSuccess; onFail carries no code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.DictListByTypeBean;

import java.util.ArrayList;

public interface AddEvaluteContract {

    interface addEvaluteView extends BaseContract.BaseView {
        void onSubmitSuccess();

        void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> data);

        void onFail();
    }

    interface addEvalutePresenter extends BaseContract.BasePresenter<AddEvaluteContract.addEvaluteView> {
        void onSubmit(boolean anonymous, String content, String label, String orderId, String star);

        void onGetBiaoQian(String type);
    }
}
