/*
 * Shows a paged two-column grid of followed technicians and opens a technician's detail screen
 * when a cell is tapped. updateViews attaches the adapter, starts a refresh and sets three
 * listeners. Pull-down clears the rows and requests offset 0, pull-up advances skip by size and
 * requests the next page, and a tap reads the tapped row from list. The presenter's replies arrive
 * in onSuccess, which appends the page, or in onFail; both end the refresh and load-more
 * indicators.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.MyFollowTechnicianItemAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.FollowTechnicianContract;
import com.brinozo.spayh.businessmodel.home.TechnicianDetails2Activity;
import com.brinozo.spayh.businessmodel.presenter.FollowTechnicianPresenter;
import com.brinozo.spayh.config.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyFollowTechnicianFragment extends BaseFragment<FollowTechnicianPresenter> implements FollowTechnicianContract.followTechnicianView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    MyFollowTechnicianItemAdapter adapter;
     /**
      * Rows of the grid. The same list is given to the adapter, so positions reported by the click
      * listener index straight into it.
      */
     List<HomeBean.MechanicListBean> list = new ArrayList<>();

    int size = Constants.SIZE;
    /**
     * Offset of the next request: 0 after a refresh, raised by size on each load-more.
     */
    int skip = 0;

    public static MyFollowTechnicianFragment newInstance() {
        Bundle args = new Bundle();
        MyFollowTechnicianFragment fragment = new MyFollowTechnicianFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_my_follow_technician;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new MyFollowTechnicianItemAdapter(list, mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // skip is reset together with the rows so the refreshed list starts again at
                // offset 0.
                list.clear();
                adapter.notifyDataSetChanged();
                skip = 0;
                mPresenter.onGetDatList(size, skip);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // For example, with a page size of 10 the first load-more asks for offset 10 and
                // the second for offset 20.
                skip = skip + size;
                mPresenter.onGetDatList(size, skip);
            }
        });



        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter over this same list, so it picks out the tapped
                // technician. Only its id is passed on, under the key "id".
                HomeBean.MechanicListBean bean = list.get(position);
                Intent intent = new Intent(mContext, TechnicianDetails2Activity.class);
                Bundle b = new Bundle();
                b.putString("id", bean.getId());
                intent.putExtras(b);
                startActivity(intent);
            }
        });
    }

    @Override
    protected FollowTechnicianPresenter onCreatePresenter() {
        return new FollowTechnicianPresenter(mContext);
    }

    /**
     * The parameter shadows the field. this.list is the adapter's list, and the page is appended
     * to it.
     */
    @Override
    public void onSuccess(List<HomeBean.MechanicListBean> list) {
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (refreshLayout != null) refreshLayout.finishLoadmore();
    }

    /**
     * With a page size of 10, a failed load-more at skip 10 returns skip to 0, so the next
     * load-more asks for 10 again.
     */
    @Override
    public void onFail() {
        if (refreshLayout != null) refreshLayout.finishRefresh();
        if (refreshLayout != null) refreshLayout.finishLoadmore();
        // A failed load-more's page is asked for again on the next one.
        if (skip > 0) skip = skip - size;
    }
}
