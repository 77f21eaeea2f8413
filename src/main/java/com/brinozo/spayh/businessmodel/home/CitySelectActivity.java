/*
 * Lets the user pick a city from a three-column grid and hands the choice back in one of two ways,
 * chosen by the typeFlag intent extra. It is either posted on the default EventBus as a
 * CitySelectSucessEventBus or returned to the calling activity as a "city" result extra. The city
 * list normally comes from the intent, and only when it is absent is HomePresenter asked for home
 * data; onSuccess then appends the opening cities. The label shows the stored SELECT_CITY when it
 * passes CheckUtils.checkStringNoNull, else the located CITY.
 */
package com.brinozo.spayh.businessmodel.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.CitySelectItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.eventbus.CitySelectSucessEventBus;
import com.brinozo.spayh.businessmodel.contract.HomeContract;
import com.brinozo.spayh.businessmodel.presenter.HomePresenter;
import com.brinozo.spayh.utils.CheckUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市Activity
 */
public class CitySelectActivity extends BaseActivity<HomePresenter> implements HomeContract.homeView {
    @BindView(R.id.current_city_tv)
    TextView currentCityTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Replaced in initViews by the intent's list or a fresh empty list; the adapter and the item
     * click handler both use whichever instance ends up here.
     */
    List<String> cityList = new ArrayList<>();
    /**
     * When this fails CheckUtils.checkStringNoNull, selections are broadcast through EventBus;
     * otherwise they are returned to the caller with setResult.
     */
    String typeFlag = "";
    CitySelectItemAdapter adapter;
    /**
     * Located city from the CITY preference, falling back to a fixed placeholder string when the
     * key is unset.
     */
    String locationStr;
    /**
     * City chosen earlier, read from SELECT_CITY; it takes precedence over locationStr for the
     * label.
     */
    String selectLocationStr;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_city_select;
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initViews() {
        // Requests storage and fine-location permissions through RxPermissions; the combined
        // answer arrives asynchronously in the Consumer.
        getPermission();
        initTitle(true, true, mContext.getResources().getString(R.string.home_text03));
        cityList = getIntent().getStringArrayListExtra("cityList");
        typeFlag = getIntent().getStringExtra("typeFlag");

        // 没有传入城市列表时请求接口获取
        if (cityList == null){
            // The adapter below is built on this same instance, so onSuccess can append to it and
            // just notify.
            cityList = new ArrayList<>();
            mPresenter.onGetHomeData("");
        }

        locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        selectLocationStr = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");
        if (CheckUtils.checkStringNoNull(selectLocationStr)) {
            currentCityTv.setText(selectLocationStr);
        } else {
            currentCityTv.setText(locationStr);
        }

        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new CitySelectItemAdapter(cityList, mContext);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                    citySelectSucessEventBus.setCity(cityList.get(i));
                    citySelectSucessEventBus.setSucess(true);
                    EventBus.getDefault().post(citySelectSucessEventBus);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", cityList.get(i));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 权限申请
     */
    private void getPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // granted
                        } else {
                            // not granted
                        }
                    }
                });
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onSuccess(HomeBean bean) {
        // Appends rather than replaces, so it relies on cityList being the empty list initViews
        // created when the request was made.
        cityList.addAll(bean.getOpeningCityList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPromotedSuccess(List<HomeBean.MechanicListBean> data) {

    }

    @Override
    protected HomePresenter onCreatePresenter() {
        return new HomePresenter(mContext);
    }

    /**
     * location_btn resets to the located city. In broadcast mode it posts locationStr, shows it
     * and writes an empty SELECT_CITY that the next initViews reads back, but the screen stays
     * open; in result mode it only changes the label. current_city_rl just finishes in broadcast
     * mode. In result mode it returns the label's current text, so tapping location_btn first and
     * then the row returns the located city.
     */
    @OnClick({R.id.location_btn, R.id.current_city_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location_btn:
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                    citySelectSucessEventBus.setCity(locationStr);
                    citySelectSucessEventBus.setSucess(true);
                    EventBus.getDefault().post(citySelectSucessEventBus);
                    currentCityTv.setText(locationStr);
                    BaseApplication.mSharedPrefConfigUtil.putString("SELECT_CITY", "");
                    BaseApplication.mSharedPrefConfigUtil.commit();
                } else {
                    currentCityTv.setText(locationStr);
                }
                break;
            case R.id.current_city_rl:

                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", currentCityTv.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
