/*
 * Shows one technician's profile. initViews reads the technician id from the launching intent and
 * asks the presenter for details. The bean arrives either through onDataSuccess or as an EventBus
 * event; both paths store it in mechanicListBean and render it with setData. Below the profile, a
 * pager holds three fragments (projects, evaluations, content), and its header tabs are kept in
 * step by clicks in onViewClicked and by swipes in MyPagerChangeListener. The same click handler
 * starts sharing, ordering, shop navigation, a confirm-then-dial phone flow and the favourite
 * toggle; the shop, phone and favourite actions do nothing until the details have loaded.
 */
package com.brinozo.spayh.businessmodel.home;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.TabFragmentPagerAdapter;
import com.brinozo.spayh.adapter.TechnicianDetailsImageItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.AddressBean;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.businessmodel.contract.TechnicianDetailsContract;
import com.brinozo.spayh.businessmodel.home.shop_details.ShopDetailsActivity;
import com.brinozo.spayh.businessmodel.presenter.TechnicianDetailsPresenter;
import com.brinozo.spayh.img_browse.ImagePagerActivity;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.popupwindow.DialogPopwindow;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.utils.MyLog;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.view.FlowLayout;
import com.brinozo.spayh.view.PersonalScrollView;
import com.brinozo.spayh.view.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TechnicianDetailsActivity extends BaseActivity<TechnicianDetailsPresenter> implements TechnicianDetailsContract.technicianDetailsView {

    /**
     * Holds the phone confirmation popup so that onClickListener3 can dismiss the same instance;
     * it is replaced each time NormalcallPhone runs.
     */
    DialogPopwindow dialogPopwindow;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    TechnicianDetailsImageItemAdapter imageItemAdapter;
    TabFragmentPagerAdapter adapter;
    /**
     * Technician id from the "id" intent extra. When it is absent no details request is sent, but
     * the project and evaluation fragments still receive the null id.
     */
    String mechanicId;
    /**
     * The loaded technician. It stays null until onDataSuccess or onEvent delivers one, which is
     * why the shop, phone and favourite clicks check it first.
     */
    HomeBean.MechanicListBean mechanicListBean;
    @BindView(R.id.recyclerview)
    RecyclerView photoRlv;
    @BindView(R.id.nike_tv)
    TextView nikeTv;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.technician_title_tv)
    TextView technicianTitleTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.ratingbar)
    RatingBar ratingBar;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.flow)
    FlowLayout flowLayout;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.menu_tv1)
    TextView menuTv1;
    @BindView(R.id.menu_lv1)
    LinearLayout menuLv1;
    @BindView(R.id.menu_img1)
    ImageView menuImg1;
    @BindView(R.id.shop_tv)
    TextView shopTv;
    @BindView(R.id.menu_tv2)
    TextView menuTv2;
    @BindView(R.id.menu_lv2)
    LinearLayout menuLv2;
    @BindView(R.id.menu_img2)
    ImageView menuImg2;
    @BindView(R.id.menu_tv3)
    TextView menuTv3;
    @BindView(R.id.menu_img3)
    ImageView menuImg3;
    @BindView(R.id.tran_vp)
    WrapContentHeightViewPager tranVp;
    @BindView(R.id.nestScrollView)
    PersonalScrollView nestScrollView;
    @BindView(R.id.photo_img)
    RoundedImageView photoImg;
    @BindView(R.id.love_img)
    ImageView loveImg;
    @BindView(R.id.love_lv)
    LinearLayout loveLv;
    @BindView(R.id.love_tv)
    TextView loveTv;
    @BindView(R.id.chat_tv)
    TextView chatTv;
    @BindView(R.id.order_tv)
    TextView orderTv;

    /**
     * Project that the order button sends to PlaceOrderActivity; while it is null, tapping order
     * shows a toast instead.
     */
    ProjectBean selectProjectBean;
    @OnClick({R.id.menu_lv1, R.id.menu_lv2, R.id.menu_lv3, R.id.right_text,R.id.order_tv,R.id.shop_tv,R.id.chat_tv,R.id.love_lv})
    public void onViewClicked(View view) {
        // Login state is read again on every click, so a login made on another screen takes effect
        // without reopening this one; only the order button uses it.
        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        switch (view.getId()) {
            // Tab 1 shows pager page 0, the projects. The highlight text colour and the visible
            // indicator image move to this tab.
            case R.id.menu_lv1:
                tranVp.setCurrentItem(0);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuImg1.setVisibility(View.VISIBLE);
                menuImg2.setVisibility(View.INVISIBLE);
                menuImg3.setVisibility(View.INVISIBLE);
                break;
            // Tab 2 maps to pager page 2, the content fragment, not page 1. This mapping must
            // match case 2 of onPageSelected, or clicks and swipes would highlight different tabs.
            case R.id.menu_lv2:
                tranVp.setCurrentItem(2);
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuImg1.setVisibility(View.INVISIBLE);
                menuImg2.setVisibility(View.VISIBLE);
                menuImg3.setVisibility(View.INVISIBLE);
                break;
            // Tab 3 maps to page 1, the evaluation fragment, mirroring case 1 of onPageSelected.
            case R.id.menu_lv3:
                tranVp.setCurrentItem(1);
                menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color));
                menuImg1.setVisibility(View.INVISIBLE);
                menuImg3.setVisibility(View.VISIBLE);
                menuImg2.setVisibility(View.INVISIBLE);
                break;
            // Shares a download link through WeChat. The stored user id becomes the uid query
            // parameter, or an empty string if none is stored.
            case R.id.right_text:
                UMImage image = new UMImage(mContext, R.mipmap.ic_launcher);
                String id = BaseApplication.mSharedPrefConfigUtil.getString("id ","");
                // For example, a stored id of "42" gives URL +
                // "/f/page/redirectDownload?uid=42&client=customer&device=android".
                String shareUrl = UrlAddress.URL+"/f/page/redirectDownload?uid="+id+"&client=customer&device=android";
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle("分享一个实用的app");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("非常方便");//描述
                // The outcome reaches shareListener, which acts only on errors.
                new ShareAction(TechnicianDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                break;
            // A guest is sent to login with "1" as the second argument. A logged-in user with no
            // selected project gets the home_text27 toast. Otherwise the project and the
            // technician both go to PlaceOrderActivity as parcelables.
            case R.id.order_tv:
                if (loginFlag) {
                    if (selectProjectBean != null) {
                        Intent intent = new Intent(mContext, PlaceOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("projectBean", selectProjectBean);
                        bundle.putParcelable("mechanicBean", mechanicListBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.home_text27));
                    }
                } else {
                    CommonUtils.startLogin(TechnicianDetailsActivity.this,"1");
                }
                break;
            case R.id.shop_tv:
                // Before the details load this does nothing, as for chat_tv.
                if (mechanicListBean != null) {
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    // Passes shopTechType 1 together with the merchant id taken from the loaded
                    // technician.
                    intent.putExtra("shopTechType", 1);
                    intent.putExtra("merchantId", mechanicListBean.getMerchantId());
                    startActivity(intent);
                }
                break;
            case R.id.chat_tv:
                if (mechanicListBean != null) {
                    // Only a non-empty merchant mobile opens the confirmation popup; otherwise a
                    // toast says the merchant has no phone.
                    if (CheckUtils.checkStringNoNull(mechanicListBean.getMerchantUserMobile())) {
                        NormalcallPhone();
                    }else {
                        MyToast.s("商户暂无电话");
                    }
                }
                break;
            case R.id.love_lv:
                // Sends the opposite of the current state; favorFlag itself only changes in
                // onFollowSuccess once the request succeeds. Before the details load this does
                // nothing.
                if (mechanicListBean != null) {
                    if(favorFlag){
                        mPresenter.onFollowData(false,mechanicListBean.getId());
                    }else {
                        mPresenter.onFollowData(true,mechanicListBean.getId());
                    }
                }
                break;
        }
    }
    /**
     * Runs after a follow request succeeds. It flips favorFlag, then shows the filled icon with
     * collect_anim if the technician is now favoured, or the empty icon otherwise. Flipping rather
     * than assigning relies on each success answering one request that was sent with the opposite
     * of the current flag.
     */
    @Override
    public void onFollowSuccess() {
        favorFlag = !favorFlag;
        if(favorFlag){
            loveImg.setImageResource(R.mipmap.icon_shoucang_on);
            loveImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.collect_anim));
        }else {
            loveImg.setImageResource(R.mipmap.icon_shoucang);
        }
    }
    @Override
    public void onFail(int code) {

    }
    @Override
    public void onGetAddress(AddressBean bean) {

    }
    /**
     * Shows a centred confirmation popup anchored on rootLv, with the merchant mobile as its
     * message and cancel and confirm labels; onClickListener3 handles its buttons. The caller must
     * ensure mechanicListBean is loaded. If building or showing the popup throws, the exception is
     * caught and no popup appears.
     */
    private void NormalcallPhone() {

        try {
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3, mechanicListBean.getMerchantUserMobile(),mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }
    /**
     * Opens the dialer prefilled with "tel:" plus the merchant mobile. ACTION_DIAL leaves placing
     * the call to the user, so no call permission is involved. It needs mechanicListBean to be
     * loaded.
     */
    public  void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + mechanicListBean.getMerchantUserMobile());
        intent.setData(data);
        startActivity(intent);
    }
    /**
     * Button handler for the phone popup. Both buttons dismiss it, and only sure_tv goes on to
     * callPhone.
     */
    View.OnClickListener onClickListener3 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }

                    break;
                case R.id.sure_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    callPhone();
                    break;
            }
        }

    };

    /**
     * Pager pages in order: projects at 0, evaluations at 1, content at 2. The tab mapping in
     * onViewClicked and onPageSelected depends on this order.
     */
    private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();
    /**
     * One label per page index, filled in initViews.
     */
    private String[] mTitles = new String[3];
    /**
     * Current favourite state. setData sets it from the loaded bean, and only onFollowSuccess
     * flips it afterwards.
     */
    private boolean favorFlag = false;
    @Override
    protected void initViews() {
        // Registers onEvent, which is a second way the technician bean can arrive and re-render
        // the page.
        EventBus.getDefault().register(this);
        initTitle(true, true, mContext.getResources().getString(R.string.technucian_text06));
        // Without an "id" extra no request is made, and the page fills only if a bean arrives
        // through onEvent.
        mechanicId = getIntent().getStringExtra("id");
            // Saved location string, sent along with the id; it is empty when no location has been
            // saved.
            String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
            if (null != mechanicId) {
                mPresenter.onGetData(mechanicId,lnglat);
            }
        // Decodes the full-star icon only to read its pixel height, then sizes the rating bar to
        // exactly that height with wrap-content width so the stars are not clipped. The cast
        // requires the rating bar's parent to be a RelativeLayout.
        int height = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_xing_true).getHeight();
        //重新设置星星图片的尺寸 原本尺寸太大 如果不宽高不合适显示不完全
        RelativeLayout.LayoutParams ll = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
        ll.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //按图片的比例重新设置 高度
        ll.height = height;
        ratingBar.setLayoutParams(ll);
        // The rating is fixed at five stars; setData sets only the star count and leaves the
        // rating as it is.
        ratingBar.setRating(5.0f);

        mTitles[0] = getResources().getString(R.string.technucian_text04);
        mTitles[1] = "评价";
        mTitles[2] = getResources().getString(R.string.technucian_text05);
        // The project and evaluation fragments receive the technician id; the content fragment
        // takes no arguments.
        mFagments.add(TechnicianDetailsProjectFragment.newInstance(mechanicId));
        mFagments.add(TechnicianDetailsEvaluateFragment.newInstance(mechanicId));
        mFagments.add(TechnicianDetailsContentFragment.newInstance());
        // Swipes reach MyPagerChangeListener, which updates the tab highlight the same way clicks
        // do.
        tranVp.setOnPageChangeListener(new MyPagerChangeListener());
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mFagments);
        tranVp.setAdapter(adapter);
        tranVp.setCurrentItem(0);
    }
    /**
     * Renders one technician bean; both callers store it in mechanicListBean first, so the click
     * handlers see the same data. The avatar's relative path is prefixed with UrlAddress.URL, and
     * default_bg is passed for both fallback images.
     */
    public void setData(HomeBean.MechanicListBean mechanicBean) {
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + mechanicBean.getAvatar(), photoImg, R.mipmap.default_bg, R.mipmap.default_bg);
        nikeTv.setText(mechanicBean.getNickname());
        infoTv.setText(mechanicBean.getIntroduction());
        technicianTitleTv.setText(mechanicBean.getJobTitle());
        ratingBar.setNumStars(5);
        // Distance is hidden when distanceKm is empty. When distanceKm is present but positionName
        // is empty, the view reads "未定位" instead of a number; for example, "3.2" with a position
        // shows "3.2km".
        if (CheckUtils.checkStringNoNull(mechanicBean.getDistanceKm())) {
            distanceTv.setVisibility(View.VISIBLE);
            if (CheckUtils.checkStringNoNull(mechanicBean.getPositionName())) {
                distanceTv.setText(mechanicBean.getDistanceKm() + "km");
            } else {
                distanceTv.setText("未定位");
            }
        } else {
            distanceTv.setVisibility(View.GONE);
        }
        // Zero orders display as "<5单"; any other count is followed by "单", so 12 gives "12单".
        if (mechanicBean.getOrderNumber() == 0) {
            numberTv.setText("<5单");
        } else {
            numberTv.setText(mechanicBean.getOrderNumber() + "单");
        }
        List<String> tagList = mechanicBean.getTagList();
        // Tags are shown with a click listener that does nothing.
        flowLayout.setViews(tagList, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {
            }
        });
        // The album grid appears only when there is at least one image, laid out three per row; a
        // null or empty album hides it.
        if (mechanicBean.getAlbumList() != null && mechanicBean.getAlbumList().size() > 0) {
            photoRlv.setVisibility(View.VISIBLE);
            photoRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
            imageItemAdapter = new TechnicianDetailsImageItemAdapter(mechanicBean.getAlbumList(), mContext);
            photoRlv.setAdapter(imageItemAdapter);
            imageItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 跳转到放大图片页面
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < mechanicBean.getAlbumList().size(); i++) {
                        images.add(UrlAddress.URL + mechanicBean.getAlbumList().get(i));
                    }
                    Intent imageBrowseIntent = new Intent(mContext, ImagePagerActivity.class);
                    imageBrowseIntent.putExtra("image_urls", (Serializable) images);
                    imageBrowseIntent.putExtra("image_index", position);
                    startActivity(imageBrowseIntent);
                }
            });
        } else {
            photoRlv.setVisibility(View.GONE);
        }
        // isResv chooses which of the two status strings is shown.
        if (mechanicBean.isResv()) {
            orderStatusTv.setText(mContext.getResources().getString(R.string.technucian_text23));
        } else {
            orderStatusTv.setText(mContext.getResources().getString(R.string.technician_text27));
        }
        // The icon and favorFlag both come from isFavor, so the first toggle starts from the
        // loaded state.
        if (mechanicBean.isFavor()) {
            loveImg.setImageResource(R.mipmap.icon_shoucang_on);
        }else {
            loveImg.setImageResource(R.mipmap.icon_shoucang);
        }
        favorFlag = mechanicBean.isFavor();
    }

    /**
     * Only onPageSelected acts. It highlights the tab for the selected page with the same mapping
     * as onViewClicked: page 1 lights tab 3 and page 2 lights tab 2.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {

            switch (arg0) {
                case 0:
                    tranVp.setCurrentItem(0);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuImg1.setVisibility(View.VISIBLE);
                    menuImg2.setVisibility(View.INVISIBLE);
                    menuImg3.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    tranVp.setCurrentItem(1);
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuImg1.setVisibility(View.INVISIBLE);
                    menuImg3.setVisibility(View.VISIBLE);
                    menuImg2.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    tranVp.setCurrentItem(2);
                    menuTv1.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuTv2.setTextColor(mContext.getResources().getColor(R.color.text_color4));
                    menuTv3.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    menuImg1.setVisibility(View.INVISIBLE);
                    menuImg2.setVisibility(View.VISIBLE);
                    menuImg3.setVisibility(View.INVISIBLE);
                    break;

            }
        }
    }

    /**
     * Only onError acts, logging the throwable's message under the "share" tag.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的监听  其中 @param platform 平台类型
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的监听
            MyLog.e("share", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的监听
        }
    };

    @Override
    protected void loadData() {
    }
    /**
     * Stores the bean before rendering it, so the click handlers work from the same object that
     * setData showed.
     */
    @Override
    public void onDataSuccess(HomeBean.MechanicListBean data) {
        mechanicListBean = data;
        setData(data);
    }
    @Override
    protected TechnicianDetailsPresenter onCreatePresenter() {
        return new TechnicianDetailsPresenter(mContext);
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details;
    }
    /**
     * Delivery on the main thread lets setData touch views directly. Null beans are ignored, and
     * an event replaces whatever the request loaded earlier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeBean.MechanicListBean bean) {
        if (bean != null) {
            mechanicListBean = bean;
            if(mechanicListBean!=null){
                setData(mechanicListBean);
            }
        }
    }

}
