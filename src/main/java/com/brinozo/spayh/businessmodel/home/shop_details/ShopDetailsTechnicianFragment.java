/*
 * Shows a shop's technicians in a two-column grid with pull-to-refresh. newInstance stores the
 * merchant id in the arguments, and initViews reads it back and wires the refresh listener to ask
 * the presenter for the list. The presenter answers through onListTechnicianSuccess or onFail, and
 * both stop the refresh spinner. A tapped technician is either sent back to the previous screen or
 * opened in a details screen, depending on the parent activity's shopTechType.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.ShopTechnicianItemAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.ShopDetailsTechnicianContract;
import com.brinozo.spayh.businessmodel.home.TechnicianDetails2Activity;
import com.brinozo.spayh.businessmodel.presenter.ShopDetailsTechnicianPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopDetailsTechnicianFragment extends BaseFragment<ShopDetailsTechnicianPresenter> implements ShopDetailsTechnicianContract.technicianView{

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    ShopTechnicianItemAdapter adapter;

    String merchantId;

    /**
     * Backing list shared by reference with the adapter; it is refilled in place so the adapter
     * sees new data after notifyDataSetChanged.
     */
    List<HomeBean.MechanicListBean> listBeans = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop_details_technician;
    }

    @Override
    protected void initViews() {
        // The cast requires the fragment to be hosted by ShopDetailsActivity; its shopTechType is
        // read on each item click.
        ShopDetailsActivity parentActivity = ((ShopDetailsActivity)getActivity());
        // The merchant id is expected in the arguments bundle that newInstance sets; a fragment
        // built another way has no bundle here.
        merchantId = getArguments().getString("merchantId");
        List<String> merchantList = new ArrayList<>();
        merchantList.add(merchantId);
        refresh.autoRefresh();
        // Load-more is off, so each refresh replaces the whole list.
        refresh.setEnableLoadmore(false);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext,2));
        adapter = new ShopTechnicianItemAdapter(listBeans,mContext);
        recyclerview.setAdapter(adapter);

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.onGetListData(merchantList, -1);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 posts the chosen technician on the default EventBus and closes the
                // parent; type 2 opens the details screen with the bean as a Parcelable extra
                // under "bean"; any other value ignores the tap.
                if (parentActivity.shopTechType == 1){
                    HomeBean.MechanicListBean mechanicListBean = listBeans.get(position);
                    EventBus.getDefault().post(mechanicListBean);
                    parentActivity.finish();
                }else if (parentActivity.shopTechType == 2){
                    HomeBean.MechanicListBean bean = listBeans.get(position);
                    Intent intent = new Intent(mContext, TechnicianDetails2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected ShopDetailsTechnicianPresenter onCreatePresenter() {
        return new ShopDetailsTechnicianPresenter(mContext);
    }

    @Override
    public void onListTechnicianSuccess(List<HomeBean.MechanicListBean> list) {
        // The result replaces the list rather than appending to it, so an empty result clears the
        // grid.
        listBeans.clear();
        listBeans.addAll(list);
        adapter.notifyDataSetChanged();
        // The refresh view may already be unbound when a late response arrives.
        if (refresh!=null){
            refresh.finishRefresh();
        }
    }

    @Override
    public void onFail(int id) {
        // On failure the old rows stay and only the spinner stops.
        if (refresh!=null){
            refresh.finishRefresh();
        }
    }

    public static ShopDetailsTechnicianFragment newInstance(String merchantId) {
        ShopDetailsTechnicianFragment fragment = new ShopDetailsTechnicianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId",merchantId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
