/*
 * Hosts three BalanceBillRecordFragment pages in a ViewPager under a styled tab strip, and each
 * page is built with its own type filter string. There is no presenter and no data loading here;
 * each page fetches its own records.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.CustomFragmentPagerAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.view.ModifyTabLayout;

public class BalanceBillActivity extends BaseActivity {

    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_balance_bill2;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_bill_text01));
        // Sizes are given in dp and converted to pixels: the tabs are 45 dp tall with a 20 by 3 dp
        // underline.
        tabLayout.setViewHeight(CommonUtils.dp2px(45f, mContext));
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(20f, mContext));
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3f, mContext));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
        tabLayout.setTextSize(14);
        // The full screen width in pixels goes to the tab strip together with the equal-width
        // flag.
        int width = getResources().getDisplayMetrics().widthPixels;
        tabLayout.setNeedEqual(true,width);
        CustomFragmentPagerAdapter pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        // Filter strings are comma-separated integers. The second page passes two values, "0,1",
        // which the fragment splits into a list.
        pagerAdapter.addFrag(BalanceBillRecordFragment.newInstance("3"), getResources().getString(R.string.mine_bill_text02));
        pagerAdapter.addFrag(BalanceBillRecordFragment.newInstance("0,1"), getResources().getString(R.string.mine_bill_text03));
        pagerAdapter.addFrag(BalanceBillRecordFragment.newInstance("2"), getResources().getString(R.string.mine_bill_text04));
        tranVp.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so none of the three pages is destroyed while
        // the user swipes between them.
        tranVp.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(tranVp);
    }

    @Override
    protected void loadData() {
    }
}
