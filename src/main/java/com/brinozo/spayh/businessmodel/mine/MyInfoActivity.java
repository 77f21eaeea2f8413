/*
 * Fills the profile screen from the Parcelable user passed in the extras and fetches nothing.
 * Without extras or a user, the layout keeps its default contents.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.UserBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.ImageManager;

/**
 * My profile: the user handed over as Parcelable "userBean" (avatar, nickname, mobile).
 */
public class MyInfoActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_info;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "个人信息");
        // Guards against an intent with no extras, which would otherwise throw at getParcelable.
        UserBean userBean = getIntent().getExtras() == null ? null : (UserBean) getIntent().getExtras().getParcelable("userBean");
        if (userBean == null) {
            return;
        }
        String avatar = userBean.getAvatar();
        // An avatar that checkStringNoNull rejects leaves the image view untouched.
        if (CheckUtils.checkStringNoNull(avatar)) {
            // A relative avatar path gets UrlAddress.URL prepended, while one starting with http
            // is used as is; the default icon serves as both placeholder and error image.
            ImageManager.getInstance().loadImage(mContext, avatar.startsWith("http") ? avatar : UrlAddress.URL + avatar,
                    (ImageView) findViewById(R.id.photo_img), R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
        }
        ((TextView) findViewById(R.id.name_tv)).setText(userBean.getNickname());
        ((TextView) findViewById(R.id.mobile_tv)).setText(userBean.getMobile());
    }

    @Override
    protected void loadData() {
    }
}
