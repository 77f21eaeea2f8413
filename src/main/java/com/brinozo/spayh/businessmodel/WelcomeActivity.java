/*
 * Shows the launch screen and decides how to reach MainActivity. On a first launch, with no stored
 * agreement flag, loadData posts a dialog that cannot be cancelled; its confirm button stores the
 * flag, calls setSdk, opens MainActivity and finishes. Otherwise the screen waits one second and
 * opens MainActivity, first passing the stored token to RongConnectUtil.connect when the login
 * flag is set. onConnSuccess may also open MainActivity, and onDestroy drops any post still
 * pending on the shared handler.
 */
package com.brinozo.spayh.businessmodel;

import android.content.Intent;
import android.os.Handler;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.popupwindow.WelcomeDialog;
import com.brinozo.spayh.popupwindow.WelcomeDialogPopwindow;
import com.brinozo.spayh.utils.RongConnectUtil;

/**
 *欢迎页
 */
public class WelcomeActivity extends BaseActivity implements RongConnectUtil.RongInterface{

    boolean isMoniterRun = false;


    public static boolean MainFlag = false;

    /**
     * Bound to the looper of the thread that constructs the activity, so both delayed runnables
     * run there and onDestroy can cancel them through this one handler.
     */
    Handler handler = new Handler();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Any stored CITY value other than the default, even an empty one, empties SELECT_CITY and
        // commits at once.
        String city = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        if (!city.equals("未知")) {
            BaseApplication.mSharedPrefConfigUtil.putString("SELECT_CITY", "");
            BaseApplication.mSharedPrefConfigUtil.commit();
        }
    }

    WelcomeDialogPopwindow welcomeDialogPopwindow;

    /**
     * Built once with the activity but posted only on a first launch; confirming the dialog is the
     * only way it leaves this screen.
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
                    // The flag is committed before setSdk runs, so the next launch takes the
                    // one-second path instead of showing the dialog again.
                    BaseApplication.mSharedPrefConfigUtil.putBoolean("XIEYIFLAG",true).commit();
                    welcomeDialog.dismiss();
                    BaseApplication.getInstance().setSdk();
                    startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                    WelcomeActivity.this.finish();
                }
            });
        }
    };

    @Override
    protected void loadData() {
        if(!BaseApplication.mSharedPrefConfigUtil.getBoolean("XIEYIFLAG",false)){
            handler.postDelayed(runnable,10);
        }else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both branches open MainActivity and finish; the logged-in one first starts
                    // the connection, whose result comes back through onConnSuccess or onConnFail.
                    if (BaseApplication.mSharedPrefConfigUtil.getBoolean("LOGINFLAG", false)) {
                        String rongcloudTokens = BaseApplication.mSharedPrefConfigUtil.getString("rongcloudToken", "");
                        RongConnectUtil rongConnectUtil = new RongConnectUtil(WelcomeActivity.this);
                        rongConnectUtil.connect(rongcloudTokens);
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        WelcomeActivity.this.finish();
                    } else {
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        WelcomeActivity.this.finish();
                    }
                }
            }, 1000);
        }
    }



    @Override
    public void onConnSuccess() {
        // The delayed path has already started MainActivity and finished this screen.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        WelcomeActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        // A screen left before its delay ends neither shows the dialog nor opens the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onConnFail() {

    }
}
