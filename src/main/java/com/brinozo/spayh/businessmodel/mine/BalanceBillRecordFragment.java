/*
 * Shows one pageable list of bill records filtered by type. The type string from newInstance is
 * split into integers and sent with a page size and offset to the presenter, whose results arrive
 * in onSuccess or onFail. Pull-to-refresh clears the list and restarts at offset zero, while
 * load-more moves the offset forward by one page and appends the results.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.MyBalancceRecordItemAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.PayBillBean;
import com.brinozo.spayh.businessmodel.contract.BalanceBillRecordContract;
import com.brinozo.spayh.businessmodel.presenter.BalanceBillRecordPresenter;
import com.brinozo.spayh.config.Constants;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BalanceBillRecordFragment  extends BaseFragment<BalanceBillRecordPresenter> implements BalanceBillRecordContract.balanceBillRecordView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    MyBalancceRecordItemAdapter adapter;
    /**
     * The adapter shares this list. It is changed in place and the adapter notified, and the list
     * is never replaced.
     */
    List<PayBillBean> list=new ArrayList<>();
    public String type;
    int size= Constants.SIZE;
    /**
     * This is the offset of the request in flight, and onSuccess and onFail read it to tell a
     * refresh (0) from a load-more.
     */
    int skip=0;
    public static BalanceBillRecordFragment newInstance(String type) {
        BalanceBillRecordFragment fragment = new BalanceBillRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_balance_bill_record;
    }
    @Override
    protected BalanceBillRecordPresenter onCreatePresenter() {
        return new BalanceBillRecordPresenter(mContext);
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected void initViews() {
         type = getArguments().getString("type");
        // For example, "0,1" becomes [0, 1] and "3" becomes [3]; a part that is not a number makes
        // parseInt throw.
        String[] split = type.split(",");
        List<Integer> integerList = new ArrayList<>();
        for (String s:split){
            int i=Integer.parseInt(s);
            integerList.add(i);
        }
        refreshLayout.autoRefresh();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new MyBalancceRecordItemAdapter(list,mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied and the adapter notified before the request, so old rows
                // disappear while the first page loads.
                skip=0;
                list.clear();
                adapter.notifyDataSetChanged();
                mPresenter.onPayBill(integerList,size,skip);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With a size of 10, successive load-mores ask for offsets 10, 20 and 30.
                skip=skip+size;
                mPresenter.onPayBill(integerList,size,skip);
            }
        });
    }


    @Override
    public void onSuccess(List<PayBillBean> beans) {
        // Refresh always resets skip to 0, so a zero offset means this reply answers a refresh.
        // The rows are appended in both cases.
        if (skip==0){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadmore();
        }
        list.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        // After a failed refresh, skip stays 0 and the cleared list stays empty.
        if (skip==0){
            refreshLayout.finishRefresh();
        }else {
            refreshLayout.finishLoadmore();
            // The failed page is asked for again on the next load-more.
            skip=skip-size;
        }
    }
}
