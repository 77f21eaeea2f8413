/*
 * Shows a project's details, taken from the "projectBean" extra: photo, name, price per visit,
 * duration, number of people who chose it, and tag list. Below these sits a three-page pager:
 * technician selection for the project, the project description, and
 * TechnicianDetailsContentFragment. Three tab headers and the pager's page listener keep the pages
 * and the header styling in step. The activity subscribes on EventBus so that a posted ProjectBean
 * refreshes the header fields. The bottom actions place an order, chat with the company, or open
 * the shop, with ordering and chat gated on a stored login flag. The presenter's view callbacks
 * are empty here.
 */
package com.brinozo.spayh.businessmodel.home.project_details;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.TabFragmentPagerAdapter;
import com.brinozo.spayh.adapter.TechnicianDetailsImageItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.AddressBean;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.businessmodel.contract.TechnicianDetailsContract;
import com.brinozo.spayh.businessmodel.home.PlaceOrderActivity;
import com.brinozo.spayh.businessmodel.home.TechnicianDetailsContentFragment;
import com.brinozo.spayh.businessmodel.home.shop_details.ShopDetailsActivity;
import com.brinozo.spayh.businessmodel.presenter.TechnicianDetailsPresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.view.FlowLayout;
import com.brinozo.spayh.view.PersonalScrollView;
import com.brinozo.spayh.view.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * =====Description:产品详情
 */

public class ProjectDetailsActivity extends BaseActivity<TechnicianDetailsPresenter> implements TechnicianDetailsContract.technicianDetailsView {

    public ProjectDetailsActivity() {

    }

