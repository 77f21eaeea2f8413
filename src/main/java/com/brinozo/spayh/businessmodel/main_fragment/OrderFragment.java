/*
 * Shows the order list as four tabs, each an OrderListFragment built with its own value and title.
 * initViews styles the ModifyTabLayout, fills a CustomFragmentPagerAdapter in tab order, attaches
 * it to the ViewPager and links the tabs to the pager. setRefreshData lets a caller reload all
 * four lists at once, and it depends on initViews having created them.
 */
package com.brinozo.spayh.businessmodel.main_fragment;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.CustomFragmentPagerAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.businessmodel.order.OrderListFragment;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.view.ModifyTabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * 订单Fragment
 */
public class OrderFragment extends BaseFragment {

    /**
     * Backing data for MyPagerAdapter: the list gives the page count and the pages, and mTitles
     * gives the title for each position.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<>();
    private String[] mTitles = new String[4];

    // 界面
    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;

    // 适配器
    MyPagerAdapter adapter;
    /**
     * Kept as fields so setRefreshData can reach each page; each is null until initViews runs.
     */
    OrderListFragment orderListFragment1;
    OrderListFragment orderListFragment2;
    OrderListFragment orderListFragment3;
    OrderListFragment orderListFragment4;
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order;
    }

    /**
     * Returns null, so this fragment has no presenter.
     */
    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        tabLayout.setViewHeight(CommonUtils.dp2px(45.0F, mContext));
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(30.0F, mContext));
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3.0F, mContext));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
        tabLayout.setTextSize(14);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        tabLayout.setNeedEqual(true, screenWidth);

        /*适配器*/
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        // Each list gets its value through newInstance in the order -1, 0, 1, 4, and that order
        // must match the titles added below, since the tab position pairs each page with its
        // title.
        orderListFragment1 = OrderListFragment.newInstance(-1);
        orderListFragment2 = OrderListFragment.newInstance(0);
        orderListFragment3 = OrderListFragment.newInstance(1);
        orderListFragment4 = OrderListFragment.newInstance(4);

        adapter.addFrag(orderListFragment1, getResources().getString(R.string.order_text01));
        adapter.addFrag(orderListFragment2, getResources().getString(R.string.order_text02));
        adapter.addFrag(orderListFragment3, getResources().getString(R.string.order_text03));
        adapter.addFrag(orderListFragment4, getResources().getString(R.string.order_text47));

        tranVp.setAdapter(adapter);
        // With a limit equal to the page count (4), every page stays created once the pager is set
        // up, so switching tabs does not rebuild the lists.
        tranVp.setOffscreenPageLimit(adapter.getCount());

        tabLayout.setupWithViewPager(tranVp);
    }

    @Override
    protected void updateViews() {

    }

    /**
     * getItem and getPageTitle index mFagments and mTitles by position, so both must hold at least
     * getCount() entries; mTitles has four slots, while getCount follows the list size.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Asks for the write-storage, fine-location, read-storage and camera permissions in one
     * request; RxPermissions emits one Boolean for the whole set, which is true only when all four
     * are granted.
     */
    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(OrderFragment.this); // where this is an Activity or Fragment instance
        /*获取存储、位置和相机权限*/
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                    }
                });
    }

    /**
     * Precondition: initViews has run, otherwise these fields are null and the first call throws.
     * Every tab reloads, not just the visible one.
     */
    public void setRefreshData() {
        orderListFragment1.onRefreshData();
        orderListFragment2.onRefreshData();
        orderListFragment3.onRefreshData();
        orderListFragment4.onRefreshData();
    }
}
