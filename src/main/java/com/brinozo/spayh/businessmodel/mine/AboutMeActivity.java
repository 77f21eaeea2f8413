/*
 * Shows an about screen with a title and an app name plus version label, and opens
 * ServiceAgreementActivity when either of two text links is tapped. It has no presenter and loads
 * no data; taps reach onViewClicked through AboutMeActivity_ViewBinding.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.AppUtils;

public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.name_version_tv)
    TextView nameVersionTv;
    @BindView(R.id.xieyi_tv)
    TextView xieyiTv;
    @BindView(R.id.yinsi_tv)
    TextView yinsiTv;

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_aboutme_text01));
        // The label is the app name, a space, "v" and the version name, so a version name of 1.2.0
        // gives "<app name> v1.2.0".
        nameVersionTv.setText(mContext.getResources().getString(R.string.app_name) + " v" + AppUtils.getVersionName(mContext));
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.xieyi_tv, R.id.yinsi_tv})
    public void onViewClicked(View view) {
        // Both cases open the same screen and differ only in the title string and the UrlAddress
        // constant passed as the "title" and "url" extras. Any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.xieyi_tv:
                Intent intent = new Intent(mContext,ServiceAgreementActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", UrlAddress.FUWUXIEYI);
                startActivity(intent);
                break;
            case R.id.yinsi_tv:
                Intent intent1 = new Intent(mContext,ServiceAgreementActivity.class);
                intent1.putExtra("title", "隐私政策");
                intent1.putExtra("url", UrlAddress.YINSIZHENGCE);
                startActivity(intent1);
                break;
        }
    }
}
