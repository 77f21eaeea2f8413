/*
 * Pairs the add-address view and presenter. onAddAddress takes the address fields, and the view is
 * answered through onSuccess or onFail, neither of which carries data.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;

public interface AddAddressContract {

    interface addAddressView extends BaseContract.BaseView {
        void onSuccess();

        void onFail();
    }

    interface addAddressPresenter extends BaseContract.BasePresenter<AddAddressContract.addAddressView> {
        void onAddAddress(String area, boolean isDefault, String detail, String gps, String id, String mobile, String name);
    }
}
