/*
 * Shows cities as a letter-indexed list with a side letter bar, plus a grid of hot cities. The
 * tapped city is returned either as an EventBus CitySelectSucessEventBus post or as a "city"
 * activity result, chosen by the typeFlag extra. Both lists come from the intent; if either is
 * missing, the presenter is asked for home data and onSuccess refills them. fillData tags each
 * name with an uppercase first letter or "#" and the entries are sorted with LettersComparator.
 * The side bar then scrolls the list to the first row of the touched letter.
 */
package com.brinozo.spayh.businessmodel.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.CitySelectItemAdapter;
import com.brinozo.spayh.adapter.SelectCityItemAdapter;
import com.brinozo.spayh.adapter.SelectCityItemReCityAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.eventbus.CitySelectSucessEventBus;
import com.brinozo.spayh.businessmodel.contract.HomeContract;
import com.brinozo.spayh.businessmodel.presenter.HomePresenter;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.view.azlist.AZItemEntity;
import com.brinozo.spayh.view.azlist.AZTitleDecoration;
import com.brinozo.spayh.view.azlist.AZWaveSideBarView;
import com.brinozo.spayh.view.azlist.LettersComparator;
import com.brinozo.spayh.view.azlist.PinyinUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CitySelectListActivity extends BaseActivity<HomePresenter> implements HomeContract.homeView{
    @BindView(R.id.current_city_tv)
    TextView currentCityTv;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.bar_list)
    AZWaveSideBarView barList;
    @BindView(R.id.hot_tv)
    TextView hotTv;
    @BindView(R.id.re_rlv)
    RecyclerView reRlv;

    CitySelectItemAdapter adapter;
    /**
     * Plain city names; dataList is derived from this by fillData, so onSuccess rebuilds the two
     * together.
     */
    List<String> cityList = new ArrayList<>();
    /**
     * Hot cities; both hotAdapter and mAdapter receive this list, and hotTv is hidden whenever it
     * is empty.
     */
    List<String> hotCityList = new ArrayList<>();
    String typeFlag = "";
    String locationStr;
    String selectLocationStr;
    SelectCityItemAdapter mAdapter;
    SelectCityItemReCityAdapter hotAdapter;
    /**
     * Name entries with their sort letters, kept in LettersComparator order for mAdapter and the
     * side bar lookup.
     */
    List<AZItemEntity<String>> dataList;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_city_select_list;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        getPermission();
        initTitle(true, true, mContext.getResources().getString(R.string.home_text03));
        cityList = getIntent().getStringArrayListExtra("cityList");
        hotCityList = getIntent().getStringArrayListExtra("hotCityList");
        typeFlag = getIntent().getStringExtra("typeFlag");

        // If either extra is missing, cityList becomes an empty list even when the intent supplied
        // one, and everything is fetched again. A hot list that was supplied is kept until
        // onSuccess clears it.
        if (cityList == null || hotCityList == null){
            cityList = new ArrayList<>();
            if (hotCityList == null) {
                hotCityList = new ArrayList<>();
            }
            mPresenter.onGetHomeData("");
        }

        // Same label rule as the grid screen: SELECT_CITY wins when it passes
        // CheckUtils.checkStringNoNull, else the CITY preference or its placeholder.
        locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        selectLocationStr = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");
        if (CheckUtils.checkStringNoNull(selectLocationStr)) {
            currentCityTv.setText(selectLocationStr);
        } else {
            currentCityTv.setText(locationStr);
        }

        // hotTv is shown only when there is at least one hot city; an empty list, such as the
        // placeholder awaiting onSuccess, hides it.
        if (hotCityList != null) {
            if (hotCityList.size() == 0) {
                hotTv.setVisibility(View.GONE);
            } else {
                hotTv.setVisibility(View.VISIBLE);
            }
        }

        reRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
        hotAdapter = new SelectCityItemReCityAdapter(hotCityList);
        reRlv.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                // Position i indexes hotCityList, the list this adapter was built from.
                String location = hotCityList.get(i);
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                    citySelectSucessEventBus.setCity(location);
                    citySelectSucessEventBus.setSucess(true);
                    EventBus.getDefault().post(citySelectSucessEventBus);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", location);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        //城市列表
        recyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerList.addItemDecoration(new AZTitleDecoration(new AZTitleDecoration.TitleAttributes(mContext)));
        //生成带首字母索引的城市列表数据
        dataList = fillData(cityList);
        // Sorted here and again after each refill in onSuccess, so the rows mAdapter shows stay in
        // LettersComparator order.
        Collections.sort(dataList, new LettersComparator());
        // mAdapter gets hotCityList alongside the indexed entries, and its click callback hands
        // back a city name rather than a position.
        recyclerList.setAdapter(mAdapter = new SelectCityItemAdapter(hotCityList, dataList, mContext));
        mAdapter.setIntefaceClick(new SelectCityItemAdapter.IntefaceClick() {
            @Override
            public void onclick(String location) {
                if (!CheckUtils.checkStringNoNull(typeFlag)) {
                    CitySelectSucessEventBus citySelectSucessEventBus = new CitySelectSucessEventBus();
                    citySelectSucessEventBus.setCity(location);
                    citySelectSucessEventBus.setSucess(true);
                    EventBus.getDefault().post(citySelectSucessEventBus);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", location);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Must run after mAdapter is assigned, because the side-bar listener calls into it.
        initEvent();
    }

    private void initEvent() {
        barList.setOnLetterChangeListener(new AZWaveSideBarView.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // A result of -1 leaves the list where it is.
                int position = mAdapter.getSortLettersFirstPosition(letter);
                if (position != -1) {
                    // initViews always installs a LinearLayoutManager, so this branch is taken,
                    // and offset 0 puts the letter's first row at the top edge.
                    if (recyclerList.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) recyclerList.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                    } else {
                        recyclerList.getLayoutManager().scrollToPosition(position);
                    }

                }
            }
        });
    }

    @Override
    public void onFail() {

    }



    @Override
    public void onSuccess(HomeBean bean) {

        // Clears and refills the existing lists instead of assigning new ones, which keeps the
        // instances passed to the adapters and click handlers.
        cityList.clear();
        cityList.addAll(bean.getOpeningCityList());
        // dataList is rebuilt from the refreshed cityList and re-sorted, matching what initViews
        // built.
        dataList.clear();
        dataList.addAll(fillData(cityList));
        Collections.sort(dataList, new LettersComparator());
        mAdapter.notifyDataSetChanged();

        hotCityList.clear();
        hotCityList.addAll(bean.getHotCityList());
        hotAdapter.notifyDataSetChanged();

        // Same visibility rule as initViews, applied now that the real hot list has arrived.
        if (hotCityList.size() == 0) {
            hotTv.setVisibility(View.GONE);
        } else {
            hotTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPromotedSuccess(List<HomeBean.MechanicListBean> data) {

    }

    @Override
    protected HomePresenter onCreatePresenter() {
        return new HomePresenter(mContext);
    }

    /**
     * location_btn behaves as on the grid screen: in broadcast mode it posts locationStr, shows it
     * and stores an empty SELECT_CITY without closing; in result mode it only updates the label.
     * current_city_rl just finishes in broadcast mode. In result mode it returns locationStr, the
     * located city, even when the label shows SELECT_CITY.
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
                    intent.putExtra("city", locationStr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 生成一些带有索引的数据标志用来区别是否属于同一类性质
     */
    private List<AZItemEntity<String>> fillData(List<String> data) {
        // Builds one entry per name, in input order. Every name must yield a non-empty
        // romanization, since substring(0, 1) reads its first character. For example, 厦门市 maps to
        // "xiamen", giving the sort letter X.
        List<AZItemEntity<String>> mSortList = new ArrayList<>();
        for (String in : data) {
            AZItemEntity<String> mItem = new AZItemEntity<>();
            mItem.setValue(in);
            // Four city names get a fixed romanization in place of
            // PinyinUtils.converterToFirstSpell; any other name uses the converter's output.
            String pinyinStr = in.equals("长春市") ? "changchun": in.equals("厦门市") ? "xiamen" : in.equals("长沙市") ? "changsha" : in.equals("沈阳市") ? "shenyang" : PinyinUtils.converterToFirstSpell(in);
            String firstLetter = pinyinStr.substring(0, 1).toUpperCase();

            // Only the uppercased first character counts; anything outside A–Z, such as a digit,
            // is grouped under "#".
            if (firstLetter.matches("[A-Z]")) {
                mItem.setSortLetters(firstLetter.toUpperCase());
            } else {
                mItem.setSortLetters("#");
            }
            mSortList.add(mItem);
        }
        return mSortList;
    }


    /**
     * 权限申请
     */
    private void getPermission() {
        // Requests storage and fine-location permissions through RxPermissions; the combined
        // answer arrives asynchronously in accept.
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
}
