/*
 * Signs a user in either with a phone number plus SMS code or through the carrier one-tap flow. On
 * the SMS path, tapping the code button shows a slider-puzzle dialog whose result is sent with the
 * phone number to the presenter. onSendCodeSuccess stores the returned code id and locks the
 * button for 60 seconds; the login button then needs the phone, the code, that id and the ticked
 * agreement box. On the one-tap path the number is prefetched first, and the token fetch follows
 * only on success. onLoginSuccess stores the user, registers the push alias through mHandler,
 * connects chat if a token exists and closes the screen.
 */
package com.brinozo.spayh.businessmodel.login_register;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.CaptchaverificationBean;
import com.brinozo.spayh.bean.UserBean;
import com.brinozo.spayh.bean.eventbus.LoginSuccessEventBus;
import com.brinozo.spayh.businessmodel.MainActivity;
import com.brinozo.spayh.businessmodel.contract.LoginContract;
import com.brinozo.spayh.businessmodel.mine.ServiceAgreementActivity;
import com.brinozo.spayh.businessmodel.presenter.LoginPresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.utils.RongConnectUtil;
import com.brinozo.spayh.view.yanzhengma.BlockPuzzleDialog;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.loginView, RongConnectUtil.RongInterface {

    @BindView(R.id.mobile_et)
    EditText mobileEt;
    @BindView(R.id.code_tv)
    EditText codeTv;
    @BindView(R.id.code_btn_tv)
    TextView codeBtnTv;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.xieyi_content_tv)
    CheckBox xieyiConTv;


    public String TAG = "LoginActivity";
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Id returned by the send-code request; it stays empty until onSendCodeSuccess runs, and login
     * refuses to proceed while it is empty.
     */
    String codeId = "";

    private BlockPuzzleDialog blockPuzzleDialog;
    CountDownTimer countDownTimer;

    /**
     * Loading dialog shown while a request is in flight; each presenter callback dismisses it if
     * present.
     */
    ZLoadingDialog dialog;

    /**
     * Optional extra from the launching intent; when it is empty, a successful login opens
     * MainActivity, otherwise the screen just closes back to its caller.
     */
    String flag;
    
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // The first link text gets a ClickableSpan that opens ServiceAgreementActivity with a
        // title and URL, plus a colour span over the whole text; the second link below is built
        // the same way.
        SpannableStringBuilder fuwutiaokuang = new SpannableStringBuilder("《服务协议》");
        ClickableSpan service = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, ServiceAgreementActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", UrlAddress.FUWUXIEYI);
                //从activity打开
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline and paints the link in the same colour as the
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#21cbfa"));
            }
        };
        fuwutiaokuang.setSpan(service, 0, fuwutiaokuang.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorspan3 = new ForegroundColorSpan(0xff21cbfa);
        fuwutiaokuang.setSpan(foregroundColorspan3, 0, fuwutiaokuang.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString foneyinsizhengce = new SpannableString("《隐私政策》");
        ClickableSpan yinsizhengce = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, ServiceAgreementActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", UrlAddress.YINSIZHENGCE);
                //从activity打开
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#21cbfa"));
            }
        };
        foneyinsizhengce.setSpan(yinsizhengce, 0, foneyinsizhengce.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorspan5 = new ForegroundColorSpan(0xff21cbfa);
        foneyinsizhengce.setSpan(foregroundColorspan5, 0, foneyinsizhengce.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        xieyiConTv.setText("登录表示本人已经同意");
        xieyiConTv.append(fuwutiaokuang);
        xieyiConTv.append("和");
        xieyiConTv.append(foneyinsizhengce);
        // Without LinkMovementMethod the spans are drawn but taps on them do nothing; the
        // transparent highlight hides the tap flash.
        xieyiConTv.setMovementMethod(LinkMovementMethod.getInstance());
        xieyiConTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        
        
        ONLINE_SHOPING = true;
        flag = getIntent().getStringExtra("flag");


        // The puzzle dialog must exist before the code button can be tapped; its result callback
        // drives the send-code request.
        blockPuzzleDialog = new BlockPuzzleDialog(this);

        app = (BaseApplication) getApplication();
        // loginHelper is set only here, so prefetchNumber depends on initViews having run.
        loginHelper = app.trialQuickLogin;
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaVerification) {
                // The phone number is read again when the puzzle is solved, so edits made while
                // the dialog was open are used.
                String mobile = mobileEt.getText().toString();
                CaptchaverificationBean captchaverificationBean = new CaptchaverificationBean();
                captchaverificationBean.setCaptchaVerification(captchaVerification);
                Gson gson = new Gson();
                String jsonparmind = gson.toJson(captchaverificationBean);

                // This dialog is dismissed in onSendCodeSuccess or onFail.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(com.brinozo.spayh.R.string.login_text05));
                mPresenter.onSendCode(captchaVerification, mobile);
            }
        });
    }

    private BaseApplication app;
    private QuickLogin loginHelper;

    @Override
    protected LoginPresenter onCreatePresenter() {
        return new LoginPresenter(mContext);
    }

    /**
     * One handler serves three buttons; the phone number is read up front, but only the code and
     * login cases check it.
     */
    @OnClick({R.id.code_btn_tv, R.id.login_tv, R.id.yjdl_login_tv})
    public void onClick(View view) {
        String mobile = mobileEt.getText().toString();
        switch (view.getId()) {
            case R.id.yjdl_login_tv:
                prefetchNumber();
                break;
            case R.id.code_btn_tv:
                // When checkStringNoNull rejects the number, a toast is shown and the puzzle
                // dialog is not opened.
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                blockPuzzleDialog.show();
                break;
            case R.id.login_tv:
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                String code = codeTv.getText().toString();
                if (!CheckUtils.checkStringNoNull(code)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text06));
                    return;
                }
                // codeId is filled only after a successful send-code request, so logging in
                // without requesting a code is rejected here.
                if (!CheckUtils.checkStringNoNull(codeId)) {
                    MyToast.s(mContext.getResources().getString(R.string.about_me_text03));
                    return;
                }
                // Login is sent only when the agreement box is ticked; otherwise a toast asks the
                // user to accept the agreements.
                if (xieyiConTv.isChecked()) {
                    dialog = CommonUtils.getDialog(mContext, getResources().getString(com.brinozo.spayh.R.string.login_text07));
                    String channel = CommonUtils.getChannel(mContext);
                    // A channel name of "putong" is sent as an empty string; any other channel is
                    // passed through unchanged.
                    if (channel.equals("putong")){
                        channel = "";
                    }
                    mPresenter.onLogin(mobile, code,codeId,channel);
                }else{
                    MyToast.s("请查看并同意来个单服务协议和隐私政策");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not keep running after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Sets LOGINFLAG and commits it before the user data is stored.
        BaseApplication.mSharedPrefConfigUtil.putBoolean("LOGINFLAG", true);
        BaseApplication.mSharedPrefConfigUtil.commit();
        CommonUtils.setUserData(userBean);
        // The alias is set through mHandler so that a timeout can retry the same message later;
        // handleMessage casts the object to String, so the posted id must be one.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userBean.getId()));
        JPushInterface.resumePush(mContext);
        // The chat connection opens only when the user record carries a token; its callbacks
        // onConnSuccess and onConnFail do nothing here.
        if (CheckUtils.checkStringNoNull(userBean.getRongcloudToken())) {
            RongConnectUtil rongConnectUtil = new RongConnectUtil(LoginActivity.this);
            rongConnectUtil.connect(userBean.getRongcloudToken());
        }
        BaseApplication.getInstance().quitLogin(true);
        // With no flag, MainActivity is started; in every case the login event is posted and this
        // screen finishes.
        if (!CheckUtils.checkStringNoNull(flag)) {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        LoginSuccessEventBus loginSuccessEventBus = new LoginSuccessEventBus();
        loginSuccessEventBus.setSucess(true);
        EventBus.getDefault().post(loginSuccessEventBus);

        finish();
    }

    @Override
    public void onConnSuccess() {

    }

    @Override
    public void onConnFail() {

    }


    @Override
    public void onSendCodeSuccess(String codeId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Stored for the later login request; each newly sent code replaces the previous id.
        this.codeId = codeId;

        // Counts 60 seconds down in 1-second ticks. Each tick shows the whole seconds left and
        // keeps the button unclickable: with 59400 ms left, 59400 / 1000 gives 59, followed by the
        // login_text04 suffix.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // codeBtnTv is nulled by unbind, so a tick arriving after teardown skips the view
                // updates.
                if (codeBtnTv != null) {
                    codeBtnTv.setText(millisUntilFinished / 1000 + getString(com.brinozo.spayh.R.string.login_text04));
                    codeBtnTv.setClickable(false);
                    codeBtnTv.setBackgroundResource(R.drawable.shape_border_bg);
                    codeBtnTv.setTextColor(mContext.getResources().getColor(com.brinozo.spayh.R.color.text_color5));
                }

            }

            @Override
            public void onFinish() {
                if (codeBtnTv != null) {
                    // When the count ends, the button's text, background and colour return to the
                    // clickable state.
                    codeBtnTv.setText(getString(com.brinozo.spayh.R.string.login_text02));
                    codeBtnTv.setClickable(true);
                    codeBtnTv.setBackgroundResource(R.drawable.shape_border_true_bg);
                    codeBtnTv.setTextColor(mContext.getResources().getColor(com.brinozo.spayh.R.color.main_bottom_true));
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onFail(int id) {
        // Only the loading dialog is closed here; the id is not used.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * 预取号回调
     */
    private void prefetchNumber() {
        // The prefetch callbacks switch to the UI thread before showing toasts, and only a
        // successful prefetch moves on to doOnePass.
        loginHelper.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, final String mobileNumber) {
                Log.d(TAG, "[onGetMobileNumberSuccess]callback mobileNumber is:" + mobileNumber);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.s(LoginActivity.this,"预取号成功,可一键登录!");
                        doOnePass();
                    }
                });
            }

            @Override
            public void onGetMobileNumberError(String YDToken, final String msg) {
                Log.e(TAG, "[onGetMobileNumberError]callback error msg is:" + msg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.s(LoginActivity.this, "预取号失败:" + msg);
                    }
                });
            }
        });
    }

    private void doOnePass() {

        // A successful token fetch hands the access token and code to the presenter; an error or a
        // cancel only logs and shows a toast.
        loginHelper.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String accessToken, String accessCode) {
                Log.d(TAG, String.format("yd token is:%s accessCode is:%s", accessToken, accessCode));
                mPresenter.onOnePassLogin(accessToken, accessCode);
            }

            @Override
            public void onGetTokenError(String accessToken, final String msg) {
                MyToast.s(LoginActivity.this,"获取运营商token失败:"+msg);
                Log.d(TAG,"获取运营商token失败:"+msg);
            }

            @Override
            public boolean onExtendMsg(JSONObject extendObj) {
                return super.onExtendMsg(extendObj);
            }

            @Override
            public void onCancelGetToken() {
                Log.d(TAG,"用户取消登录");
                MyToast.s(LoginActivity.this,"用户取消登录");
            }
        });

    }

    /**
     * Result of a push alias request: code 0 logs success, 6002 reposts the same alias to mHandler
     * after 60 seconds (1000 * 60 ms), and any other code only logs.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };
    /**
     * Handles MSG_SET_ALIAS by passing the alias in msg.obj to JPush with null tags and
     * mAliasCallback, which may post the same message again after a timeout.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
            }
        }
    };
}
