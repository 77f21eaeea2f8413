/*
 * Lets the user save an Alipay withdrawal account after SMS verification. On start it shows the
 * stored mobile number and asks the presenter for existing accounts, then fills in the name and
 * account from the one of Alipay type. Asking for a code opens a slider puzzle, and the puzzle
 * result is sent together with the mobile number. onSendCodeSuccess then stores the returned
 * codeId and runs a 60-second countdown on the code button. Saving needs a name, an account, a
 * typed code and that codeId, and the screen closes on success. The dialog field holds whichever
 * loading dialog is open, and the success, code-sent and failure callbacks dismiss it.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.AccountBankBean;
import com.brinozo.spayh.bean.CaptchaverificationBean;
import com.brinozo.spayh.bean.DictListByTypeBean;
import com.brinozo.spayh.businessmodel.contract.SetAlipayAccountContract;
import com.brinozo.spayh.businessmodel.presenter.SetAlipayAccountPresenter;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.view.yanzhengma.BlockPuzzleDialog;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SetAlipayAccountActivity extends BaseActivity<SetAlipayAccountPresenter> implements SetAlipayAccountContract.setAlipayAccountView {
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.yam_tv)
    TextView yzmTv;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.valid_et)
    EditText validEt;

    /**
     * Started in onSendCodeSuccess and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;
    ZLoadingDialog dialog;
    /**
     * Holds the id returned when a code was sent; saving goes ahead only when CheckUtils accepts
     * this value.
     */
    String codeId;
    /**
     * The existing Alipay account found by onGetAccountSuccess. Its id is sent when saving; if
     * there is none, an empty id is sent.
     */
    AccountBankBean accountBankBean;
    private BlockPuzzleDialog blockPuzzleDialog;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set_alipay_account;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "设置支付宝账户");
        String mobile = BaseApplication.mSharedPrefConfigUtil.getString("mobile", "");
        mobileTv.setText(mobile);

        mPresenter.onSelectAccount();

        // The puzzle dialog is created once and reused for every code request.
        blockPuzzleDialog=new BlockPuzzleDialog(this);
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaVerification) {
                // The number is read from the text view, which initViews filled from shared
                // preferences.
                String mobile = mobileTv.getText().toString();
                CaptchaverificationBean captchaverificationBean=new CaptchaverificationBean();
                captchaverificationBean.setCaptchaVerification(captchaVerification);
                Gson gson=new Gson();
                String json = gson.toJson(captchaverificationBean);
                // Opened before the request so the send-code callbacks have a dialog to dismiss.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text05));
                mPresenter.onSendCode(captchaVerification, mobile);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected SetAlipayAccountPresenter onCreatePresenter() {
        return new SetAlipayAccountPresenter(mContext);
    }


    @OnClick({R.id.add_tv, R.id.yam_tv})
    public void onViewClicked(View view) {
        // Read for both buttons: saving sends it, and the code button requires it.
        String mobile = mobileTv.getText().toString();
        switch (view.getId()) {
            case R.id.add_tv:
                String name = nameEt.getText().toString();
                final String account = accountEt.getText().toString();
                String validCode = validEt.getText().toString();
                // Checks run in the order name, account, code. The first one that fails shows its
                // toast and ends the click.
                if (!CheckUtils.checkStringNoNull(name)) {
                    MyToast.s("请输入姓名");
                    return;
                }
                if (!CheckUtils.checkStringNoNull(account)) {
                    MyToast.s("请输入账户名称");
                    return;
                }
                if (!CheckUtils.checkStringNoNull(validCode)) {
                    MyToast.s("请输入验证码");
                    return;
                }

                String accountId = "";
                if (accountBankBean != null) {
                    accountId = accountBankBean.getId();
                }

                // Only onSendCodeSuccess sets codeId, so saving needs a successful code request
                // first, even when a code has been typed.
                if (CheckUtils.checkStringNoNull(codeId)) {
                    dialog = CommonUtils.getDialog(mContext, "正在提交");
                    // The 1 is the account type, the same value onGetAccountSuccess treats as
                    // Alipay.
                    mPresenter.onSetAccount(account, accountId, mobile, name, 1, validCode, codeId);
                } else {
                    MyToast.s("未发送验证码");
                }
                break;
            case R.id.yam_tv:
                if (!CheckUtils.checkStringNoNull(mobile)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                // The code is requested only after the puzzle is solved, from onResultsClick.
                blockPuzzleDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps ticks from reaching views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onGetDictListBodySuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans) {

    }


    @Override
    public void onSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        MyToast.s("设置成功");
        finish();
    }

    @Override
    public void onSetBankSuccess() {

    }

    @Override
    public void onSendCodeSuccess(String codeId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.codeId = codeId;
        // Runs for 60,000 ms with a tick every 1,000 ms. Integer division shows whole seconds, so
        // 42,300 ms left shows 42s.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null check skips updates once the binding has cleared the field.
                if (yzmTv != null) {
                    yzmTv.setBackgroundResource(R.drawable.shape_yzm_graybutton_bg);
                    yzmTv.setTextColor(mContext.getResources().getColor(R.color.text_color7));
                    yzmTv.setText(millisUntilFinished / 1000 + "s");
                    // Disabling clicks blocks another request until onFinish enables the button
                    // again.
                    yzmTv.setClickable(false);
                }
            }

            @Override
            public void onFinish() {
                if (yzmTv != null) {
                    yzmTv.setText(getString(R.string.login_text02));
                    yzmTv.setClickable(true);
                    yzmTv.setBackgroundResource(R.drawable.shape_yzm_truebutton_bg);
                    yzmTv.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }.start();


    }

    @Override
    public void onGetAccountSuccess(List<AccountBankBean> accountBankBeans) {
        // Every entry is scanned, so if several have type 1 the last one wins. If none does,
        // accountBankBean keeps any earlier value.
        if (accountBankBeans.size() > 0) {
            for (AccountBankBean bankBean : accountBankBeans) {
                if (bankBean.getType() == 1) {//支付宝
                    accountBankBean = bankBean;
                }
            }
        }
        // Fills the fields only when an Alipay account exists; otherwise they stay as typed.
        if (accountBankBean != null) {
            nameEt.setText(accountBankBean.getName());
            accountEt.setText(accountBankBean.getAccount());
        }
    }

    @Override
    public void onFail(int type) {
        // Only the dialog is closed; codeId and any running countdown are left as they were.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
