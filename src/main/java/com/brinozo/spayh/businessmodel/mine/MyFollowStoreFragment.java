/*
 * Shows a paged two-column grid of followed stores inside a pull-to-refresh layout. updateViews
 * attaches the adapter and starts a refresh. Pulling down clears the rows and requests the first
 * page, and pulling up requests the next one. onSuccess or onFail then end both indicators. skip
 * and size give the offset and length of each request, and the row list is shared with the
 * adapter.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.MyFollowStoreItemAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.FollowStoreBean;
import com.brinozo.spayh.businessmodel.contract.FollowStoreContract;
import com.brinozo.spayh.businessmodel.presenter.FollowStorePresenter;
import com.brinozo.spayh.config.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFollowStoreFragment extends BaseFragment<FollowStorePresenter> implements FollowStoreContract.followStoreView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    MyFollowStoreItemAdapter adapter;


    List<FollowStoreBean> followStoreBeans = new ArrayList<>();//列表数据

    /**
     * Page length, and also the step that skip moves by on each load-more.
     */
    int size = Constants.SIZE;
    int skip = 0;

    public static MyFollowStoreFragment newInstance() {
        Bundle args = new Bundle();
        MyFollowStoreFragment fragment = new MyFollowStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        // Reuses the technician fragment's layout, which supplies the same recyclerview and
        // refresh ids.
        return R.layout.fragment_my_follow_technician;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new MyFollowStoreItemAdapter(followStoreBeans,mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rows are cleared and the adapter is notified before the request, so the grid
                // stays empty until the first page arrives.
                followStoreBeans.clear();
                adapter.notifyDataSetChanged();
                skip = 0;
                mPresenter.onGetDatList(size, skip);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With a page size of 10, successive load-mores ask for offsets 10, 20, 30 and so
                // on.
                skip = skip + size;
                mPresenter.onGetDatList(size, skip);
            }
        });
    }

    @Override
    protected FollowStorePresenter onCreatePresenter() {
        return new FollowStorePresenter(mContext);
    }


    /**
     * Pages are appended. Refresh has already emptied the list, so the first page is not doubled.
     * An empty page adds no rows and only ends the indicators.
     */
    @Override
    public void onSuccess(List<FollowStoreBean> list) {
        followStoreBeans.addAll(list);
        adapter.notifyDataSetChanged();
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (refreshLayout != null) refreshLayout.finishLoadmore();
    }

    /**
     * With a page size of 10, a load-more at skip 20 that fails drops skip back to 10, and the
     * next pull asks for 20 again. A failed refresh leaves skip at 0.
     */
    @Override
    public void onFail() {
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (refreshLayout != null) refreshLayout.finishLoadmore();
        // A failed load-more's page is asked for again on the next one.
        if (skip > 0) skip = skip - size;
    }
}
