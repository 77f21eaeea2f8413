/*
 * Shows the signed-in user's profile page and routes its taps. Each time the fragment resumes, it
 * asks MyInfoPresenter for the user whose id is stored in shared preferences. onSuccess then saves
 * the returned UserBean, loads the avatar and pushes the name and avatar to RongIM. Taps on list
 * entries open other activities, and the avatar opens MyInfoActivity with the last loaded user.
 * Two entries set phoneNum and show a confirmation popup whose confirm button opens the dialer.
 * phoneNum and dialogPopwindow are shared by the click handler, the popup listener and callPhone,
 * so a number must be set before the popup is shown.
 */
package com.brinozo.spayh.businessmodel.main_fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.UserBean;
import com.brinozo.spayh.businessmodel.contract.MyInfoContract;
import com.brinozo.spayh.businessmodel.mine.AboutMeActivity;
import com.brinozo.spayh.businessmodel.mine.FeedBackActivity;
import com.brinozo.spayh.businessmodel.mine.HuoDongActivity;
import com.brinozo.spayh.businessmodel.mine.MyAddressActivity;
import com.brinozo.spayh.businessmodel.mine.MyBalanceActivity;
import com.brinozo.spayh.businessmodel.mine.MyFollowActivity;
import com.brinozo.spayh.businessmodel.mine.MyInfoActivity;
import com.brinozo.spayh.businessmodel.mine.RenwuActivity;
import com.brinozo.spayh.businessmodel.mine.SystemMessageActivity;
import com.brinozo.spayh.businessmodel.mine.YouHuiJuanActivity;
import com.brinozo.spayh.businessmodel.mine.fanlizhongxin.FanlizhongxinActivity;
import com.brinozo.spayh.businessmodel.presenter.MyInfoPresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.popupwindow.DialogPopwindow;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.view.CircleImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class MineFragment extends BaseFragment<MyInfoPresenter> implements MyInfoContract.myInfoView{

    @BindView(R.id.feedback_tv)
    TextView feedbackTv;
    @BindView(R.id.photo_img)
    CircleImageView circleImageView;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.yqyh_img)
    ImageView yqyhImg;
    /*拨号确认框*/
    DialogPopwindow dialogPopwindow;
    /**
     * Filled by onViewClicked right before NormalcallPhone, then read by the popup text and by
     * callPhone; empty until one of the dial entries is tapped.
     */
    String phoneNum = "";
    /**
     * Last user returned by onSuccess; it stays null until the first successful fetch, and null is
     * what MyInfoActivity receives if the avatar is tapped before that.
     */
    UserBean userInfoBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        /*处理邀请有礼图片的比列*/
        ViewGroup.LayoutParams lp = yqyhImg.getLayoutParams();
        // The height is the screen width minus 100, divided by 5.16 and truncated to an int: for a
        // width of 1080, (1080 - 100) / 5.16 = 189.9, so the image gets 189.
        lp.height = (int) ((CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 100) / 5.16);
        yqyhImg.setLayoutParams(lp);
    }

    @Override
    protected void updateViews() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from MyInfoActivity or any other screen reloads the
        // profile; when the lookup gives the empty default, nothing is fetched and the views keep
        // what they show.
        String userId = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        if (CheckUtils.checkStringNoNull(userId)) {
            mPresenter.onGetData(userId);
        }
    }

    @Override
    protected MyInfoPresenter onCreatePresenter() {
        return new MyInfoPresenter(mContext);
    }

    /**
     * MineFragment_ViewBinding binds this method to all thirteen listed ids; the switch picks the
     * action by view id, and an id not in it does nothing.
     */
    @OnClick({R.id.about_me_tv, R.id.address_tv, R.id.balance_tv, R.id.follow_tv
            , R.id.feedback_tv, R.id.hodong_tv, R.id.renwu_tv, R.id.yqyh_img
            , R.id.tszx_tv, R.id.youhuijuan_tv,R.id.photo_img,R.id.message_tv,R.id.news_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_tv:
                startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.about_me_tv:
                startActivity(new Intent(mContext, AboutMeActivity.class));
                break;
            case R.id.balance_tv:
                startActivity(new Intent(mContext, MyBalanceActivity.class));
                break;
            case R.id.address_tv:
                startActivity(new Intent(mContext, MyAddressActivity.class));
                break;
            case R.id.follow_tv:
                startActivity(new Intent(mContext, MyFollowActivity.class));
                break;
            case R.id.hodong_tv:
                startActivity(new Intent(mContext, HuoDongActivity.class));
                break;
            case R.id.renwu_tv:
                startActivity(new Intent(mContext, RenwuActivity.class));
                break;
            case R.id.youhuijuan_tv:
                startActivity(new Intent(mContext, YouHuiJuanActivity.class));
                break;
            case R.id.yqyh_img:
                startActivity(new Intent(mContext, FanlizhongxinActivity.class));
                break;
            // This entry and message_tv dial the same number; only phoneNum is set here, and the
            // dialer waits for the popup's confirm button.
            case R.id.tszx_tv:
                phoneNum = "13000000000";
                NormalcallPhone();
                break;
            case R.id.message_tv:
                phoneNum = "13000000000";
                NormalcallPhone();
                break;
            case R.id.photo_img:
                // The current userInfoBean is handed over as a Parcelable extra under "userBean",
                // so MyInfoActivity sees whatever the last onSuccess stored.
                Intent intent = new Intent(mContext, MyInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("userBean", userInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.news_img:
                startActivity(new Intent(mContext, SystemMessageActivity.class));
                break;
        }
    }

    /**
     * 普通打电话*/
    private void NormalcallPhone() {
        // Builds a new popup on every call, labelled with phoneNum and the cancel and confirm
        // strings, and centres it on rootLv; any exception thrown while doing so is caught, and
        // the tap then has no effect.
        try {
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3,
                    "呼叫  " + phoneNum
                    , mContext.getResources().getString(R.string.cancel),
                    mContext.getResources().getString(R.string.mine_address_text33));
            //rootLv 为根布局
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    /**
     * 拨号确认框的确定与取消
     */
    View.OnClickListener onClickListener3 = new View.OnClickListener() {
        // Passed to DialogPopwindow in NormalcallPhone; as a field initializer it already exists
        // when the first popup is built. Confirm dismisses the popup and then opens the dialer,
        // while cancel only dismisses it.
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    /*拉起呼叫框*/
                    callPhone();
                    break;
                case R.id.cancel_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    break;
            }
        }
    };

    public void callPhone() {
        // ACTION_DIAL only opens the dialer with "tel:" followed by phoneNum filled in, and leaves
        // placing the call to the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onSuccess(UserBean userInfoBean) {
        /*保存用户数据*/
        CommonUtils.setUserData(userInfoBean);
        // Kept for the avatar tap, which passes it on to MyInfoActivity.
        this.userInfoBean = userInfoBean;
        /*显示头像*/
        if (CheckUtils.checkStringNoNull(userInfoBean.getAvatar())) {
            // An avatar starting with "http" is used as is; any other value is taken as a path and
            // appended to UrlAddress.URL, so a relative "img/a.png" becomes UrlAddress.URL +
            // "img/a.png". An empty or null avatar skips the load and leaves the image view as it
            // was.
            if (userInfoBean.getAvatar().startsWith("http")) {
                ImageManager.getInstance().loadImage(mContext, userInfoBean.getAvatar(), circleImageView, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
            } else {
                ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + userInfoBean.getAvatar(), circleImageView, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
            }
        }
        // RongIM gets the nickname as the display name, or the mobile number when no nickname is
        // set, and the avatar address as above. The current-user info and the cached entry for
        // this id are updated together, so chat screens pick up the same values.
        String avatarUrl = userInfoBean.getAvatar() != null && userInfoBean.getAvatar().startsWith("http")
                ? userInfoBean.getAvatar() : UrlAddress.URL + userInfoBean.getAvatar();
        if (CheckUtils.checkStringNoNull(userInfoBean.getNickname())) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(userInfoBean.getId(),
                    userInfoBean.getNickname(), Uri.parse(avatarUrl)));/*刷新用户缓存*/
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfoBean.getId(), userInfoBean.getNickname() /*用户名称*/, Uri.parse(avatarUrl /*用户头像*/)));
        } else {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(userInfoBean.getId(),
                    userInfoBean.getMobile(), Uri.parse(avatarUrl)));/*刷新用户缓存*/
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfoBean.getId(), userInfoBean.getMobile() /*用户名称*/, Uri.parse(avatarUrl /*用户头像*/)));

        }
    }

    /**
     * A failed fetch leaves userInfoBean, the avatar and the RongIM data as they were.
     */
    @Override
    public void onFail() {

    }
}
