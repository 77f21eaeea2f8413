/*
 * Pairs the address list view and presenter. onGetData is answered by onSuccess with the list, and
 * onSetDefault and onDelAddress each have their own success callback. All three share onFail with
 * an int code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.AddressBean;

import java.util.List;

public interface AddressListContract {

    interface addressListView extends BaseContract.BaseView {
        void onSuccess(List<AddressBean> data);

        void onSetDefaultSuccess();

        void onDelSuccess();

        void onFail(int code);
    }

    interface addressListPresenter extends BaseContract.BasePresenter<AddressListContract.addressListView> {
        void onGetData();

        void onSetDefault(String id);

        void onDelAddress(String id);
    }
}
