/*
 * Puts a server-issued code check in front of the qualification image. On start, the presenter is
 * asked for a code challenge. onVerificationSuccess stores the returned bean and shows its image;
 * tapping that image requests a fresh challenge. Confirm sends the bean's id together with the
 * typed code. A true result forwards zizhiPath to ZizhiSelectActivity and closes this screen,
 * while false shows an error toast and leaves the user here to retry.
 */
package com.brinozo.spayh.businessmodel.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.ZiZhiSelectCheckBean;
import com.brinozo.spayh.businessmodel.contract.ZizhiRenzhengContract;
import com.brinozo.spayh.businessmodel.presenter.ZizhiRenzhengPresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.utils.MyToast;

/**
 * =====Description:资质查看验证
 */

public class ZizhiSelectCheckActivity extends BaseActivity<ZizhiRenzhengPresenter> implements ZizhiRenzhengContract.zizhirenzhengView {
    /**
     * Not used by this screen itself; it is passed on unchanged to ZizhiSelectActivity after a
     * successful check.
     */
    String zizhiPath;

    public ZizhiSelectCheckActivity() {
    }

    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_img)
    ImageView codeImg;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    @Override
    protected void initViews() {
        zizhiPath = getIntent().getStringExtra("zizhiPath");
        initTitle(true, true, "资质查看");
        // The first challenge is requested as soon as the views exist, so the code image fills in
        // without a tap.
        mPresenter.onVerfication();
    }

    @Override
    protected ZizhiRenzhengPresenter onCreatePresenter() {
        return new ZizhiRenzhengPresenter(mContext);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zizhiselect_check;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Latest challenge from the presenter, null until the first onVerificationSuccess. Each
     * refresh replaces it, so the id sent on confirm belongs to the most recently received
     * challenge.
     */
    ZiZhiSelectCheckBean ziZhiCheckBean;

    @OnClick({R.id.code_img, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_img:
                mPresenter.onVerfication();
                break;
            case R.id.sure_tv:
                String verCode = codeEt.getText().toString();
                // Blank input only shows a toast; no request is sent. Without a code image yet,
                // a new one is requested instead.
                if (ziZhiCheckBean == null) {
                    mPresenter.onVerfication();
                } else if (CheckUtils.checkStringNoNull(verCode)) {
                    mPresenter.onResult(ziZhiCheckBean.getId(), verCode);
                } else {
                    MyToast.s("请输入校验码");
                }
                break;

        }

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onVerificationSuccess(ZiZhiSelectCheckBean ziZhiSelectCheckBean) {
        // Stored before the image loads so a confirm tap can use this id straight away.
        ziZhiCheckBean = ziZhiSelectCheckBean;
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + ziZhiSelectCheckBean.getUrl(), codeImg);
    }

    @Override
    public void onVerificationResultSuccess(Boolean result) {
        if (result) {
            Intent intent = new Intent(mContext, ZizhiSelectActivity.class);
            intent.putExtra("zizhiPath",zizhiPath);
            startActivity(intent);
            // Finishing removes the check screen, so pressing back from the image screen does not
            // land here again.
            finish();
        } else {
            MyToast.s("验证码输入有误");
        }
    }


}
