/*
 * Shows one technician and handles taps on the header. initViews takes the technician from the
 * intent, builds three tab pages tied to its id, shows any passed bean at once and asks the
 * presenter for details. onDataSuccess stores the bean that the share, follow, shop, chat,
 * certificate and booking actions read, and both onDataSuccess and onFail end a pull-to-refresh.
 * The projects page writes the chosen project into selectProjectBean. An EventBus pick swaps in
 * another technician and rebuilds the pages under a new pageGeneration, so the pager does not
 * reuse the old fragments.
 */
package com.brinozo.spayh.businessmodel.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.brinozo.spayh.R;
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
import com.brinozo.spayh.utils.expand.ExpandableTextView;
import com.brinozo.spayh.view.AutoPollRecyclerView;
import com.brinozo.spayh.view.DragFrameLayout;
import com.brinozo.spayh.view.DragPointView;
import com.brinozo.spayh.view.FlowLayout;
import com.brinozo.spayh.view.XCRoundRectImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A technician's details, opened with the String "id" or the Parcelable "bean": header, album and
 * the project, review and introduction tabs; follow, share, poster, certificate, call and booking.
 * A technician handed back by the shop page (EventBus) replaces the one shown.
 */
public class TechnicianDetails2Activity extends BaseActivity<TechnicianDetailsPresenter> implements TechnicianDetailsContract.technicianDetailsView {

    /**
     * This number is dialled from the kefu button, and the popup text shows it after a fixed
     * prefix.
     */
    private static final String KEFU_PHONE = "13000000000";

    /**
     * initViews and the callbacks use these views directly, so they must be bound before initViews
     * runs.
     */
    ViewPager tranVp;
    AutoPollRecyclerView photoRlv;
    RatingBar ratingBar;
    ImageView loveImg;
    XCRoundRectImageView photoImg;
    TextView nikeTv;
    TextView technicianTitleTv;
    TextView numberTv;
    TextView loveTv;
    LinearLayout loveLv;
    TextView shareTv;
    ImageView orderStatusTv;
    TextView shopTv;
    TextView chatTv;
    TextView orderTv;
    FlowLayout flowLayout;
    TextView distanceTv;
    ExpandableTextView infoTv;
    LinearLayout rootLv;
    SlidingScaleTabLayout tablayout;
    SmartRefreshLayout refreshLayout;
    ImageView photoBgImg;
    AppBarLayout appBarLayout;
    android.support.v7.widget.Toolbar llTop;
    ImageView topImg;
    TextView similerTv;
    DragPointView dragPointView;
    DragFrameLayout kefuLayout;

    /**
     * The id of the technician shown. It is null when neither extra is given, and then loadDetails
     * requests nothing.
     */
    String mechanicId;
    /**
     * The last technician passed to onDataSuccess. While it is null, the share, follow, shop, chat
     * and certificate actions do nothing.
     */
    HomeBean.MechanicListBean mechanicListBean;
    /**
     * Set by TechnicianDetailsProjectFragment; booking needs it.
     */
    ProjectBean selectProjectBean;
    /**
     * Whether the user follows this technician. setData sets it from the bean, onFollowSuccess
     * flips it, and onViewClicked sends its negation to the presenter.
     */
    private boolean favorFlag = false;
    DialogPopwindow dialogPopwindow;
    /**
     * The number that the confirm button of the latest dial popup calls; showDial sets it before
     * the popup shows.
     */
    private String dialPhone;

