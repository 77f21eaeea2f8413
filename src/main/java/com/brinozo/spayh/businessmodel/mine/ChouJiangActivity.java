/*
 * Drives a prize-draw screen. On load it asks the presenter for the prize list, the remaining
 * draws, the winners log, a share image and the count already used, and each answer comes back
 * through a view callback that fills one field or widget. The wheel's draw button asks the
 * presenter for a result, which is stored in awardListBean and handed to the wheel, and then both
 * counts are fetched again. A successful share through the share SDK asks the presenter for one
 * more draw, and that success fetches the remaining count again, which decides whether the wheel
 * may turn. Failure code 3 uses alreadyTimes to choose between a share prompt and a limit toast.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.ChouJiangItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.AwardBoundsLogBean;
import com.brinozo.spayh.bean.AwardListBean;
import com.brinozo.spayh.businessmodel.contract.ChouJiangContract;
import com.brinozo.spayh.businessmodel.mine.choujiang.view.LotteryAdapter;
import com.brinozo.spayh.businessmodel.mine.choujiang.view.LotteryRecyclerView;
import com.brinozo.spayh.businessmodel.presenter.ChouJiangPresenter;
import com.brinozo.spayh.popupwindow.ChouJiangZjDialog;
import com.brinozo.spayh.popupwindow.DialogPopwindow;
import com.brinozo.spayh.popupwindow.DialogPopwindow2;
import com.brinozo.spayh.popupwindow.ShareChoujiangDialog;
import com.brinozo.spayh.utils.AntiShakeUtils;
import com.brinozo.spayh.utils.MyLog;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.view.AutoScrollLayoutManager;
import com.brinozo.spayh.view.AutoScrollRecyclerView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ChouJiangActivity extends BaseActivity<ChouJiangPresenter> implements ChouJiangContract.choujiangView {
    /**
     * Last prize returned by onGetAwardBonusSuccess, read when the wheel reports a win so the
     * dialog can show its name; it is null until the first draw, and then the dialog shows without
     * a name.
     */
    AwardListBean awardListBean;
    @BindView(R.id.lrv_get_prize)
    LotteryRecyclerView lrvGetPrize;
    @BindView(R.id.zj_rlv)
    AutoScrollRecyclerView zjRlv;
    ChouJiangItemAdapter cjAdapter;
    @BindView(R.id.share_tv)
    TextView shareTv;
    @BindView(R.id.lingjiang_tv)
    TextView lingjiangTv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    DialogPopwindow dialogPopwindow;
    /**
     * timesTotal holds the remaining count from onTimesSuccess and alreadyTimes the used count
     * from onAlreadyTimesSuccess; both stay 0 until the presenter answers, so an onFail before
     * that takes neither branch.
     */
    private double timesTotal = 0, alreadyTimes = 0;
    private String shareImg;
    /**
     * Backing list for the scrolling winners log, cleared and refilled on every onBonusLogSuccess
     * and handed to a new adapter each time.
     */
    List<AwardBoundsLogBean> awardBoundsLogBeanArrayList = new ArrayList<>();
    DialogPopwindow2 dialogPopwindow2;
    /**
     * Share callbacks passed to every ShareAction built in setShare; only success and error do
     * anything.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * 分享开始的回调
         *
         * @param media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A finished share asks the presenter to grant another draw; onMoreOneSuccess then
            // fetches the remaining count again so the wheel can be re-enabled.
            mPresenter.onGetMoreOne();
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failed share is only logged, and no extra draw is requested.
            MyLog.e("share", t.getMessage());
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void initViews() {
        initTitle(true, true, "");
    }

    @Override
    protected void loadData() {
        // Five independent requests whose callbacks may arrive in any order; each callback writes
        // only its own field or widget, so the order does not matter.
        mPresenter.onGetAwardList();
        mPresenter.onGetTimes();
        mPresenter.onGetBonusLog();
        mPresenter.onGetShareImg();
        mPresenter.onGetAlreadyTimes();
    }

    @Override
    protected ChouJiangPresenter onCreatePresenter() {
        return new ChouJiangPresenter(mContext);
    }


    @OnClick({R.id.hdgz_tv, R.id.lingjiang_tv, R.id.share_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hdgz_tv:
                huodongguize();
                break;
            case R.id.lingjiang_tv:
                startActivity(new Intent(mContext, YouHuiJuanActivity.class));
                break;
            case R.id.share_tv:
                // The platform chooser reports 1 for WeChat and 2 for QQ; any other value does
                // nothing.
                ShareChoujiangDialog dialog = new ShareChoujiangDialog(ChouJiangActivity.this, new ShareChoujiangDialog.onClickback() {
                    @Override
                    public void onShare(int i) {
                        switch (i) {
                            case 1:
                                setShare(1);//微信
                                break;
                            case 2:
                                setShare(2);//qq
                                break;
                        }
                    }
                });
                dialog.show();
                break;

        }
    }


    /**
     * Builds the share image from a bundled drawable and uses it as its own thumbnail; i selects
     * the platform (1 WeChat, 2 QQ), any other value shares nothing, and results arrive in
     * shareListener.
     */
    public void setShare(int i) {
        UMImage image = new UMImage(this, R.mipmap.choujiang_share);//本地文件
        image.setThumb(image);
        if (i == 1)
            new ShareAction(ChouJiangActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(shareListener).share();
        else if (i == 2)
            new ShareAction(ChouJiangActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(shareListener).share();
    }

    @Override
    public void onAwardListSuccess(List<AwardListBean> list) {
        // Copies the first four prizes, inserts an empty AwardListBean as the fifth entry, then
        // appends the rest, so eight prizes give the wheel nine entries with the blank at index 4;
        // the first loop reads indexes 0 to 3, so the list needs at least four prizes.
        List<AwardListBean> prizeList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            prizeList.add(list.get(i));
        }
        prizeList.add(new AwardListBean());
        for (int i = 4; i < list.size(); i++) {
            prizeList.add(list.get(i));
        }
        lrvGetPrize.setPrizeList(prizeList);
        lrvGetPrize.setOnBtnClickListener(new LotteryAdapter.OnItemClickListener() {
            @Override
            public void onDrawItem() {
                // The draw goes ahead only when isFastClick returns true; otherwise the tap is
                // dropped without contacting the presenter.
                if (!AntiShakeUtils.isFastClick()) {
                    return;
                }
                mPresenter.onGetAwardBonus();
            }

            @Override
            public void onWinPrizeItem(Object paramT) {
                // Called by the wheel when it reports a win; it shows the name saved by
                // onGetAwardBonusSuccess.
                ChouJiangZjDialog chouJiangZjDialog = new ChouJiangZjDialog(ChouJiangActivity.this);
                if (awardListBean != null) {
                    chouJiangZjDialog.setData(awardListBean.getName());
                }
                chouJiangZjDialog.show();
            }
        });
    }

    @Override
    public void onBonusLogSuccess(List<AwardBoundsLogBean> list) {
        // The log is repeated 20 times to give the auto-scroll a long run, so 10 entries become
        // 200; when the server returns 200 or more entries, the list stays empty.
        awardBoundsLogBeanArrayList.clear();
        if (list.size()<200){
            for (int i=0;i<20;i++){
                awardBoundsLogBeanArrayList.addAll(list);
            }
        }
        cjAdapter = new ChouJiangItemAdapter(awardBoundsLogBeanArrayList, mContext);
        zjRlv.setLayoutManager(new AutoScrollLayoutManager(mContext));
        zjRlv.setAdapter(cjAdapter);
        // getItemCount is one past the last index, so the smooth scroll targets the end of the
        // whole repeated list.
        zjRlv.smoothScrollToPosition(cjAdapter.getItemCount());
    }

    @Override
    public void onMoreOneSuccess() {
        // An extra draw was granted, so the remaining count is fetched again, and onTimesSuccess
        // then decides whether the wheel may spin.
        mPresenter.onGetTimes();
    }

    @Override
    public void onTimesSuccess(double times) {
        timesTotal = times;
        // Any count above zero lets the wheel start another turn; zero or less locks it.
        if (timesTotal > 0) {
            lrvGetPrize.setShouldStartNestTurn(true);
        } else {
            lrvGetPrize.setShouldStartNestTurn(false);
        }
    }

    @Override
    public void onAlreadyTimesSuccess(double times) {
        alreadyTimes = times;
    }

    @Override
    public void onGetAwardBonusSuccess(AwardListBean bean) {
        // The prize is stored before setWin because the wheel's onWinPrizeItem reads
        // awardListBean; both counts are refreshed so the wheel and onFail see current values.
        awardListBean = bean;
        mPresenter.onGetTimes();
        mPresenter.onGetAlreadyTimes();
        lrvGetPrize.setWin(bean.getName());
    }

    @Override
    public void onGetShareImgSuccess(String img) {
        shareImg = img;
    }

    @Override
    public void onFail(int i) {
        // Only code 3 is handled: with 1 or 2 draws used, a share prompt opens, and with 3 a toast
        // says the day's draws are used up; other counts and codes are ignored.
        switch (i) {
            case 3:
                if (alreadyTimes == 1 || alreadyTimes == 2)
                    ChouJiangEnd();
                else if (alreadyTimes == 3) {
                    MyToast.s("今日抽奖次数已用完");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Shows the share-or-give-up popup centred on rootLv, with shareDialogClickListener handling
     * its buttons; any exception while building or showing it is swallowed.
     */
    private void ChouJiangEnd() {
        try {
            dialogPopwindow = new DialogPopwindow(mContext, shareDialogClickListener, "需要分享好友，才可继续抽奖", "放弃", "分享");
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Shows the rules popup with only a confirm label; rulesDialogClickListener closes it, and any
     * exception is swallowed.
     */
    private void huodongguize() {
        try {
            dialogPopwindow2 = new DialogPopwindow2(mContext, rulesDialogClickListener,
                    "1、活动抽奖所获得的优惠券有效期仅限24小时使用，超过时间视为自动作废。\n" +
                            "2、每人一天最多3次抽奖，另外两次需要分享好友。\n" +
                            "3、100元以上的优惠券，需要消费300元以上才可以使用", "", "确定");
            dialogPopwindow2.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Buttons of the ChouJiangEnd popup: sure_tv closes it and opens the same platform chooser as
     * the share button, while cancel_tv only closes it.
     */
    View.OnClickListener shareDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_tv://分享
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    ShareChoujiangDialog dialog = new ShareChoujiangDialog(ChouJiangActivity.this, new ShareChoujiangDialog.onClickback() {
                        @Override
                        public void onShare(int i) {
                            switch (i) {
                                case 1:
                                    setShare(1);//微信
                                    break;
                                case 2:
                                    setShare(2);//qq
                                    break;
                            }
                        }
                    });
                    dialog.show();

                    break;
                case R.id.cancel_tv://取消
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Both buttons of the rules popup only dismiss it.
     */
    View.OnClickListener rulesDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_tv:
                    if (dialogPopwindow2 != null) {
                        dialogPopwindow2.dismiss();
                    }
                    break;
                case R.id.cancel_tv:
                    if (dialogPopwindow2 != null) {
                        dialogPopwindow2.dismiss();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_choujiang;
    }
}
