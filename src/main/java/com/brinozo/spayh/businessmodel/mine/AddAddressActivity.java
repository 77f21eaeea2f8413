/*
 * Adds a new address or edits an existing one; an "address" extra switches the screen to edit mode
 * and fills the form. Tapping the area label opens MapGaodeActivity, and the chosen place comes
 * back as a LocationSelectSuccessEventBus that fills the area, detail and gps values. The submit
 * label checks the inputs, shows a loading dialog and passes everything to the presenter, which
 * answers through onSuccess or onFail. On success the screen also posts an
 * AddAddressSuccessEventBus and closes.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.AddressBean;
import com.brinozo.spayh.bean.eventbus.AddAddressSuccessEventBus;
import com.brinozo.spayh.bean.eventbus.LocationSelectSuccessEventBus;
import com.brinozo.spayh.businessmodel.contract.AddAddressContract;
import com.brinozo.spayh.businessmodel.presenter.AddAddressPresenter;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.MyToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zyao89.view.zloading.ZLoadingDialog;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：添加地址
 */
public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressContract.addAddressView {
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.details_address_tv)
    EditText detailsAddressTv;
    @BindView(R.id.name_tv)
    EditText nameTv;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.tool_switch)
    Switch aSwitch;
    @BindView(R.id.mobile_et)
    EditText mobileEt;
    /**
     * Mirrors the switch so the submit path can read a plain field. It comes from the saved
     * address in edit mode and from the change listener afterwards.
     */
    boolean switchFlag = false;
    AddressBean selectBean;
    /**
     * Holds coordinates as "lng,lat" text. It stays empty until a location event arrives or an
     * edited address supplies one, and submission is refused while it is unfilled.
     */
    String gps = "";
    ZLoadingDialog dialog;
    @Override
    protected AddAddressPresenter onCreatePresenter() {
        return new AddAddressPresenter(mContext);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        // This is null when the screen was opened without an "address" extra, and that null is
        // what chooses add mode below.
        selectBean = (AddressBean) getIntent().getSerializableExtra("address");
        // Registration happens before any location can be picked, so the event posted by the map
        // screen reaches onEvent.
        EventBus.getDefault().register(this);
        getPermission();
        if (selectBean != null) {
            initTitle(true, true, mContext.getResources().getString(R.string.mine_address_text27));
            addTv.setText(mContext.getResources().getString(R.string.mine_address_text28));
            setData();
        } else {
            initTitle(true, true, mContext.getResources().getString(R.string.mine_address_text14));
            addTv.setText(mContext.getResources().getString(R.string.mine_address_text13));
        }
        // The listener is attached after setData, so setData has to copy the pre-filled checked
        // state into switchFlag itself.
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                switchFlag = b;
            }
        });
    }
    public void setData(){
        if (selectBean!=null){
            serviceTv.setText(selectBean.getArea());
            detailsAddressTv.setText(selectBean.getDetail());
            nameTv.setText(selectBean.getName());
            mobileEt.setText(selectBean.getMobile());
            aSwitch.setChecked(selectBean.isDefaultX());
            switchFlag = selectBean.isDefaultX();
            gps = selectBean.getGps();
        }
    }

    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });
    }

    @Override
    protected void loadData() {
    }


    @OnClick({R.id.service_tv, R.id.add_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_tv:
                startActivity(new Intent(mContext, MapGaodeActivity.class));
                break;
            case R.id.add_tv:
                String area = serviceTv.getText().toString();
                String details_address = detailsAddressTv.getText().toString();
                String mobile = mobileEt.getText().toString();
                String name = nameTv.getText().toString();
                // The checks run in order gps, name, mobile and stop at the first failure, each
                // with its own toast. The area and detail text are sent unchecked.
                if (!CheckUtils.checkStringNoNull(gps)) {
                    MyToast.s(mContext.getResources().getString(R.string.mine_address_text24));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(name)) {
                    MyToast.s(mContext.getResources().getString(R.string.mine_address_text10));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.mine_address_text11));
                    return;
                }
                // The dialog is kept in a field so that onSuccess or onFail can dismiss it when
                // the presenter answers.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                // An empty id asks for a new address, while an edited address passes its own id so
                // the existing record is targeted.
                if (selectBean==null){
                    mPresenter.onAddAddress(area, switchFlag, details_address, gps, "", mobile, name);
                }else{
                    mPresenter.onAddAddress(area, switchFlag, details_address, gps, selectBean.getId(), mobile, name);
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        MyToast.s(mContext.getResources().getString(R.string.mine_address_text25));
        if (dialog != null)
            dialog.dismiss();
        // The event is posted before finish, so any subscriber learns of the change while this
        // screen closes.
        AddAddressSuccessEventBus bus=new AddAddressSuccessEventBus();
        bus.setSucess(true);
        EventBus.getDefault().post(bus);
        finish();
    }

    @Override
    public void onFail() {
        // On failure the screen and its inputs stay in place, so the user can submit again.
        MyToast.s(mContext.getResources().getString(R.string.mine_address_text26));
        if (dialog != null)
            dialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationSelectSuccessEventBus bus) {
        // Only events flagged successful change the form. gps is built as longitude, a comma, then
        // latitude; for example 120.1 and 30.2 give "120.1,30.2".
        if (bus!=null){
            if (bus.isSucess()){
                serviceTv.setText(bus.getName());
                detailsAddressTv.setText(bus.getDetailsAddress());
                gps=bus.getLng()+","+bus.getLat();
            }
        }
    }
}