    /**
     * Pages in tab order: projects, reviews, introduction. addPages refills this list, and the
     * adapter reads it on each call.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds the three tab titles. Its length also sets the offscreen page limit and the stride of
     * the page ids.
     */
    private final String[] mTitles = new String[3];
    /**
     * Grows with each technician shown, so the pager makes new pages for a new technician.
     */
    private int pageGeneration = 0;
    /**
     * Kept so onEvent can notify it after the pages are rebuilt.
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * The current reviews page, kept so that a pull to refresh also reloads the reviews. addPages
     * replaces it.
     */
    private TechnicianDetailsEvaluateFragment evaluateFragment;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details2;
    }

    @Override
    protected TechnicianDetailsPresenter onCreatePresenter() {
        return new TechnicianDetailsPresenter(mContext);
    }

    /**
     * Registers for EventBus, reads the technician and builds the pages and the pager. It then
     * wires refresh and share, shows any passed bean at once and still requests full details.
     */
    @Override
    protected void initViews() {
        // Registered first so that a pick from the shop page can reach onEvent, which runs on the
        // main thread.
        EventBus.getDefault().register(this);
        HomeBean.MechanicListBean bean = getIntent().getParcelableExtra("bean");
        // A passed bean takes precedence over the id extra: with both present, bean.getId() is
        // used.
        mechanicId = bean != null ? bean.getId() : getIntent().getStringExtra("id");

        mTitles[0] = getResources().getString(R.string.technucian_text04);
        mTitles[1] = "评价";
        mTitles[2] = getResources().getString(R.string.technucian_text05);
        // The pages must exist before the adapter is set, because getCount reads mFragments.
        addPages();
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter tags fragments by item id, so the ids must change per
                // technician or the old pages come back. Generation 0 gives ids 0, 1, 2 and
                // generation 1 gives 3, 4, 5.
                return pageGeneration * mTitles.length + position;
            }

            @Override
            public int getItemPosition(Object object) {
                // A fragment dropped from mFragments reports POSITION_NONE, so
                // notifyDataSetChanged removes it; current pages keep their place.
                return mFragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        };
        // With all three pages kept alive, switching tabs does not recreate them.
        tranVp.setOffscreenPageLimit(mTitles.length);
        tranVp.setAdapter(pagerAdapter);
        tablayout.setViewPager(tranVp);

        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A refresh reloads the header details and, through the kept evaluateFragment, the
                // reviews; the projects page is not reloaded.
                loadDetails();
                evaluateFragment.onRefresh(refreshLayout);
            }
        });
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster screen gets the technician's name, avatar, introduction and the share
                // link. Before a technician has loaded, the tap does nothing.
                if (mechanicListBean != null) {
                    Intent intent = new Intent(mContext, ShareHaibaoActivity.class);
                    intent.putExtra("name", mechanicListBean.getNickname());
                    intent.putExtra("avater", mechanicListBean.getAvatar());
                    intent.putExtra("introduction", mechanicListBean.getIntroduction());
                    intent.putExtra("shareUrl", getShareUrl());
                    startActivity(intent);
                }
            }
        });
        dragPointView.setVisibility(View.GONE);
        // Horizontal layout for the album strip that setData fills.
        photoRlv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        // A passed bean shows at once, and the presenter's answer replaces it later.
        if (bean != null) {
            onDataSuccess(bean);
        }
        // Runs even when a bean was passed, so the header gets fresh data; without mechanicId it
        // does nothing.
        loadDetails();
    }

    /**
     * All loading starts in initViews, so nothing is needed here.
     */
    @Override
    protected void loadData() {
    }

    /**
     * Rebuilds the three pages for the current mechanicId, so callers must set mechanicId first.
     * After the first build, they must also raise pageGeneration and notify the adapter.
     */
    private void addPages() {
        mFragments.clear();
        // Created first and kept in a field so the refresh listener reaches the current reviews
        // page.
        evaluateFragment = TechnicianDetailsEvaluateFragment.newInstance(mechanicId);
        mFragments.add(TechnicianDetailsProjectFragment.newInstance(mechanicId));
        mFragments.add(evaluateFragment);
        mFragments.add(TechnicianDetailsContentFragment.newInstance());
    }

    /**
     * Sends the stored lnglat, or an empty string if there is none. onDataSuccess and onFail are
     * the callbacks that end a pull-to-refresh.
     */
    private void loadDetails() {
        if (mechanicId != null) {
            mPresenter.onGetData(mechanicId, BaseApplication.mSharedPrefConfigUtil.getString("lnglat", ""));
        }
    }

    private String getShareUrl() {
        String id = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        // Puts the stored user id into uid: with id 42, the link is UrlAddress.URL followed by
        // /f/page/redirectDownload?uid=42&client=customer&device=android.
        return UrlAddress.URL + "/f/page/redirectDownload?uid=" + id + "&client=customer&device=android";
    }

    /**
     * Reads the login flag on every click, so a login made in between counts on the next tap.
     */
    public void onViewClicked(View view) {
        boolean loginFlag = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.love_lv:
                if (!loginFlag) {
                    CommonUtils.startLogin(this, "1");
                } else if (mechanicListBean != null) {
                    // Sends the opposite of the current state, follow when not followed and
                    // unfollow when followed. favorFlag changes only in onFollowSuccess.
                    mPresenter.onFollowData(!favorFlag, mechanicListBean.getId());
                }
                break;
            case R.id.shop_tv:
                if (mechanicListBean != null) {
                    Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                    intent.putExtra("shopTechType", 1);
                    intent.putExtra("merchantId", mechanicListBean.getMerchantId());
                    startActivity(intent);
                }
                break;
            case R.id.chat_tv:
                if (mechanicListBean != null) {
                    // The merchant's mobile is both the popup text and the dialled number; without
                    // one, only a toast shows.
                    if (CheckUtils.checkStringNoNull(mechanicListBean.getMerchantUserMobile())) {
                        showDial(mechanicListBean.getMerchantUserMobile(), mechanicListBean.getMerchantUserMobile());
                    } else {
                        MyToast.s("商户暂无电话");
                    }
                }
                break;
            case R.id.kefu_img:
                // The popup text is the prefix plus the number, and only the number is dialled.
                showDial("呼叫  " + KEFU_PHONE, KEFU_PHONE);
                break;
            case R.id.order_tv:
                // Booking needs a login and a project picked on the projects tab. The chosen
                // ProjectBean and the technician go to PlaceOrderActivity as Parcelables.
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
                    CommonUtils.startLogin(this, "1");
                }
                break;
            case R.id.right_icon:
                // Shares the same download link as the poster to the single platform set below,
                // with the launcher icon as the thumbnail. Errors are only logged.
                UMWeb web = new UMWeb(getShareUrl());
                web.setTitle("分享一个实用的app");
                web.setThumb(new UMImage(mContext, R.mipmap.ic_launcher));
                web.setDescription("非常方便");
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(web)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.zizhi_renzheng_tv:
                if (mechanicListBean != null) {
                    Intent intent = new Intent(mContext, ZizhiSelectCheckActivity.class);
                    intent.putExtra("zizhiPath", mechanicListBean.getQualification());
                    startActivity(intent);
                }
                break;
            case R.id.ptdb_tv:
                startActivity(new Intent(mContext, PtdbRollImageActivity.class));
                break;
        }
    }

    /**
     * Offers the dial of a number; the dialer opens from the popup's confirm button.
     */
    private void showDial(String content, String phone) {
        // Stored first so the shared dialClickListener dials this number; each later showDial
        // overwrites it.
        dialPhone = phone;
        // Any failure while building or showing the popup is swallowed, and the tap then does
        // nothing.
        try {
            dialogPopwindow = new DialogPopwindow(mContext, dialClickListener, content, getResources().getString(R.string.cancel), getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Shared by every dial popup: any button dismisses it, and only the sure_tv button opens the
     * dialer.
     */
    View.OnClickListener dialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dialogPopwindow != null) {
                dialogPopwindow.dismiss();
            }
            if (v.getId() == R.id.sure_tv) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills the dialer with the number; the user still places the
                // call.
                intent.setData(Uri.parse("tel:" + dialPhone));
                startActivity(intent);
            }
        }
    };

    /**
     * Only errors are handled, by logging the message; start, result and cancel do nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyLog.e("share", t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Fills the header from one technician. It runs through onDataSuccess for the intent bean, for
     * each presenter result and for each EventBus pick.
     */
    public void setData(final HomeBean.MechanicListBean mechanicBean) {
        // The avatar path is relative, so it is prefixed with UrlAddress.URL. It loads both as the
        // round photo and as the background, with default_bg passed for both fallback images.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + mechanicBean.getAvatar(), photoImg, R.mipmap.default_bg, R.mipmap.default_bg);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + mechanicBean.getAvatar(), photoBgImg, R.mipmap.default_bg, R.mipmap.default_bg);
        nikeTv.setText(mechanicBean.getNickname());
        infoTv.setText(mechanicBean.getIntroduction());
        technicianTitleTv.setText(mechanicBean.getJobTitle());
        ratingBar.setRating(mechanicBean.getStar());
        // If distanceKm passes checkStringNoNull, the distance shows. It reads "3.2km" for 3.2
        // when the position name also passes, and the fixed not-located text when it does not.
        // Otherwise the view is hidden.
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
        // Zero orders show the "<5单" label instead of 0; 12 orders show "12单".
        if (mechanicBean.getOrderNumber() == 0) {
            numberTv.setText("<5单");
        } else {
            numberTv.setText(mechanicBean.getOrderNumber() + "单");
        }
        // The tags are display only, and their click listener does nothing.
        flowLayout.setViews(mechanicBean.getTagList(), new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {
            }
        });
        // The strip shows only when the album has entries. A tap rebuilds the absolute URLs from
        // the bean captured when setData ran, then opens the viewer at the tapped index.
        if (mechanicBean.getAlbumList() != null && mechanicBean.getAlbumList().size() > 0) {
            photoRlv.setVisibility(View.VISIBLE);
            TechnicianDetailsImageItemAdapter imageItemAdapter = new TechnicianDetailsImageItemAdapter(mechanicBean.getAlbumList(), mContext);
            photoRlv.setAdapter(imageItemAdapter);
            imageItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<String> images = new ArrayList<>();
                    for (String path : mechanicBean.getAlbumList()) {
                        images.add(UrlAddress.URL + path);
                    }
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", images);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            });
            photoRlv.start();
        } else {
            photoRlv.setVisibility(View.GONE);
        }
        // Each branch sets both the image and the content description, so a reused screen does not
        // keep the old state.
        if (mechanicBean.isResv()) {
            orderStatusTv.setImageResource(R.drawable.shape_button_bg);
            orderStatusTv.setContentDescription(getResources().getString(R.string.technucian_text23));
        } else {
            orderStatusTv.setImageResource(R.drawable.shape_gray_big_bg);
            orderStatusTv.setContentDescription(getResources().getString(R.string.technician_text27));
        }
        // Taken from the bean, so each reload replaces any local flip made by onFollowSuccess.
        favorFlag = mechanicBean.isFavor();
        loveImg.setImageResource(favorFlag ? R.mipmap.icon_shoucang_on : R.mipmap.icon_shoucang);
    }

    /**
     * Ends a running pull-to-refresh and stores and shows a non-null bean. A null bean keeps the
     * current technician.
     */
    @Override
    public void onDataSuccess(HomeBean.MechanicListBean data) {
        refreshLayout.finishRefresh();
        if (data != null) {
            mechanicListBean = data;
            setData(data);
        }
    }

    /**
     * Flips the local flag rather than reading a new value, so it counts on the request having
     * sent !favorFlag. The animation plays only when the follow is turned on.
     */
    @Override
    public void onFollowSuccess() {
        favorFlag = !favorFlag;
        if (favorFlag) {
            loveImg.setImageResource(R.mipmap.icon_shoucang_on);
            loveImg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.collect_anim));
        } else {
            loveImg.setImageResource(R.mipmap.icon_shoucang);
        }
    }

    /**
     * Address results are not used on this screen.
     */
    @Override
    public void onGetAddress(AddressBean addressBean) {
    }

    /**
     * Any failure only ends the refresh; the header keeps what it showed.
     */
    @Override
    public void onFail(int code) {
        refreshLayout.finishRefresh();
    }

    /**
     * Another technician picked on the shop page: its details, projects and reviews replace the
     * current ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeBean.MechanicListBean bean) {
        // Beans without an id are ignored, because the pages and loadDetails need mechanicId.
        if (bean != null && bean.getId() != null) {
            mechanicId = bean.getId();
            // The picked project belonged to the previous technician, so booking waits for a new
            // pick.
            selectProjectBean = null;
            onDataSuccess(bean);
            // Must come before addPages and notifyDataSetChanged, so the new pages get new ids and
            // the pager builds them rather than reattaching the old fragments.
            pageGeneration++;
            addPages();
            pagerAdapter.notifyDataSetChanged();
            // Returns to the projects tab, where a project must be picked again.
            tranVp.setCurrentItem(0);
            // Full details replace the handed bean when they arrive.
            loadDetails();
        }
    }
}
