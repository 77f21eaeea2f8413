/*
 * Hosts two tabbed pages of the user's followed items, each in its own fragment under a ViewPager:
 * technicians first, stores second. initViews styles the custom tab strip, fills the pager
 * adapter, and then ties the tabs to the pager. The activity has no presenter of its own.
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

public class MyFollowActivity extends BaseActivity {


    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.tran_vp)
    ViewPager tranVp;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_follow;
    }

    /**
     * No presenter here; all data loading happens in the two fragments.
     */
    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_follow_text03));
        // Sizes are given in dp and converted to pixels for the current screen density.
        tabLayout.setViewHeight(CommonUtils.dp2px(45, mContext));
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(20, mContext));
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3, mContext));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
        tabLayout.setTextSize(14f);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Passes the full screen width in pixels along with the equal-width flag.
        tabLayout.setNeedEqual(true, width);
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(MyFollowTechnicianFragment.newInstance(), getResources().getString(R.string.mine_follow_text01));
        adapter.addFrag(MyFollowStoreFragment.newInstance(), getResources().getString(R.string.mine_follow_text02));
        tranVp.setAdapter(adapter);
        // A limit equal to the page count, here 2, keeps both fragments in memory while switching
        // pages.
        tranVp.setOffscreenPageLimit(adapter.getCount());
        // Called after setAdapter so the tab strip is tied to a pager that already holds both
        // titled pages.
        tabLayout.setupWithViewPager(tranVp);
    }

    @Override
    protected void loadData() {

    }
}
