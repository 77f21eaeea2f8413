/*
 * Shows a refreshable list of coupons and, when opened with a nonzero "money" extra, lets the user
 * pick one to hand back to the caller. initViews reads the amount, wires the adapter to
 * youHuiJuanBeanArrayList and registers a refresh listener that asks the presenter for data. The
 * presenter answers through onSuccess or onFail, and both stop the refresh indicator. A coupon can
 * be picked only if it is unexpired and its order amount is no greater than money. It then returns
 * in the result intent under "youhuijuanBean" with RESULT_OK, and the screen closes.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.YouhuijuanItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.YouHuiJuanBean;
import com.brinozo.spayh.businessmodel.contract.YouHuiJuanContract;
import com.brinozo.spayh.businessmodel.presenter.YouHuiJuanPresenter;
import com.brinozo.spayh.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class YouHuiJuanActivity extends BaseActivity<YouHuiJuanPresenter> implements YouHuiJuanContract.youhuijuanView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter and both click handlers share this one list instance, and click positions index
     * straight into it.
     */
    List<YouHuiJuanBean> youHuiJuanBeanArrayList = new ArrayList<>();
    YouhuijuanItemAdapter adapter;
    //传入的金额，收银台选择优惠券，如果传入的金额为零，则为正常访问，查看优惠券
    double money;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_balance_bill;
    }

    @Override
    protected YouHuiJuanPresenter onCreatePresenter() {
        return new YouHuiJuanPresenter(mContext);
    }
    @Override
    protected void loadData() {
    }
    @Override
    protected void initViews() {
        // A missing extra yields 0, which puts the screen in view-only mode.
        money=getIntent().getDoubleExtra("money", 0);
        initTitle(true, true, mContext.getResources().getString(R.string.mine_youhuijuan_text05));
        // Load-more is off, so each refresh fills the whole list from a single onGetData call.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();
        // The adapter holds this same list object, so onSuccess must change its contents in place
        // for the rows to update.
        adapter=new YouhuijuanItemAdapter(youHuiJuanBeanArrayList,mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.onGetData();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the use button reacts here; in view-only mode it closes without setting any
                // result.
                if (view.getId() == R.id.shiyong_tv) {
                    if (money==0) {
                        finish();
                    } else {//如果金额不为零
                        YouHuiJuanBean youHuiJuanBean = youHuiJuanBeanArrayList.get(position);
                        //过期
                            long currentTimeMillis = System.currentTimeMillis();
                        // The deadline is compared with System.currentTimeMillis, so a deadline
                        // even one millisecond in the past shows the expired toast.
                        if (youHuiJuanBean.getDeadLine() < currentTimeMillis) {
                            MyToast.s("已过期");
                        //未过期，并且满足金额
                        } else if (money >= youHuiJuanBean.getOrderAmount()) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("youhuijuanBean", youHuiJuanBean);
                            intent.putExtras(bundle);
                            // The result is set before finish so the caller receives the
                            // Parcelable coupon along with RESULT_OK.
                            setResult(RESULT_OK, intent);
                            finish();
                        //不满足金额
                        } else {
                            MyToast.s(mContext.getResources().getString(R.string.mine_youhuijuan_text07));
                        }
                    }
                }
            }
        });
        // Row taps only act when money is above zero; the deadline and the order amount are
        // checked as for the use button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the use button, which tests money == 0, a negative money here ignores the
                // tap entirely.
                if (money>0) {
                    YouHuiJuanBean youHuiJuanBean = youHuiJuanBeanArrayList.get(position);
                    if (youHuiJuanBean.getDeadLine() < System.currentTimeMillis()) {
                        MyToast.s("已过期");
                    } else if (money >= youHuiJuanBean.getOrderAmount()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("youhuijuanBean", youHuiJuanBean);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.mine_youhuijuan_text07));
                    }
                }
            }
        });

    }

    @Override
    public void onSuccess(List<YouHuiJuanBean> youHuiJuanBeans) {
        // After unbind, refreshLayout is null, so a late reply only skips stopping the indicator.
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh();
        }
        // The list is cleared and refilled rather than replaced, so the adapter's reference stays
        // valid; entries are kept in response order, including any duplicates.
        youHuiJuanBeanArrayList.clear();
        youHuiJuanBeanArrayList.addAll(youHuiJuanBeans);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onFail() {
        // On failure the previously loaded coupons stay on screen.
        if (refreshLayout!=null) {
            refreshLayout.finishRefresh();
        }
    }
}
