/*
 * Lists all projects of one shop in a pull-to-refresh RecyclerView. A refresh calls
 * ShopDetailsProjectPresenter.onGetData, and the result comes back in onDataSuccess, which
 * replaces the contents of the list the adapter was built on; onFail only stops the refresh
 * indicator. A tap on an item depends on the parent ShopDetailsActivity's shopTechType: 1 opens
 * project details, and 2 sends the project back over EventBus and closes the shop screen.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.ShopDetailsProjectItemAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.businessmodel.contract.ShopDetailsProjectContract;
import com.brinozo.spayh.businessmodel.home.project_details.ProjectDetailsActivity;
import com.brinozo.spayh.businessmodel.presenter.ShopDetailsProjectPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopDetailsAllProjectFragment extends BaseFragment<ShopDetailsProjectPresenter> implements ShopDetailsProjectContract.shopDetailsView {
    @BindView(R.id.project_rlv)
    RecyclerView projectRlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    ShopDetailsProjectItemAdapter shopDetailsProjectItemAdapter;
    /**
     * The adapter holds this same list instance, so the list must be changed in place, not
     * reassigned, for the adapter to see new data.
     */
    List<ProjectBean> list = new ArrayList<>();

    String merchantId;
    /**
     * Only the merchant id is passed, because this page fetches its projects itself.
     */
    public static ShopDetailsAllProjectFragment newInstance(String merchantId) {
        ShopDetailsAllProjectFragment fragment = new ShopDetailsAllProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop_details_allproject;
    }

    @Override
    protected ShopDetailsProjectPresenter onCreatePresenter() {
        return new ShopDetailsProjectPresenter(mContext);
    }

    @Override
    protected void initViews() {
        merchantId = getArguments().getString("merchantId");
        // The cast works only when this fragment is inside ShopDetailsActivity; the final local
        // lets the click listener read shopTechType.
        final ShopDetailsActivity parentActivity = (ShopDetailsActivity) getActivity();
        // Starts a refresh at once; the only data request in this class is made from the refresh
        // listener registered below.
        refreshLayout.autoRefresh();
        // Loading more is disabled, and each response replaces the whole list.
        refreshLayout.setEnableLoadmore(false);
        projectRlv.setLayoutManager(new LinearLayoutManager(mContext));
        shopDetailsProjectItemAdapter = new ShopDetailsProjectItemAdapter(list,mContext);
        projectRlv.setAdapter(shopDetailsProjectItemAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.onGetData(merchantId,-1);
            }
        });
        shopDetailsProjectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //1项目，2技师
                if(parentActivity.shopTechType == 1){
                    // position indexes list directly, which matches the rows because the adapter
                    // shares the same list.
                    ProjectBean bean = list.get(position);
                    Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                    Bundle b = new Bundle();
                    b.putParcelable("projectBean",bean);
                    b.putString("typeFlag","1");
                    intent.putExtras(b);
                    startActivity(intent);
                }else if(parentActivity.shopTechType == 2){
                    ProjectBean bean = list.get(position);
                    // The ProjectBean goes to whatever EventBus subscriber takes that type, and
                    // the shop screen then closes.
                    EventBus.getDefault().post(bean);
                    parentActivity.finish();
                }
            }
        });
    }

    @Override
    protected void updateViews() {
    }


    @Override
    public void onDataSuccess(List<ProjectBean> beans) {
        // Replacing the contents instead of appending means a refresh never duplicates rows; an
        // empty result clears the list.
        list.clear();
        list.addAll(beans);
        shopDetailsProjectItemAdapter.notifyDataSetChanged();
        // refreshLayout is null once the views have been unbound, so a late response only updates
        // the data.
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onFail(int code) {
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }
}
