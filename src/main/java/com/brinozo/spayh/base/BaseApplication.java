/*
 * Application subclass that holds app-wide state and, once a stored agreement flag is true, starts
 * the third-party SDKs. A static initializer installs SmartRefreshLayout's default header and
 * footer factories before any instance exists. onCreate records the singleton and the preference
 * store, then calls setSdk only if "XIEYIFLAG" is true. setSdk fills the screen metrics, starts
 * location, push, analytics, sharing, update checking and messaging, and builds the two QuickLogin
 * instances that quitLogin later closes. A static activity list, fed by addActivity and
 * removeActivity, lets removeActivity() finish every tracked screen at once.
 */
package com.brinozo.spayh.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brinozo.spayh.R;
import com.brinozo.spayh.config.QuickLoginUiConfig;
import com.brinozo.spayh.net.http.OKHttpUpdateHttpService;
import com.brinozo.spayh.service.LocationService;
import com.brinozo.spayh.utils.FontsOverride;
import com.brinozo.spayh.utils.LocationUtils;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.utils.SharedPrefConfigUtils;
import com.netease.nis.quicklogin.QuickLogin;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import io.rong.imkit.RongIM;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends Application {
    /**
     * Shared by every caller through the static field and the getter. addActivity does not check
     * for duplicates, and LinkedList.remove(Object) drops only the first match, so an activity
     * added twice stays listed after one removal.
     */
    public static List<Activity> activityList = new LinkedList<>();
    /**
     * Set in onCreate, so getInstance returns null if it is called before the Application has been
     * created.
     */
    private static BaseApplication mApplication;
    public static SharedPrefConfigUtils mSharedPrefConfigUtil;

    static {
        /**
         * 全局设置默认的 Header
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setRefreshHeader(new MaterialHeader(context));
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The footer factory first tints the layout with title_color, then returns a
                // ball-pulse footer whose spinner style is Translate.
                layout.setPrimaryColorsId(R.color.title_color);
                return new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    /**
     * Stays null until setSdk runs, which is why quitLogin checks it for null before use.
     */
    public QuickLogin quickLogin;

    public QuickLogin trialQuickLogin;

    private static String onePassId="YOUR_ONE_PASS_ID";
    private static String trialOnePassId="YOUR_ONE_PASS_ID";
    /**
     * base context 初始化
     *
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base); //必须放在首位, 否则无法使用MultiDex
        // attachBaseContext runs before onCreate, so the extra dex files are loaded before any
        // class in them is touched.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        mSharedPrefConfigUtil = new SharedPrefConfigUtils(this,
                "laigedanyh_db");
        // A missing key reads as false. In that case onCreate does nothing more: screen sizes stay
        // 0 and both QuickLogin fields stay null until setSdk is called.
        boolean xieyi = mSharedPrefConfigUtil.getBoolean("XIEYIFLAG", false);
        if (xieyi) {
            setSdk();
        }
    }

    /**
     * The width, height and density fields are filled only by initScreenSize inside setSdk.
     */
    public static int screenWidth;

    public static int screenHeight;

    public static float screenDensity;

    /**
     * Runs each SDK set-up in a fixed order. RongIM.init and SealAppContext.init run before the
     * vendor push config is passed to RongPushClient, and both QuickLogin instances are created
     * last.
     */
    public void setSdk() {
        MyToast.init(this);
        FontsOverride.setDefaultFont(this, "SERIF", "fonts/PingFang Medium.ttf");
        initScreenSize();
//初始化定位
        LocationUtils.getInstance().startLocalService();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Uses channel "umeng", the phone device type and an empty push secret.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        share();
        versionUpdate();
        /**
         * 融云初始化
         */
        RongIM.init(this);
        SealAppContext.init(this);
        // The Mi, Meizu and Oppo entries take keys inline. The Huawei and Vivo entries only switch
        // the vendor on, reading their IDs from the manifest.
        PushConfig config = new PushConfig.Builder()
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")//小米 第一个参数为AppID 第二个参数为AppKey
                .enableHWPush(true)//华为 通过AndroidManifest配置的AppID和AppKey进行初始化
                .enableMeiZuPush("YOUR_MEIZU_PUSH_APP_ID", "YOUR_MEIZU_PUSH_APP_KEY")//魅族 第一个参数为AppID 第二个参数为AppKey
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")//Oppo AppKey 第一个参数为AppKey 第二个参数为AppSecret
                .enableVivoPush(true)//Vivo 通过AndroidManifest配置的AppID和APIKey进行初始化
                .build();
        RongPushClient.setPushConfig(config);
        initOnePass();
        initTrialQuickLogin();
    }

    /**
     * Builds the main QuickLogin from onePassId, sets the shared UI config, and attaches a JSON
     * object with two extension entries. A JSONException is only printed, so the extend data may
     * be incomplete.
     */
    private void initOnePass() {
        quickLogin = QuickLogin.getInstance(getApplicationContext(), onePassId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parameter1", "param1");
            jsonObject.put("parameter2", "param2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(getApplicationContext()));
        quickLogin.setExtendData(jsonObject);
        quickLogin.setDebugMode(true);//线上版本关闭
    }


    /**
     * The trial instance uses the same UI config but no extend data.
     */
    private void initTrialQuickLogin() {

        trialQuickLogin = QuickLogin.getInstance(getApplicationContext(), trialOnePassId);
        trialQuickLogin.setUnifyUiConfig(QuickLoginUiConfig.getUiConfig(getApplicationContext()));
        trialQuickLogin.setDebugMode(true);//线上版本关闭
    }
    /**
     * True closes the trial login screen and false closes the main one. Either call does nothing
     * if setSdk has not built that instance.
     */
    public void quitLogin(boolean isTrialLogin){
        if(isTrialLogin){
            if(trialQuickLogin!=null){
                trialQuickLogin.quitActivity();
            }
        }else{
            if(quickLogin!=null){
                quickLogin.quitActivity();
            }
        }
    }
    public void share(){

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }
    /**
     * 版本更新
     */
    public void versionUpdate() {
        // Update checks run only on Wi-Fi, use GET requests, run in auto mode and never install
        // silently. Network requests go through OKHttpUpdateHttpService.
        XUpdate.get()
                .debug(true)//是否是debug模式
                .isWifiOnly(true)//true:只在wifi下检查版本更新
                .isGet(true)
                .isAutoMode(true)//是否走自动模式
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {
                                                @Override
                                                public void onFailure(UpdateError error) {
                                                    error.getCode();
                                                }
                                            }
                )
                .supportSilentInstall(false)//是否支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())//这个必须设置！实现网络请求功能。
                .init(this);
    }

    public static BaseApplication getInstance() {
        return mApplication;
    }

    public LocationService locationService;


    /**
     * Removes the first matching entry and skips the call when the list is empty.
     */
    public void removeActivity(Activity activity, int position) {
        if (activityList != null) {
            if (!activityList.isEmpty()) {
                activityList.remove(activity);
            }
        }
    }

    /**
     * 添加当前的activity
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        if (activityList != null) {

            activityList.add(activity);
        }
    }

    /**
     * 初始化屏幕大小
     */
    private void initScreenSize() {
        // Values come in physical pixels. For example, widthPixels 1080 at density 3.0 is 360 dp
        // wide.
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.density;
    }

    /**
     * 获取全局的activity list
     *
     * @return activityList
     */
    public List<Activity> getActivityList() {
        return activityList;
    }


    /**
     * Calls finish on every tracked activity, then empties the list. The list is cleared whether
     * or not each activity has finished yet.
     */
    public static void removeActivity() {
        Log.i("activityList", activityList.size() + "***");
        for (Activity activity : activityList) {
            activity.finish();

        }
        activityList.clear();
    }

    /**
     * A non-static inner class, so each instance holds a reference to this Application. Its
     * callback ignores the location it receives.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
        }

    }


}
