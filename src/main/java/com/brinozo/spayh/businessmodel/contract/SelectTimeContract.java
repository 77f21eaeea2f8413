/*
 * Time selection contract: the presenter asks for a technician's TimesBean list by its id, and the
 * view gets that list or a failure without detail.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.TimesBean;

import java.util.List;

public interface SelectTimeContract {

    interface selectTimeView extends BaseContract.BaseView {
        void onSuccess(List<TimesBean> data);

        void onFail();
    }

    interface selectTimePresenter extends BaseContract.BasePresenter<SelectTimeContract.selectTimeView> {
        void onGetData(String mechanicId);
    }
}
