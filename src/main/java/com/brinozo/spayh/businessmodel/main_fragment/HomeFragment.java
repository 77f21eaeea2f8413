/*
 * Builds the home screen: a city label, an image banner, shortcut buttons and a three-page pager
 * of technician lists, all reloaded by pull-to-refresh. The city is read from shared preferences,
 * and a chosen city overrides the located one. The field type records the visible page, so a
 * refresh reloads only that page: page 0 through the presenter, pages 1 and 2 through their
 * fragments' update calls. onSuccess and onFail are the view callbacks that fill the banner and
 * page 0 and end the refresh spinner. On start it requests storage and location permissions, and
 * after three seconds it offers to open settings if notifications are off.
 */
package com.brinozo.spayh.businessmodel.main_fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allure.lbanners.LMBanners;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.gson.Gson;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.BannerImgAdapter;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.HomeContract;
import com.brinozo.spayh.businessmodel.home.CitySelectListActivity;
import com.brinozo.spayh.businessmodel.home.DoorServiceActivity;
import com.brinozo.spayh.businessmodel.home.HomeTechnicianFragment;
import com.brinozo.spayh.businessmodel.home.WebViewActivity;
import com.brinozo.spayh.businessmodel.mine.ChouJiangActivity;
import com.brinozo.spayh.businessmodel.mine.MyBalanceActivity;
import com.brinozo.spayh.businessmodel.mine.ServiceAgreementActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.FanlizhongxinActivity;
import com.brinozo.spayh.businessmodel.presenter.HomePresenter;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;
import com.brinozo.spayh.popupwindow.DialogPopwindow;
import com.brinozo.spayh.popupwindow.WelcomeDialog;
import com.brinozo.spayh.popupwindow.WelcomeDialogPopwindow;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.homeView {

    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.home_banner)
    LMBanners banners;
    @BindView(R.id.choujiang_img)
    TextView choujiangimg;

    @BindView(R.id.tablayout)
    SlidingScaleTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.root_lv)
    RelativeLayout rootLv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;



    private ArrayList<Fragment> mFragments = new ArrayList<>();//fragment容器
    /**
     * Holds one title per entry of mFragments, in the same order. The adapter indexes it by page
     * position, so both must keep three entries.
     */
    private final String[] mTitles = new String[3];
    String locationStr;
    String selectLocationStr;
    /**
     * Set by setCity() to the chosen city if present, otherwise the located city, otherwise "未知".
     * It is empty until initViews first resolves it.
     */
    private String locationCity = "";//最终定位地址
    WelcomeDialogPopwindow welcomeDialogPopwindow;
    /**
     * Static, so the last successful response is shared by every instance and outlives the
     * fragment. The city picker reads its city lists from here.
     */
    public static HomeBean homeBeanData;
    HomeTechnicianFragment technicianYuFragment;
    HomeTechnicianFragment technicianSuFragment;
    HomeTechnicianFragment technicianJianFragment;
    Handler handler = new Handler();
    /**
     * The visible page, expressed as its fragment's page code: 1 for page 0, 2 for page 1, 0 for
     * page 2. It starts at 1 because page 0 is shown first.
     */
    private int type = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }


    @Override
    protected HomePresenter onCreatePresenter() {
        return new HomePresenter(mContext);
    }


    @Override
    protected void updateViews() {

    }

    @Override
    protected void initViews() {
        // Message 0 triggers the notification check in popupHandler three seconds later. onDestroy
        // removes it if the fragment goes away first.
        popupHandler.sendEmptyMessageDelayed(0,3000);
        rxPermissionTest();
        setCity();
        locationTv.setText(locationCity);
        ViewGroup.LayoutParams layoutParams = banners.getLayoutParams();
        // The banner height keeps a 2.8:1 ratio to the screen width less 30. For example, a width
        // of 1080 gives (1080 - 30) / 2.8 = 375.
        layoutParams.height = (int) ((CommonUtils.getScreenWidth(BaseApplication.getInstance())-30) / 2.8);
        banners.setLayoutParams(layoutParams);
        refresh.autoRefresh();
        refresh.setEnableLoadmore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Preferences are re-read on every refresh, so a city picked since the last load
                // is used.
                setCity();
                // "未知" is the default when no city is stored. In that case every page loads with
                // an empty city (the whole country).
                if (!locationCity.equals("未知")) {
                    locationTv.setText(locationCity);
                    // selectFlag marks that a known city has been loaded. While it is true, a
                    // later permission grant leaves the label and the pages alone.
                    selectFlag = true;
                    // Only the visible page reloads. The refresh layout is handed to the
                    // technician fragments so they can end the spinner, while onSuccess and onFail
                    // end it for page 0.
                    if (type == 1) {
                        mPresenter.onGetHomeData(locationCity);
                    } else if (type == 2) {
                        technicianSuFragment.onUpdateOtherData(refresh, locationCity);
                    } else if (type == 0) {
                        technicianJianFragment.onUpdateOtherData(refresh, locationCity);
                    }
                } else {
                    //如果没有定位到默认取全国
                    selectFlag = false;
                    if (type == 1) {
                        mPresenter.onGetHomeData("");
                    } else if (type == 2) {

                        technicianSuFragment.onUpdateOtherData(refresh, "");
                    } else if (type == 0) {
                        technicianJianFragment.onUpdateOtherData(refresh, "");
                    }
                }
            }
        });


        mTitles[0] = "红牌推荐";
        mTitles[1] = mContext.getResources().getString(R.string.home_text40);
        mTitles[2] = "附近门店";


        // The second argument is the page code that type uses, so each fragment's code equals the
        // type set when its page is selected.
        technicianYuFragment =
                HomeTechnicianFragment.getInstance(locationCity, 1);
        technicianSuFragment =
                HomeTechnicianFragment.getInstance(locationCity, 2);
        technicianJianFragment =
                HomeTechnicianFragment.getInstance(locationCity, 0);
        mFragments.add(technicianYuFragment);
        mFragments.add(technicianSuFragment);
        mFragments.add(technicianJianFragment);

        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // A limit of three keeps all three pages created instead of destroying the ones off
        // screen.
        viewPager.setOffscreenPageLimit(mTitles.length);
        tablayout.setViewPager(viewPager);

        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    type = 1;
                } else if (position == 1) {
                    type = 2;
                } else if (position == 2) {
                    type = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /**
     * Serves pages from mFragments and titles from mTitles by position. FragmentPagerAdapter
     * creates each page once and then reattaches it.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * A chosen city (SELECT_CITY) takes precedence over the located one (CITY). If CheckUtils
     * rejects SELECT_CITY, CITY is used, and it falls back to "未知" when unset.
     */
    public void setCity() {
        locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        selectLocationStr = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");
        if (CheckUtils.checkStringNoNull(selectLocationStr)) {
            locationCity = selectLocationStr;
        } else {
            locationCity = locationStr;
        }
    }

    //授权
    private void rxPermissionTest() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // RxPermissions emits true only when every requested permission is granted;
                // otherwise nothing happens here.
                if (aBoolean) {
                    setCity();
                    // This is skipped once a refresh has already loaded a known city.
                    if (!selectFlag) {
                        locationTv.setText(locationCity);
                        if (!locationCity.equals("未知")) {
                            //切换城市
                            setCity(locationCity);
                        } else {
                            //获取定位，未定位到时每3秒重试
                            mHandler.post(locationRunnable);
                        }
                    }
                }
            }
        });
    }

    //是否选择了城市
    public boolean selectFlag;
    /**
     * Shows a welcome dialog that cannot be cancelled. Confirming it stores XIEYIFLAG as true,
     * closes the dialog and requests the permissions again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            final WelcomeDialog welcomeDialog = new WelcomeDialog(mContext);
            welcomeDialog.setCancelable(false);
            welcomeDialog.onStartDiglog();
            welcomeDialog.setSubinface(new WelcomeDialog.subInface() {
                @Override
                public void onSure() {
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG", true).commit();
                    welcomeDialog.dismiss();
                    rxPermissionTest();
                }
            });

        }
    };

    /**
     * Holds whichever popup was built last, either the notification prompt or the call prompt. The
     * click listeners dismiss it through this field.
     */
    DialogPopwindow dialogPopwindow;

    /**
     * autoRefresh reloads the visible page through the refresh listener, so the branches below
     * update only the other two pages. For example, with type 2 showing, the refresh reloads page
     * 1, and this method loads home data for page 0 and switches page 2.
     */
    public void setCity(final String city) {
        setCity();
        refresh.autoRefresh();
        if (type == 1) {
            // The checks cover calls made before initViews has created the fragments.
            if (technicianSuFragment != null)
                technicianSuFragment.setSwitchCity(city, refresh);
            if (technicianJianFragment != null)
                technicianJianFragment.setSwitchCity(city, refresh);
        } else if (type == 2) {
            mPresenter.onGetHomeData(city);
            if (technicianJianFragment != null)
                technicianJianFragment.setSwitchCity(city, refresh);
        } else if (type == 0) {
            mPresenter.onGetHomeData(city);
            if (technicianSuFragment != null)
                technicianSuFragment.setSwitchCity(city, refresh);
        }
    }

    /**
     * Polls the stored city every three seconds until it is known, then switches to it once.
     * Because the repost sits inside the locationTv check, polling stops once the views are
     * unbound.
     */
    Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            if (locationTv != null) {
                setCity();
                locationTv.setText(locationCity);
                if (!locationCity.equals("未知")) {
                    //切换城市
                    setCity(locationCity);
                } else {
                    mHandler.postDelayed(this, 3000);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banners != null)
            banners.clearImageTimerTask();
        // Stops the location polling and the pending notification check.
        mHandler.removeCallbacksAndMessages(null);
        popupHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The banner's auto-scroll timer runs only while the fragment is resumed; onResume restarts
     * it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (banners != null)
            banners.stopImageTimerTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banners != null)
            banners.startImageTimerTask();

    }

    Handler mHandler = new Handler();


    @OnClick({R.id.location_tv, R.id.recharge_img, R.id.choujiang_img, R.id.door_service_img,R.id.weath_tv,R.id.zmhhr_img})
    public void onClick(View view) {
        // The login state is read once per click. Only the recharge and lottery buttons depend on
        // it.
        boolean isLogin = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG",false);
        switch (view.getId()) {
            case R.id.weath_tv:
                startActivity(new Intent(mContext, FanlizhongxinActivity.class));
                break;
            case R.id.location_tv:
                // The picker needs the opening and hot city lists from the last home response, so
                // taps before the first successful load do nothing.
                if (homeBeanData != null) {
                    Intent intent = new Intent(mContext, CitySelectListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("cityList", homeBeanData.getOpeningCityList());
                    bundle.putStringArrayList("hotCityList",homeBeanData.getHotCityList());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.recharge_img:
                //充值
                if (isLogin){
                    startActivity(new Intent(mContext, MyBalanceActivity.class));
                }else {
                    CommonUtils.startLogin(getActivity(),"1");
                }
                break;
            case R.id.choujiang_img:
                //抽奖
                if (isLogin){
                    startActivity(new Intent(mContext, ChouJiangActivity.class));
                }else {
                    MyToast.s("请先登录");
                }
                break;

            case R.id.door_service_img:
                //上门服务
                startActivity(new Intent(mContext, DoorServiceActivity.class));
                break;
            case R.id.zmhhr_img:
                //招募合伙人
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "发布职位");
                intent.putExtra("url", UrlAddress.URL + UrlAddress.NONGBUWEB);
                startActivity(intent);
                break;
        }
    }

    //三秒后若通知未开启则弹窗
    private Handler popupHandler = new Handler() {
        // Only message 0 is handled. It shows the settings prompt when the app's notifications are
        // disabled.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    boolean isOpened = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
                    if (!isOpened) {
                        NormalDialogStyleOne();
                    }
                    break;
            }
        }
    };

    /**
     * Buttons of the notification prompt: cancel closes it, and confirm opens settings through
     * CommonUtils.goToSetInfo and then closes it.
     */
    View.OnClickListener onClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    CommonUtils.goToSetInfo(mContext);
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

    private void NormalDialogStyleOne() {
        // Any exception while building or showing the popup is caught and dropped, so the prompt
        // simply does not appear.
        try {
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener2, mContext.getResources().getString(R.string.notice_info), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.mine_address_text17));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }

    }

    /**
     * Confirm button of a popup that requests the permissions again and then closes.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sure_tv:
                    rxPermissionTest();
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

    String kefuPhone = "13000000000";
    String ruzhuPhone = "13000000000";
    /**
     * Selects the number to dial: 0 uses ruzhuPhone, 1 uses kefuPhone, and any other value dials
     * an empty number.
     */
    private int callType = 0;

    //拨打电话
    public void callPhone() {
        String phone = "";
        if (callType == 0) {
            phone = ruzhuPhone;
        } else if (callType == 1) {
            phone = kefuPhone;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Buttons of the call popup built by NormalcallPhone. Confirm closes the popup first and then
     * opens the dialer.
     */
    View.OnClickListener onClickListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_tv:
                    if (dialogPopwindow != null)
                        dialogPopwindow.dismiss();
                    break;
                case R.id.sure_tv:
                    if (dialogPopwindow != null)
                        dialogPopwindow.dismiss();
                    callPhone();
                    break;
            }
        }
    };

    /**
     * Picks the number by callType, the same way callPhone does, and asks the user to confirm it
     * in a centered popup. Exceptions while showing the popup are dropped.
     */
    private void NormalcallPhone() {
        String phone = "";
        if (callType == 0) {
            phone = ruzhuPhone;
        } else if (callType == 1) {
            phone = kefuPhone;
        }
        try {
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3, "呼叫  " + phone, mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }

    }

    @Override
    public void onSuccess(HomeBean homeBean) {
        // A null response changes nothing but the refresh state.
        if (homeBean != null) {
            // Stored before the views are filled, so the city picker can use this response's city
            // lists at once.
            homeBeanData = homeBean;
            BannerImgAdapter bannerImgAdapter = new BannerImgAdapter(mContext);
            banners.setAdapter(bannerImgAdapter, homeBean.getBannerList());
            bannerImgAdapter.setBannerInterface(new BannerImgAdapter.BannerInterface() {
                @Override
                public void onItem(int flag) {
                    if (flag == 0) {
                        Intent intent1 = new Intent(mContext, ServiceAgreementActivity.class);
                        intent1.putExtra("title", "详细内容");
                        intent1.putExtra("url", UrlAddress.LUOBOTU_01);
                        mContext.startActivity(intent1);
                    } else if (flag == 1) {
                        Intent intent1 = new Intent(mContext, ServiceAgreementActivity.class);
                        intent1.putExtra("title", "详细内容");
                        intent1.putExtra("url", UrlAddress.LUOBOTU_02);
                        mContext.startActivity(intent1);
                    } else if (flag == 2) {
                        Intent intent1 = new Intent(mContext, ServiceAgreementActivity.class);
                        intent1.putExtra("title", "详细内容");
                        intent1.putExtra("url", UrlAddress.LUOBOTU_03);
                        mContext.startActivity(intent1);
                    }
                }
            });
            //技师列表
            technicianYuFragment.onUpdateYuData(homeBean.getMechanicList());

        }
        // Runs for both null and non-null responses, so the spinner stops either way.
        if (refresh != null)
            refresh.finishRefresh();
    }

    @Override
    public void onPromotedSuccess(List<HomeBean.MechanicListBean> list) {

    }

    /**
     * Only ends the refresh; the banner and the lists keep their previous content.
     */
    @Override
    public void onFail() {
        if (refresh != null)
            refresh.finishRefresh();
    }

    /**
     * Posts a message to friendId through the IMMESSAGE endpoint, adding "to" and "content" to the
     * common request parameters. The reply's code and message go to FailMsg for display, and
     * errors are only printed.
     */
    public void setSendMessage(String friendId, String message) {
        Map<String, String> parameters = Netparameter.initParameter(mContext);
        parameters.put("to", friendId);
        parameters.put("content", message);
        RetrofitClient.getInstance(mContext).createBaseApi().post(
                UrlAddress.IMMESSAGE,
                parameters, new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        new Gson().toJson(baseResponse.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                        FailMsg.showMsg(mContext, baseResponse.getCode(), baseResponse.getMessage());
                    }

                });
    }


}
