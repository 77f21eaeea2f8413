/*
 * Hosts a shop's detail screen. It reads merchantId and shopTechType from the launching Intent,
 * asks ShopPresenter for the shop details, and once onGetShopDetailsSuccess receives the bean it
 * loads the logo and fills a ViewPager, linked to ModifyTabLayout, with four pages. Child
 * fragments cast getActivity() to this class to read shopTechType and to call JumpTechnician or
 * finish, so they work only when hosted here. Until the details arrive, the pager has no adapter.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.CustomFragmentPagerAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.ShopContentBean;
import com.brinozo.spayh.businessmodel.contract.ShopContract;
import com.brinozo.spayh.businessmodel.presenter.ShopPresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.view.ModifyTabLayout;

import java.util.ArrayList;

public class ShopDetailsActivity extends BaseActivity<ShopPresenter> implements ShopContract.shopView {
    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.face_img)
    ImageView faceImg;

    private ArrayList<Fragment> mFagments = new ArrayList<>();

    private String[] mTitles = new String[4];
    MyPagerAdapter adapter;
    String merchantId;
    //店铺技师还是项目标识
    public int shopTechType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shop_details;
    }

    @Override
    protected void initViews() {
        initTitle(true,true,mContext.getResources().getString(R.string.home_text11));
        merchantId = getIntent().getStringExtra("merchantId");
        //1项目，2技师
        shopTechType = getIntent().getIntExtra("shopTechType",1);
        // The pager is filled only when the details come back in onGetShopDetailsSuccess, not
        // here.
        mPresenter.onGetShopDetails(merchantId);
        // Tab sizes are given in dp and converted for the current screen density.
        tabLayout.setViewHeight(dp2px(45.0f));
        tabLayout.setBottomLineWidth(dp2px(20.0f));
        tabLayout.setBottomLineHeight(dp2px(3.0f));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(this,R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(this,R.color.text_color2));
        tabLayout.setTextSize(14.0f);
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast; e.g. 45 dp at density 1.5 is
     * 67.5, plus 0.5 gives 68, and 3 dp at density 2.0 gives 6.5, cut to 6.
     */
    public int dp2px(float values) {
        float v = this.getResources().getDisplayMetrics().density;
        return (int)(values * v + 0.5f);
    }
    @Override
    protected ShopPresenter onCreatePresenter() {
        return new ShopPresenter(mContext);
    }

    @Override
    public void onGetShopDetailsSuccess(ShopContentBean bean) {
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+bean.getLogo(),faceImg);
        // The order fixes the page indices: 0 home, 1 technicians, 2 all projects, 3 about.
        // JumpTechnician depends on index 1. The first and last pages receive the same bean.
        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(ShopDetailsHomeFragment.newInstance(merchantId,bean), getResources().getString(R.string.main_bottom_01));
        adapter.addFrag(ShopDetailsTechnicianFragment.newInstance(merchantId), getResources().getString(R.string.main_bottom_02));
        adapter.addFrag(ShopDetailsAllProjectFragment.newInstance(merchantId), getResources().getString(R.string.home_text13));
        adapter.addFrag(ShopDetailsAboutMeFragment.newInstance(merchantId,bean),getResources().getString(R.string.home_text21));
        tranVp.setAdapter(adapter);
        // An offscreen limit equal to the page count (four) keeps every created page alive as the
        // user moves between tabs.
        tranVp.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(tranVp);
        tranVp.setCurrentItem(0);
    }

    @Override
    public void onFail() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Switches to the technician page at index 1; the home page's "select all" text calls this.
     */
    public void JumpTechnician(){
        tranVp.setCurrentItem(1);
    }

    /**
     * Serves pages and titles by position from mFagments and mTitles; a position past either one's
     * size throws, and mTitles has a fixed length of 4.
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
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }
}
