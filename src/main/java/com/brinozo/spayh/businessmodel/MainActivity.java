/*
 * Hosts the app's five-tab bottom bar. A click on a tab or on the raised center image goes through
 * onViewClicked into setSelect, which hides every fragment already created and then adds the
 * chosen one on first use or shows it afterwards, all in one transaction. Indexes 3 and 4 also
 * open a NotLoginPopupwindow when the LOGINFLAG preference is false, and closing that window
 * returns to tab 0. EventBus events for city, map location, order and login results are passed on
 * to the matching fragments. initViews stores this activity in the static mainActivity, so it must
 * run before the static QQ and WeChat login methods, which fetch user info through UMShareAPI and
 * then send it to the app server.
 */
package com.brinozo.spayh.businessmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.UserBean;
import com.brinozo.spayh.bean.eventbus.CitySelectSucessEventBus;
import com.brinozo.spayh.bean.eventbus.LoginSuccessEventBus;
import com.brinozo.spayh.bean.eventbus.MapLocationSelectSuccessEventBus;
import com.brinozo.spayh.bean.eventbus.OrderSucessEventBus;
import com.brinozo.spayh.businessmodel.center.MapTechnicianListFragment;
import com.brinozo.spayh.businessmodel.contract.MainContract;
import com.brinozo.spayh.businessmodel.main_fragment.HomeFragment;
import com.brinozo.spayh.businessmodel.main_fragment.MineFragment;
import com.brinozo.spayh.businessmodel.main_fragment.OrderFragment;
import com.brinozo.spayh.businessmodel.main_fragment.TechnicianFragment;
import com.brinozo.spayh.businessmodel.presenter.MainPresenter;
import com.brinozo.spayh.config.Constants;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;
import com.brinozo.spayh.popupwindow.ChouJiangDialog;
import com.brinozo.spayh.popupwindow.NotLoginPopupwindow;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.CustomUpdateParser;
import com.brinozo.spayh.utils.MyLog;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.utils.RongConnectUtil;
import com.brinozo.spayh.utils.YiJianLoginUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xuexiang.xupdate.XUpdate;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements RongConnectUtil.RongInterface, MainContract.mainView {

    @BindView(R.id.tab01_lv)
    RadioButton tab01Lv;
    @BindView(R.id.tab02_lv)
    RadioButton tab02Lv;
    @BindView(R.id.tab03_lv)
    RadioButton tab03Lv;
    @BindView(R.id.tab04_lv)
    RadioButton tab04Lv;
    @BindView(R.id.tab05_lv)
    RadioButton tab05Lv;
    @BindView(R.id.id_content)
    FrameLayout idContent;
    @BindView(R.id.img_protruding)
    ImageView protrudingImg;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    /**
     * Each tab fragment stays null until its tab is first selected, when setSelect creates it and
     * adds it to id_content; hideFragment skips those still null.
     */
    HomeFragment homeFragment;
    TechnicianFragment technicianFragment;
    MineFragment mineFragment;
    OrderFragment orderFragment;
    MapTechnicianListFragment centerFragment;
    /**
     * Index 0 to 4 of the tab last chosen by click; tab03 and the center image both map to 2.
     */
    int selectIndex = 0;
    NotLoginPopupwindow notLoginPopupwindow;
    /**
     * Kept so tiaozhuanChoujiang can tell whether a dialog it opened earlier is still showing.
     */
    ChouJiangDialog chouJiangDialog;

    @Override
    protected void initViews() {
        // Queues message 0 so tiaozhuanChoujiang runs 2 * 1000 = 2000 ms after setup; onDestroy
        // removes it if the activity closes first.
        popupHandler.sendEmptyMessageDelayed(0, 2 * 1000);
        // Must be set before onWXLogin or onQQLogin below, because those static methods pass
        // mainActivity to UMShareAPI and to the network client.
        mainActivity = MainActivity.this;
        // The channel is reported until onChannelSuccess writes FIRST_LOGIN true, and never for
        // the channel named putong; since nothing else sets the flag, each launch reports again
        // until that callback runs.
        if (!BaseApplication.mSharedPrefConfigUtil.getBoolean("FIRST_LOGIN", false)) {//首次启动且非普通渠道时上报渠道
            if (!CommonUtils.getChannel(mContext).equals("putong")) {
                mPresenter.onChannel(CommonUtils.getChannel(mContext));
            }
        }
        // Opening the home tab here, before EventBus registration, means homeFragment already
        // exists when a city event can first arrive.
        setSelect(0);
        // Registration lets the @Subscribe onEvent methods below receive events on the main
        // thread.
        EventBus.getDefault().register(this);
        //检查更新
        XUpdate.newBuild(mContext)
                .updateUrl(UrlAddress.VERSIONLATEST)
                .isWifiOnly(false)//默认true 仅wifi下检查版本更新
                .updateParser(new CustomUpdateParser())//自定义解析器
                .update();
        // The WeChat API object is kept in the shared Constants.wx_api field and registered with
        // the same app id it was created with.
        Constants.wx_api = WXAPIFactory.createWXAPI(mainActivity, "YOUR_WECHAT_APP_ID", true);
        Constants.wx_api.registerApp("YOUR_WECHAT_APP_ID");
        // An onLogin extra of wxlogin or qqlogin starts that login at once; any other value, or
        // none, starts nothing.
        onLogin = this.getIntent().getStringExtra("onLogin");
        if (CheckUtils.checkStringNoNull(onLogin)) {
            if (onLogin.equals("wxlogin")) {
                onWXLogin();
            } else if (onLogin.equals("qqlogin")) {
                onQQLogin();
            }
        }
    }

    /**
     * Only message code 0 is handled, which is the delayed message queued in initViews.
     */
    private Handler popupHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                tiaozhuanChoujiang();
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected MainPresenter onCreatePresenter() {
        return new MainPresenter(this.mContext);
    }

    @Override
    public void onGetAddressSuccess(String result) {

    }

    @Override
    public void onConnSuccess() {
    }

    @Override
    public void onConnFail() {

    }

    /**
     * Both tab03 and the raised center image select index 2, so either one shows the map fragment.
     */
    @OnClick({R.id.tab01_lv, R.id.tab02_lv, R.id.img_protruding, R.id.tab03_lv, R.id.tab04_lv, R.id.tab05_lv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab01_lv:
                selectIndex = 0;
                setSelect(selectIndex);
                break;
            case R.id.tab02_lv:
                selectIndex = 1;
                setSelect(selectIndex);
                break;
            case R.id.tab03_lv:
                selectIndex = 2;
                setSelect(selectIndex);
                break;
            case R.id.img_protruding:
                selectIndex = 2;
                setSelect(selectIndex);
                break;
            case R.id.tab04_lv:
                selectIndex = 3;
                setSelect(selectIndex);
                break;
            case R.id.tab05_lv:
                selectIndex = 4;
                setSelect(selectIndex);
                break;
            default:
                break;
        }
    }

    /**
     * Reads LOGINFLAG again on every call, resets every tab to its inactive look, then highlights
     * tab i and leaves its fragment as the only one visible. Example: starting on tab 0,
     * setSelect(3) hides homeFragment, adds a new OrderFragment on the first visit or shows the
     * existing one, and opens the login prompt if LOGINFLAG is false. An i outside 0 to 4 leaves
     * every tab inactive and every fragment hidden.
     */
    public void setSelect(int i) {
        final boolean isLogin = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        resetImgs();
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every existing fragment first is what keeps only the selected one visible in
        // id_content.
        hideFragment(transaction);
        switch (i) {
            case 0:
                tab01Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_01_true, 0, 0);
                tab01Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.id_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                tab02Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_02_true, 0, 0);
                tab02Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (technicianFragment == null) {
                    technicianFragment = new TechnicianFragment();
                    transaction.add(R.id.id_content, technicianFragment);
                } else {
                    transaction.show(technicianFragment);
                }
                break;
            case 2:
                // Index 2 has no highlighted icon of its own: only tab03's text color changes, and
                // the center image is set to the same icon that resetImgs uses.
                tab03Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                protrudingImg.setImageResource(R.mipmap.icon_bottom_03);
                if (centerFragment == null) {
                    centerFragment = new MapTechnicianListFragment();
                    transaction.add(R.id.id_content, centerFragment);
                } else {
                    transaction.show(centerFragment);
                }

                break;
            case 3:
                tab04Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_04_true, 0, 0);
                tab04Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.id_content, orderFragment);
                } else {
                    transaction.show(orderFragment);
                }
                // The order tab still opens, but a logged-out user gets the prompt on top of it,
                // and closing the prompt goes back to tab 0.
                if (!isLogin) {
                    setPopShow();
                }
                break;
            case 4:
                tab05Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_05_true, 0, 0);
                tab05Lv.setTextColor(getResources().getColor(R.color.main_bottom_true));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.id_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                // Same rule as index 3: the mine tab opens under the login prompt when not logged
                // in.
                if (!isLogin) {
                    setPopShow();
                }

                break;
            default:
                break;
        }
        // A single commit applies the hides and the add or show together.
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    public void hideFragment(android.support.v4.app.FragmentTransaction transaction) {
        // Fragments whose tabs were never opened are still null and are skipped.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (technicianFragment != null) {
            transaction.hide(technicianFragment);
        }
        if (centerFragment != null) {
            transaction.hide(centerFragment);
        }
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

    }

    /**
     * 切换图片至暗色
     */
    public void resetImgs() {
        // Every tab gets its inactive icon and color here; the center image receives the same icon
        // it gets when index 2 is selected.
        tab01Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_01_false, 0, 0);
        tab02Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_02_false, 0, 0);
        protrudingImg.setImageResource(R.mipmap.icon_bottom_03);
        tab04Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_04_false, 0, 0);
        tab05Lv.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_bottom_05_false, 0, 0);

        tab01Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab02Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab03Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab04Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));
        tab05Lv.setTextColor(getResources().getColor(R.color.main_bottom_false));

    }

    //启动时传入的第三方登录方式
    private String onLogin;

    @Override
    public void onFail(int erroCode) {

    }

    @Override
    public void onChannelSuccess() {
        BaseApplication.mSharedPrefConfigUtil.putBoolean("FIRST_LOGIN", true);//第一次不再调用此接口
        // Committing persists the flag, so the check in initViews skips the channel report on
        // later launches.
        BaseApplication.mSharedPrefConfigUtil.commit();
    }

    /**
     * 选择了城市之后
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CitySelectSucessEventBus bus) {
        // The chosen city is saved as SELECT_CITY and passed to the home tab; the technician list
        // refreshes only if that tab has been opened.
        if (bus != null && bus.isSucess()) {
            BaseApplication.mSharedPrefConfigUtil.putString("SELECT_CITY", bus.getCity());
            BaseApplication.mSharedPrefConfigUtil.commit();
            homeFragment.setCity(bus.getCity());
            if (technicianFragment != null) {
                technicianFragment.setRefreshData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapLocationSelectSuccessEventBus bus) {
        // A location result reaches the center map fragment only if it exists; otherwise the event
        // is dropped.
        if (bus != null && bus.isSucess()) {
            if (centerFragment != null) {
                centerFragment.setData(bus);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderSucessEventBus bus) {
        // A successful order refreshes the order list only when that tab has already been created.
        if (bus != null && bus.isSucess()) {
            if (orderFragment != null) {
                orderFragment.setRefreshData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEventBus bus) {
        // After login the order list refreshes if it exists, and tiaozhuanChoujiang runs, which
        // opens its dialog only if LOGINFLAG is true at that moment.
        if (bus != null && bus.isSucess()) {
            if (orderFragment != null) {
                orderFragment.setRefreshData();
            }
            tiaozhuanChoujiang();
        }
    }

    /**
     * Time in milliseconds of the back press that last showed the exit toast; 0 means none yet.
     */
    private long mExitTime = 0;

    @Override
    public void onBackPressed() {
        //判断时间间隔
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            MyToast.s(mContext, "再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            CommonUtils.flag = "123";
            finish();
        }
    }

    /**
     * 未登录的时候的popupwindow
     */
    private void setPopShow() {
        // Builds a new window on each call. The close button dismisses it, and the dismiss
        // listener set below also runs setSelect(0), so every way of closing the window ends on
        // tab 0.
        notLoginPopupwindow = new NotLoginPopupwindow(this, new NotLoginPopupwindow.CloseListener() {
            @Override
            public void onClickClose() {
                if (notLoginPopupwindow != null) {
                    notLoginPopupwindow.dismiss();
                }
                setSelect(0);
            }
        });
        notLoginPopupwindow.setAnimationStyle(R.style.caozuo_popuwindow);
        // Anchored to rootLv, the window shows centered over the main layout.
        notLoginPopupwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        notLoginPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setSelect(0);
            }
        });
    }

    /**
     * Opens a ChouJiangDialog only when LOGINFLAG is true and no dialog opened here is still
     * showing, so the delayed message and the login event cannot stack two dialogs.
     */
    public void tiaozhuanChoujiang() {
        boolean isLogin = BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false);
        if (!isLogin) {
            return;
        }
        if (chouJiangDialog == null || !chouJiangDialog.isShowing()) {
            chouJiangDialog = new ChouJiangDialog(MainActivity.this);
            chouJiangDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // A lottery prompt still pending would show on a closed screen.
        popupHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to UMShareAPI so the QQ and WeChat authorization flows started
        // below can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Set in initViews; the static login methods and their network callbacks use it as their
     * context.
     */
    public static MainActivity mainActivity;

    /**
     * Asks UMShareAPI for QQ user info with authorization required first. On completion it passes
     * access_token and openid to qqInterfaceLogin; errors and cancellation are only logged.
     */
    public static void onQQLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(mainActivity);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(mainActivity, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                MyToast.s("登录成功" + share_media.getName());
                //获取用户信息

                String id = map.get("uid");
                String name = map.get("name");
                String gender = map.get("gender");
                String imgUrl = map.get("iconurl");
                String openid = map.get("openid");
                String access_token = map.get("access_token");

                qqInterfaceLogin(access_token, openid);

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLog.e("qqlogin", throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLog.e("qqlogin", "onCancel");
            }
        });
    }



    /**
     * Same flow for WeChat: on completion it passes openid, name and iconurl to WXInterfaceLogin,
     * and failures or cancellation are logged under the qqlogin tag.
     */
    public static void onWXLogin() {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(mainActivity);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(mainActivity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                MyToast.s("微信登录成功");
                //获取用户信息
                String id = map.get("openid");
                String token = map.get("token");//access token，微信授权登录该项才有
                String name = map.get("name");
                String gender = map.get("gender");
                String imgUrl = map.get("iconurl");

                MyLog.e("qqlogin", "登录成功" + id + gender);
                WXInterfaceLogin(id, name, imgUrl);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                MyLog.e("qqlogin", throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                MyLog.e("qqlogin", "onCancel");
            }
        });

    }

    /**
     * Adds openid, nickname and avatar to the base parameters from Netparameter and posts them to
     * onewxLogin. When FailMsg.showMsg accepts the response code, the data becomes a UserBean that
     * YiJianLoginUtils.loginSuccess receives; otherwise a failure toast shows. Network errors only
     * print a stack trace.
     */
    public static void WXInterfaceLogin(String mOpenId, String mNickName, String image) {
        Map<String, String> map = Netparameter.initParameter(mainActivity);
        map.put("openid", mOpenId);
        map.put("nickname", mNickName);
        map.put("avatar", image);
        RetrofitClient.getInstance(mainActivity).createBaseApi().post(UrlAddress.onewxLogin, map, new BaseSubscriber<BaseResponse>(mainActivity) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // Turning data back into JSON lets Gson rebuild it as a UserBean, whatever type
                // getData returns.
                String str = new Gson().toJson(baseResponse.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                if (FailMsg.showMsg(mainActivity, baseResponse.getCode(), baseResponse.getMessage())) {
                    MyToast.s("微信登录成功");
                    UserBean userBean = new Gson().fromJson(str, new TypeToken<UserBean>() {
                    }.getType());
                    YiJianLoginUtils.loginSuccess(userBean);
                } else {
                    MyToast.s("登录失败");
                }
            }
        });
    }

    /**
     * Handled the same way as WXInterfaceLogin, but accessToken and openid are sent by GET to
     * oneqqLogin.
     */
    public static void qqInterfaceLogin(String accessToken, String openid) {
        Map<String, String> map = Netparameter.initParameter(mainActivity);
        map.put("accessToken", accessToken);
        map.put("openid", openid);
        RetrofitClient.getInstance(mainActivity).createBaseApi().get(UrlAddress.oneqqLogin, map, new BaseSubscriber<BaseResponse>(mainActivity) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                String str = new Gson().toJson(baseResponse.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(baseResponse));
                if (FailMsg.showMsg(mainActivity, baseResponse.getCode(), baseResponse.getMessage())) {
                    MyLog.e("qqlogin", "qq登录成功");
                    UserBean userBean = new Gson().fromJson(str, new TypeToken<UserBean>() {
                    }.getType());
                    YiJianLoginUtils.loginSuccess(userBean);
                } else {
                    MyToast.s("登录失败");
                }
            }
        });
    }

}
