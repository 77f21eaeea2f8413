/*
 * Home screen for the feature. It asks the presenter for a summary and shows the friend count,
 * yesterday's income and total income when onSuccess is called. initViews also sets the heights of
 * two images from the screen width so they keep fixed proportions. Clicks open the account balance
 * screen or another activity, show a QR code popup, or copy a fixed string to the clipboard. The
 * popup field is the only state that is kept between clicks.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.FanlizhongxinHomeBean;
import com.brinozo.spayh.businessmodel.contract.FanlizhongxinHomeContract;
import com.brinozo.spayh.businessmodel.presenter.FanlizhongxinHomePresenter;
import com.brinozo.spayh.popupwindow.QR_CodePopupwindow;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.MyToast;

public class FanlizhongxinActivity extends BaseActivity<FanlizhongxinHomePresenter> implements FanlizhongxinHomeContract.fanlizhongxinView {

    @BindView(R.id.yqm_tv)
    TextView yqmTv;
    @BindView(R.id.ckwdgx_tv)
    TextView ckwdgxTv;
    @BindView(R.id.crash_tv)
    TextView crashTv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.copy_tv)
    TextView copyTv;

    @BindView(R.id.yq_haoyou_tv)
    TextView yqHaoyouTv;
    @BindView(R.id.yesterday_income_tv)
    TextView yesterdayIncomeTv;
    @BindView(R.id.all_income_tv)
    TextView allIncomeTv;
    @BindView(R.id.tg_haibao_tv)
    TextView tgHaibaoTv;
    @BindView(R.id.fx_fxlj_tv)
    TextView fxFxljTv;
    @BindView(R.id.tg_code_tv)
    TextView tgCodeTv;
    @BindView(R.id.flzx_info_img)
    ImageView flzxInfoImg;
    @BindView(R.id.top_bg)
    ImageView topBg;

    /**
     * Holds the popup most recently shown; each click on tg_code_tv replaces it with a new
     * instance.
     */
    QR_CodePopupwindow qrCodePopupwindow;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fanlizhongxin;
    }

    @Override
    protected FanlizhongxinHomePresenter onCreatePresenter() {
        return new FanlizhongxinHomePresenter(mContext);
    }

    @Override
    protected void loadData() {
    }


    @Override
    protected void initViews() {
        initTitle(true,true,"返利中心");

        // Results come back later through onSuccess; the image sizing below does not wait for
        // them.
        mPresenter.onGetData();

        ViewGroup.LayoutParams layoutParams = flzxInfoImg.getLayoutParams();
        // Height is the screen width times 4.88, so a 1080 px wide screen gives (int) 5270.4 =
        // 5270 px.
        layoutParams.height = (int) (CommonUtils.getScreenWidth(BaseApplication.getInstance())*4.88);
        flzxInfoImg.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = topBg.getLayoutParams();
        // Height is the screen width divided by 1.15, so 1080 px gives (int) 939.13 = 939 px.
        layoutParams2.height = (int) (CommonUtils.getScreenWidth(BaseApplication.getInstance())/1.15);
        topBg.setLayoutParams(layoutParams2);
    }

    @OnClick({R.id.ckwdgx_tv, R.id.crash_tv, R.id.copy_tv, R.id.fx_fxlj_tv, R.id.tg_code_tv, R.id.tg_haibao_tv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ckwdgx_tv:
                startActivity(new Intent(mContext,MyTuiGuangActivity.class));
                break;
            case R.id.fx_fxlj_tv:
                break;
            case R.id.tg_code_tv:
                // The close callback reads the field when it runs, so it dismisses whichever popup
                // the field holds at that moment.
                qrCodePopupwindow = new QR_CodePopupwindow(this, new QR_CodePopupwindow.CloseListener() {
                            @Override
                            public void onClickClose() {
                                // Guards against the field being null when the callback fires.
                                if(qrCodePopupwindow!=null)
                                    qrCodePopupwindow.dismiss();
                            }
                        });
                // rootLv supplies the window to attach to; Gravity.CENTER with zero offsets
                // centers the popup.
                qrCodePopupwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                qrCodePopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        });


                break;
            case R.id.crash_tv:
                startActivity(new Intent(mContext,AccountMoneyActivity.class));
                break;
            case R.id.copy_tv:
                // Copies a fixed literal, not a value from the loaded data, and then shows the
                // success toast every time.
                CommonUtils.copyClipboard(mContext,"233");
                MyToast.s("复制成功");
                break;
        }
    }

    @Override
    public void onSuccess(FanlizhongxinHomeBean bean) {
        // Appending "" turns the count into text, so setText gets a string.
        yqHaoyouTv.setText(bean.getUserNumber()+"");
        yesterdayIncomeTv.setText(bean.getAmountYesterday()+"");
        // Unlike the two lines above, this value is passed to setText as it is, with no string
        // conversion.
        allIncomeTv.setText(bean.getAmountAll());
    }

    @Override
    public void onFail() {

    }
}
