/*
 * Shows the signed-in user's promotion statistics and the list of users they shared to, and opens
 * a ranking screen. initViews attaches a RecyclerView adapter to a list the activity owns, asks
 * the presenter for data, and fills the header from the mobile number and photo stored in shared
 * preferences. The presenter answers through onSuccess, which stores the response, writes the
 * counters into the text views and appends its user list to the adapter's list. The ranking link
 * works only after that response has been stored.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.MyTuiGuangItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.FanlizhongxinMyTuiguangBean;
import com.brinozo.spayh.businessmodel.contract.FanlizhongxinMyTuiguangContract;
import com.brinozo.spayh.businessmodel.presenter.FanlizhongxinMyTuiguangPresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyTuiGuangActivity extends BaseActivity<FanlizhongxinMyTuiguangPresenter> implements FanlizhongxinMyTuiguangContract.fanlizhongxinMyTuiguangView {
    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.total_nums_tv)
    TextView totalNumsTv;
    @BindView(R.id.yx_nums_tv)
    TextView yxNumsTv;
    @BindView(R.id.paiming_tv)
    TextView paimingTv;
    @BindView(R.id.yxtgl_tv)
    TextView yxtglTv;
    @BindView(R.id.tgzsy_tv)
    TextView tgzsyTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    MyTuiGuangItemAdapter myTuiGuangItemAdapter;
    /**
     * The activity owns this list and hands it to the adapter in initViews. onSuccess changes this
     * same instance, so notifyDataSetChanged is enough to show new rows.
     */
    List<FanlizhongxinMyTuiguangBean.ShareUserListBean> shareUserListBeanList = new ArrayList<>();
    @BindView(R.id.paiming_click_tv)
    TextView paimingClickTv;
    /**
     * Null until onSuccess runs; onClick reads the rank from it.
     */
    FanlizhongxinMyTuiguangBean myTuiguangBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_tuiguang;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "我的推广");

        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before the request below, because onSuccess notifies it.
        myTuiGuangItemAdapter = new MyTuiGuangItemAdapter(shareUserListBeanList, mContext);
        recyclerview.setAdapter(myTuiGuangItemAdapter);


        mPresenter.onMyShareData();


        String mobile = BaseApplication.mSharedPrefConfigUtil.getString("mobile", "");
        String photo = BaseApplication.mSharedPrefConfigUtil.getString("photo", "");
        mobileTv.setText(mobile);
        // The stored photo value is appended to the server base URL, and the default icon serves
        // as both placeholder and error image.
        ImageManager.getInstance()
                .loadImage(mContext, UrlAddress.URL + photo, photoImg,
                        R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected FanlizhongxinMyTuiguangPresenter onCreatePresenter() {
        return new FanlizhongxinMyTuiguangPresenter(mContext);
    }


    @Override
    public void onSuccess(FanlizhongxinMyTuiguangBean myTuiguangBean) {
        this.myTuiguangBean = myTuiguangBean;
        totalNumsTv.setText("推广总次数：" + myTuiguangBean.getAllNumber());
        yxNumsTv.setText("有效推广次数：" + myTuiguangBean.getValidNumber());
        // The empty-string prefix turns the value into a String, so setText shows it as text and
        // does not treat a number as a string resource id.
        yxtglTv.setText("" + myTuiguangBean.getValidPercent());
        tgzsyTv.setText("¥" + myTuiguangBean.getAmountAll() + "元");
        paimingTv.setText("" + myTuiguangBean.getRank());


        // Rows are appended to the existing list, which is not cleared first.
        shareUserListBeanList.addAll(myTuiguangBean.getShareUserList());
        myTuiGuangItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {

    }


    @OnClick(R.id.paiming_click_tv)
    public void onClick() {

        // Taps before the response has arrived do nothing, since the rank comes from the stored
        // bean.
        if (myTuiguangBean != null) {
            Intent intent = new Intent(mContext, TuiGuangPaiMingActivity.class);
            intent.putExtra("rank", myTuiguangBean.getRank());
            startActivity(intent);
        }

    }
}
