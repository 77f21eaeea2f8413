/*
 * Shows the promotion ranking as a list and shows the caller's own rank, which arrives as the
 * "rank" intent extra. The presenter fetches the ranking, and onSuccess appends it to the list
 * that the adapter already holds.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.TuiGuangPaiMingtemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.FanlizhongxinRankBean;
import com.brinozo.spayh.businessmodel.contract.FanlizhongxinRankContract;
import com.brinozo.spayh.businessmodel.presenter.FanlizhongxinRankPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广排名
 */
public class TuiGuangPaiMingActivity extends BaseActivity<FanlizhongxinRankPresenter> implements FanlizhongxinRankContract.fanlizhongxinRankView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rank_tv)
    TextView rankTv;

    TuiGuangPaiMingtemAdapter tuiGuangPaiMingtemAdapter;
    /**
     * The same list instance is given to the adapter, so appending here and calling
     * notifyDataSetChanged refreshes the screen.
     */
    List<FanlizhongxinRankBean> fanlizhongxinRankBeans = new ArrayList<>();
    int rank;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_tuiguang_paiming;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "推广排名");
        // Shows 0 when the caller passed no rank.
        rank = getIntent().getIntExtra("rank",0);
        rankTv.setText("我的当前排名："+rank);
        mPresenter.onGetDataRank();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        tuiGuangPaiMingtemAdapter = new TuiGuangPaiMingtemAdapter(fanlizhongxinRankBeans, mContext);
        recyclerview.setAdapter(tuiGuangPaiMingtemAdapter);
    }

    @Override
    protected FanlizhongxinRankPresenter onCreatePresenter() {
        return new FanlizhongxinRankPresenter(mContext);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onSuccess(List<FanlizhongxinRankBean> fanlizhongxinRankBeans) {
        // Appends, so each further success callback adds rows after the existing ones.
        this.fanlizhongxinRankBeans.addAll(fanlizhongxinRankBeans);
        tuiGuangPaiMingtemAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load leaves the list as it is.
     */
    @Override
    public void onFail() {

    }
}
