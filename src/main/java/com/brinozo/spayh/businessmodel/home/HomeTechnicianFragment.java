/*
 * Shows a two-column grid of mechanic entries for one city and category, and opens a detail screen
 * when an entry is tapped. getInstance stores the city and type as arguments, and initViews reads
 * them. initViews makes the first presenter request unless type is 1; setSwitchCity and
 * onUpdateOtherData make later requests with the stored type and remember the caller's refresh
 * layout. onPromotedSuccess and onUpdateYuData both replace the contents of the one list the
 * adapter wraps, so that list object is never swapped. onPromotedSuccess and onFail end the
 * remembered refresh layout's spinner when one was given.
 */
package com.brinozo.spayh.businessmodel.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.HomeItemAdapter;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.HomeContract;
import com.brinozo.spayh.businessmodel.presenter.HomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeTechnicianFragment extends BaseFragment<HomePresenter> implements HomeContract.homeView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Read from shared preferences with an empty default, and read again before each later request
     * so that a newer stored location is used.
     */
    String lnglat;


    HomeItemAdapter homeItemAdapter;
    /**
     * Shared with homeItemAdapter and only changed in place (clear then addAll), so the adapter
     * and the click handler always index the same data.
     */
    List<HomeBean.MechanicListBean> homeItemBeanList = new ArrayList<>();
    String locationCity;
    /**
     * Refresh layout owned by the caller of onUpdateOtherData; it stays null until then, so
     * results of the initViews request finish no spinner.
     */
    SmartRefreshLayout refreshHome;
    /**
     * Stays -1 until initViews reads the argument; it is sent as a string, so type 3 goes to the
     * presenter as "3".
     */
    int type = -1;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    public int jinList = 0;

    /**
     * 获取当前Fragment的实例。
     *
     * @param city city
     * @param type type
     * @return HomeTechnicianFragment
     */
    public static HomeTechnicianFragment getInstance(String city, int type) {
        HomeTechnicianFragment fragment = new HomeTechnicianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city", city);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home_technician;
    }

    @Override
    protected void updateViews() {

    }

    @Override
    protected void initViews() {
        // The arguments exist only when the fragment was built through getInstance, which uses
        // these same "city" and "type" keys.
        locationCity = getArguments().getString("city");
        type = getArguments().getInt("type");
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");

        // Type 1 makes no first request; its list arrives through onUpdateYuData or a later
        // onUpdateOtherData.
        if (type != 1) {
            mPresenter.onPromotedListData(locationCity, lnglat, type + "");
        }

        // Pull-to-refresh is off on this fragment's own layout; refreshes are started from outside
        // through onUpdateOtherData.
        refreshLayout.setEnableRefresh(false);


        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        homeItemAdapter = new HomeItemAdapter(homeItemBeanList);
        recyclerview.setAdapter(homeItemAdapter);
        homeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps straight into homeItemBeanList, which is valid because the
                // adapter was built on this same list.
                HomeBean.MechanicListBean bean = homeItemBeanList.get(position);
                Intent intent = new Intent(mContext, TechnicianDetails2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


    }


    /**
     * 切换了城市
     *
     * @param city            city
     * @param smartRefreshLayout smartRefreshLayout
     */
    public void setSwitchCity(String city, SmartRefreshLayout smartRefreshLayout) {
        this.locationCity = city;
        onUpdateOtherData(smartRefreshLayout, city);

    }

    @Override
    protected HomePresenter onCreatePresenter() {
        return new HomePresenter(mContext);
    }

    /**
     * 用给定的列表刷新数据
     *
     * @param list
     */
    public void onUpdateYuData(List<HomeBean.MechanicListBean> list) {
        this.homeItemBeanList.clear();
        this.homeItemBeanList.addAll(list);
        // May run before initViews has built the adapter; the list is still filled, so the adapter
        // shows it once it is created on that list.
        if (homeItemAdapter != null) {
            homeItemAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 重新请求该城市的列表数据
     *
     * @param refreshLayout smartRefreshLayout
     * @param city          city
     */
    public void onUpdateOtherData(SmartRefreshLayout refreshLayout, String city) {
        this.locationCity = city;
        this.refreshHome = refreshLayout;
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        // Uses the type from the arguments, so a switched city keeps the same category.
        mPresenter.onPromotedListData(locationCity, lnglat, type + "");

    }

    @Override
    public void onSuccess(HomeBean bean) {

    }

    @Override
    public void onPromotedSuccess(List<HomeBean.MechanicListBean> list) {
        this.homeItemBeanList.clear();
        this.homeItemBeanList.addAll(list);
        // The adapter is used without a null check, so this callback relies on initViews having
        // run first.
        this.homeItemAdapter.notifyDataSetChanged();

        if (refreshHome != null) {
            refreshHome.finishRefresh();
        }
    }

    @Override
    public void onFail() {
        // On failure only the spinner is stopped; the current list stays on screen.
        if (refreshHome != null) {
            refreshHome.finishRefresh();
        }
    }

}
