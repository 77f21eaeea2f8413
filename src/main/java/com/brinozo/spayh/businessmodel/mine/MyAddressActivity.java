/*
 * Shows the user's saved addresses, loaded through AddressListPresenter by pull-to-refresh, and
 * lets rows be edited, deleted after a confirm dialog, or set as default. Each successful change
 * calls onGetData again, and the presenter delivers the new list to onSuccess. When started with
 * typeFlag "1", tapping an address returns it to the caller with setResult. After an
 * AddAddressSuccessEventBus in that mode, the next reload returns the first address of the list
 * instead of showing it.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.AddressListItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.AddressBean;
import com.brinozo.spayh.bean.eventbus.AddAddressSuccessEventBus;
import com.brinozo.spayh.businessmodel.contract.AddressListContract;
import com.brinozo.spayh.businessmodel.presenter.AddressListPresenter;
import com.brinozo.spayh.popupwindow.DialogPopwindow;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址列表
 */
public class MyAddressActivity extends BaseActivity<AddressListPresenter> implements AddressListContract.addressListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.add_tv)
    TextView addTv;
    AddressListItemAdapter addressListItemAdapter;
    /**
     * Backing list shared with the adapter; onSuccess clears and refills it in place so the
     * adapter keeps the same reference.
     */
    List<AddressBean> list = new ArrayList<>();
    /**
     * "1" puts the screen in select mode, where tapping an address row, or adding a new address,
     * returns that address to the caller.
     */
    private String typeFlag;//1 选择
    @BindView(R.id.root_lv)
    RelativeLayout rootLv;

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_address_text02));
        typeFlag = getIntent().getStringExtra("typeFlag");
        // Registration lets onEvent receive the add-address event posted from AddAddressActivity.
        EventBus.getDefault().register(this);

    }

    /**
     * Row of the last child click, kept so the delete dialog's confirm button knows which id to
     * delete.
     */
    AddressBean selectBean;
    DialogPopwindow dialogPopwindow;
    /**
     * -1 until an add-address success event arrives, then 1 for the rest of the screen's life; in
     * select mode this turns the next onSuccess into a return to the caller.
     */
    private int addFlag = -1;

    @Override
    protected void loadData() {
        addressListItemAdapter = new AddressListItemAdapter(list, mContext);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.setAdapter(addressListItemAdapter);

        refresh.setEnableLoadmore(false);
        // autoRefresh shows the refresh header and starts the first load through the refresh
        // listener, which calls onGetData.
        refresh.autoRefresh();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.onGetData();
            }
        });

        addressListItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectBean = list.get(position);
                switch (view.getId()) {
                    // Editing opens AddAddressActivity with the Serializable bean under "address";
                    // a successful save there comes back through onEvent.
                    case R.id.edit_tv://编辑
                        Intent i = new Intent(mContext, AddAddressActivity.class);
                        Bundle b = new Bundle();
                        b.putSerializable("address", selectBean);
                        i.putExtras(b);
                        startActivity(i);
                        break;
                    case R.id.delete_tv:
                        //提示是否删除
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.mine_address_text23), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        break;
                    case R.id.default_tv://设置默认
                        mPresenter.onSetDefault(selectBean.getId());
                        break;
                    case R.id.address_lv://选择地址
                        // Outside select mode a tap on the address area does nothing.
                        if (CheckUtils.checkStringNoNull(typeFlag) && typeFlag.equals("1")) {
                            Intent intent = new Intent();
                            Bundle b1 = new Bundle();
                            b1.putSerializable("address", selectBean);
                            intent.putExtras(b1);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                }
            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    dialogPopwindow.dismiss();
                    // The dialog is dismissed before the request; on success onDelSuccess shows a
                    // toast and reloads the list.
                    mPresenter.onDelAddress(selectBean.getId());
                    break;
            }
        }
    };

    @Override
    protected AddressListPresenter onCreatePresenter() {
        return new AddressListPresenter(mContext);
    }

    @OnClick(R.id.add_tv)
    public void onViewClicked() {
        startActivity(new Intent(mContext, AddAddressActivity.class));
    }

    @Override
    public void onSuccess(List<AddressBean> list1) {

        // In select mode after an add, the first address of the reloaded list is sent back with
        // RESULT_OK under "address" and the list is not redrawn.
        if (CheckUtils.checkStringNoNull(typeFlag) && typeFlag.equals("1") && addFlag == 1) {//来自于添加地址的跳转
            //并且是添加成功
            Intent intent = new Intent();
            Bundle b1 = new Bundle();
            b1.putSerializable("address", list1.get(0));
            intent.putExtras(b1);
            setResult(RESULT_OK, intent);
            finish();
        } else {

            if (refresh != null) {
                refresh.finishRefresh();
            }
            list.clear();
            list.addAll(list1);
            addressListItemAdapter.notifyDataSetChanged();
        }


    }

    public AddressListItemAdapter getAddressListItemAdapter() {
        return addressListItemAdapter;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_address;
    }

    /**
     * Setting a default changes the list, so it is reloaded from the presenter.
     */
    @Override
    public void onSetDefaultSuccess() {
        mPresenter.onGetData();
    }

    @Override
    public void onDelSuccess() {
        MyToast.s(mContext.getResources().getString(R.string.mine_address_text29));
        mPresenter.onGetData();
    }

    /**
     * A failed load only stops the refresh indicator; the list keeps the rows it already had.
     */
    @Override
    public void onFail(int status) {
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddAddressSuccessEventBus bus) {
        if (bus != null) {
            // Reloads the list after an add or edit; addFlag is set in the same step, so in select
            // mode the reload's onSuccess returns an address instead of showing the list.
            if (bus.isSucess()) {
                mPresenter.onGetData();
                addFlag = 1;
            }
        }
    }

}