    @BindView(R.id.image)
    RoundedImageView image;

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.select_number_tv)
    TextView selectNumberTv;
    @BindView(R.id.shop_tv)
    TextView shopTv;
    @BindView(R.id.chat_tv)
    TextView chatTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.flow)
    FlowLayout flow;
    @BindView(R.id.menu_img1)
    ImageView menuImg1;
    @BindView(R.id.menu_tv1)
    TextView menuTv1;
    @BindView(R.id.menu_lv1)
    LinearLayout menuLv1;
    @BindView(R.id.menu_img2)
    ImageView menuImg2;
    @BindView(R.id.menu_tv2)
    TextView menuTv2;
    @BindView(R.id.menu_lv2)
    LinearLayout menuLv2;
    @BindView(R.id.menu_img3)
    ImageView menuImg3;
    @BindView(R.id.menu_tv3)
    TextView menuTv3;
    @BindView(R.id.menu_lv3)
    LinearLayout menuLv3;
    @BindView(R.id.tran_vp)
    WrapContentHeightViewPager tranVp;
    @BindView(R.id.nestScrollView)
    PersonalScrollView nestScrollView;

    TabFragmentPagerAdapter adapter;
    /**
     * Page list handed to the adapter; its order sets the pager indices that the tab code uses.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();
    TechnicianDetailsImageItemAdapter imageItemAdapter;
    ProjectBean projectBean;
    /**
     * The order button needs this to be non-null; while it is null, a toast is shown instead of
     * opening PlaceOrderActivity.
     */
    HomeBean.MechanicListBean mechanicListBean;
    /**
     * When it equals "1", the shop button closes this screen instead of opening
     * ShopDetailsActivity; a null value takes the shop-details path.
     */
    private String typeFlag;
    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.technician_text26));
        EventBus.getDefault().register(this);
        projectBean = getIntent().getParcelableExtra("projectBean");
        typeFlag = getIntent().getStringExtra("typeFlag");
        // setData runs only when the "projectBean" extra is present; without it there is no
        // project to show, and the screen closes.
        if (projectBean != null) {
            setData();
        } else {
            finish();
            return;
        }

        // The filled-star bitmap is decoded only to read its pixel height. The rating bar is then
        // forced to that height with wrap-content width, so the bar is sized to one star.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xing_true);
        int height = bitmap.getHeight();
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) ratingbar.getLayoutParams();
        mParams.width= RelativeLayout.LayoutParams.WRAP_CONTENT;
        mParams.height = height;
        ratingbar.setLayoutParams(mParams);

        // Index 0 is the technician list for this project id, 1 is the description and 2 is the
        // content fragment. menu_lv1..3 and MyPagerChangeListener refer to these indices directly.
        mFagments.add(SelectTechnicianFragment.newInstance(projectBean.getId()));
        mFagments.add(ProjectDetailsContentFragment.newInstance(projectBean.getDesc()));
        mFagments.add(TechnicianDetailsContentFragment.newInstance());
        tranVp.setOnPageChangeListener(new MyPagerChangeListener());
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFagments);
        tranVp.setAdapter(adapter);
        //初始显示第一个Fragment
        tranVp.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page alive whichever page is current, so
        // switching tabs does not recreate the fragments.
        tranVp.setOffscreenPageLimit(2);
    }

    public void setData() {
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + projectBean.getPhoto(), image);
        nameTv.setText(projectBean.getName());
        // The rating is always shown as 5; it does not come from the bean.
        ratingbar.setRating(5);
        // For example, a price of 98 displays as "98元 / 次", and a length of 60 on the next line
        // displays as "60分钟".
        numberTv.setText(projectBean.getPrice() + "元 / 次");
        timeTv.setText(projectBean.getLength() + "分钟");
        selectNumberTv.setText(projectBean.getOrderNumber() + "人选择");
        List<String> list = projectBean.getPartList();
        // Tags are shown for display only; the item click handler does nothing.
        flow.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String project) {

            }
        });
    }

    @Override
    protected TechnicianDetailsPresenter onCreatePresenter() {
        return new TechnicianDetailsPresenter(mContext);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_project_details;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Delivered on the main thread. Null events are ignored. A new bean replaces projectBean, so
     * later order, chat and shop actions use it. Only the header fields are refreshed: the pager
     * fragments keep the id and description they were created with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProjectBean projectBean) {
        if (projectBean != null) {
            this.projectBean = projectBean;
            if (this.projectBean != null) {
                setData();
            }
        }
    }

    @Override
    public void onFail(int type) {

    }

    @Override
    public void onDataSuccess(HomeBean.MechanicListBean mechanicBean) {

    }

    @Override
    public void onFollowSuccess() {

    }

    @Override
    public void onGetAddress(AddressBean addressBean) {

    }

    /**
     * Restyles the tab headers when the page changes by swipe. Its styling repeats the menu_lv
     * click cases, so a change to one needs the same change in the other.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    tranVp.setCurrentItem(0);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuImg1.setVisibility(View.VISIBLE);
                    menuImg2.setVisibility(View.INVISIBLE);
                    menuImg3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    tranVp.setCurrentItem(1);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuImg1.setVisibility(View.INVISIBLE);
                    menuImg2.setVisibility(View.VISIBLE);
                    menuImg3.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tranVp.setCurrentItem(2);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                    menuImg1.setVisibility(View.INVISIBLE);
                    menuImg2.setVisibility(View.INVISIBLE);
                    menuImg3.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    @OnClick({R.id.menu_lv1, R.id.menu_lv2, R.id.menu_lv3, R.id.shop_tv,  R.id.order_tv, R.id.chat_tv})
    public void onViewClicked(View view) {
        // The login flag is read from shared preferences on every click and defaults to false when
        // unset, which sends the user to login.
        boolean LOGIN = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        switch (view.getId()) {
            case R.id.order_tv: //下单
                if (LOGIN) {
                    if (mechanicListBean != null) {
                        Intent intent1=new Intent(mContext, PlaceOrderActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("projectBean",projectBean);
                        bundle.putParcelable("mechanicBean",mechanicListBean);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.home_text28));
                    }
                } else {
                    CommonUtils.startLogin(this, "1");
                }
                break;

            case R.id.chat_tv: //聊天
                if (LOGIN) {
                    // The chat target is the project's company user id, with the company name as
                    // the conversation title.
                    RongIM.getInstance().startPrivateChat(mContext, projectBean.getCompanyUserId(), projectBean.getCompanyName());
                } else {
                    CommonUtils.startLogin(this, "1");
                }
                break;

            case R.id.shop_tv: //商店
                // The constant-free null check lets a missing extra fall through to opening the
                // shop.
                if (typeFlag != null && typeFlag.equals("1")) {
                    finish();
                } else {
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    // The shop screen is opened with type 2 and the project's company id as
                    // merchantId.
                    intent.putExtra("shopTechType", 2);
                    intent.putExtra("merchantId", projectBean.getCompanyId());
                    startActivity(intent);
                }
                break;
            case R.id.menu_lv1:
                // Switching the page here also fires onPageSelected when the page actually
                // changes, which applies the same styling again.
                tranVp.setCurrentItem(0);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.black));
                menuImg1.setVisibility(View.VISIBLE);
                menuImg2.setVisibility(View.INVISIBLE);
                menuImg3.setVisibility(View.INVISIBLE);
                break;
            case R.id.menu_lv2:
                tranVp.setCurrentItem(1);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.black));
                menuImg1.setVisibility(View.INVISIBLE);
                menuImg2.setVisibility(View.VISIBLE);
                menuImg3.setVisibility(View.INVISIBLE);
                break;
            case R.id.menu_lv3:
                tranVp.setCurrentItem(2);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.black));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.black));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
                menuImg1.setVisibility(View.INVISIBLE);
                menuImg2.setVisibility(View.INVISIBLE);
                menuImg3.setVisibility(View.VISIBLE);
                break;
        }
    }

}
