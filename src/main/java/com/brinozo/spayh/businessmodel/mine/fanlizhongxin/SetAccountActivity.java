/*
 * Lets the user pick where withdrawals go. Alipay and bank card each open their own setup screen,
 * while WeChat starts a platform authorization through the Umeng social SDK. The activity has no
 * presenter; its only state besides the bound views is the authorization callback, and the
 * callback's results are shown as toasts.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Uses the raw BaseActivity type, since no presenter is created.
 */
public class SetAccountActivity extends BaseActivity {
    @BindView(R.id.alipy_tv)
    TextView alipyTv;
    @BindView(R.id.bank_tv)
    TextView bankTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set_account;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "设置提现账户");
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // Returning null leaves no presenter, so nothing here may call mPresenter.
        return null;
    }

    @OnClick({R.id.alipy_tv, R.id.bank_tv, R.id.weixin_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipy_tv:
                Intent intent1 = new Intent(mContext, SetAlipayAccountActivity.class);
                startActivity(intent1);

                break;
            case R.id.bank_tv:
                Intent intent = new Intent(mContext, SetBankAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.weixin_tv:

                // Authorization runs inside the SDK with this activity as host, and its outcome
                // arrives later on authListener. That field is assigned when the activity is
                // constructed, so it is ready before any click.
                UMShareAPI.get(mContext).getPlatformInfo(SetAccountActivity.this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }


    // 授权回调
    UMAuthListener authListener = new UMAuthListener() {

        /**
         * @param platform 平台类型
         * @desc 授权开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @param platform 平台类型
         * @param action   行为序号
         * @param data     用户资料返回
         * @desc 授权成功的回调
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Success, error and cancel each only show a long toast; nothing else on this screen
            // changes.
            Toast.makeText(mContext, "成功了", Toast.LENGTH_LONG).show();
        }

        /**
         * @param platform 平台类型
         * @param action   行为序号
         * @param t        错误原因
         * @desc 授权失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // The throwable's message follows the failure prefix, so an exception with no message
            // shows the text null.
            Toast.makeText(mContext, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * @param platform 平台名称
         * @param action   行为序号
         * @desc 授权取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };
}
