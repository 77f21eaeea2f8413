/*
 * initViews builds the shop and sort drop-down popups, then the list area under them, then asks
 * the presenter for the city's shops. onGetShopSuccess rebuilds shopList and calls autoRefresh,
 * whose refresh listener resets pageIndex to 1 and calls getList; load-more raises pageIndex and
 * calls getList too. getList turns the shop selections and the sort row into a presenter request,
 * and onListTechnicianSuccess or onFail ends the matching refresh indicator. shopList, sort and
 * pageIndex are the state shared by the menus, the refresh listeners and these callbacks.
 */
package com.brinozo.spayh.businessmodel.main_fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.TechnicianItemAdapter;
import com.brinozo.spayh.adapter.TechnicianMenuSecondItemAdapter;
import com.brinozo.spayh.adapter.TechnicianPopupItemAdapter;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.ShopDetailsBean;
import com.brinozo.spayh.bean.ShopSelectBean;
import com.brinozo.spayh.bean.SortBean;
import com.brinozo.spayh.businessmodel.contract.TechnicianContract;
import com.brinozo.spayh.businessmodel.home.TechnicianDetails2Activity;
import com.brinozo.spayh.businessmodel.presenter.TechnicianPresenter;
import com.brinozo.spayh.popupwindow.TechnicianFirstView;
import com.brinozo.spayh.popupwindow.TechnicianSecView;
import com.brinozo.spayh.utils.CheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Technician tab: the technicians of the city's shops, filtered by shop and sorted through the
 * two drop-down menus, page by page; a row opens the technician's details.
 */
public class TechnicianFragment extends BaseFragment<TechnicianPresenter> implements TechnicianContract.technicianView {

    /** Sort rows: {orderType, sortType}. */
    private static final int[][] SORTS = {{0, 0}, {1, 1}, {2, 1}, {2, 0}};

    DropDownMenu mDropDownMenu;
    SmartRefreshLayout refreshLayout;
    LinearLayout nodataLv;
    TechnicianItemAdapter technicianItemAdapter;
    TechnicianPopupItemAdapter technicianPopupItemAdapter;
    /**
     * Backs technicianItemAdapter; it is cleared on page 1 and appended to on later pages, and row
     * clicks index into it.
     */
    List<HomeBean.MechanicListBean> technicianList = new ArrayList<>();
    /**
     * Shops of the current city, each with its own selection flag; shared by the shop popup
     * adapter and getList.
     */
    List<ShopSelectBean> shopList = new ArrayList<>();
    /**
     * Kept in the same order as the rows of SORTS, because the tapped position indexes both.
     */
    List<SortBean> sortBeanList = new ArrayList<>();
    private final String[] headers = new String[2];
    /**
     * Popup views in tab order; setMenu must fill this list before setContent hands it to
     * setDropDownMenu.
     */
    private final List<View> popupViews = new ArrayList<>();
    private String city = "";
    /**
     * Index into SORTS and sortBeanList; it starts at 0 because the first sort row starts
     * selected.
     */
    private int sort = 0;
    /**
     * Page to request next; 1 means a fresh list that replaces technicianList.
     */
    private int pageIndex = 1;

    public TechnicianFragment() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_technician;
    }

    @Override
    protected TechnicianPresenter onCreatePresenter() {
        return new TechnicianPresenter(mContext);
    }

    @Override
    protected void initViews() {
        mDropDownMenu = mRootView.findViewById(R.id.dropDownMenu);
        headers[0] = mContext.getString(R.string.technucian_text01);
        headers[1] = mContext.getString(R.string.technucian_text07);
        // setMenu runs before setContent because setContent passes popupViews to the menu;
        // setRefreshData comes last because onGetShopSuccess uses the popup adapter and
        // refreshLayout that these two calls create.
        setMenu();
        setContent();
        setRefreshData();
    }

    @Override
    protected void updateViews() {
    }

    /**
     * Re-reads the city (the picked one before the located one; the whole country when unknown)
     * and reloads its shops, then the list.
     */
    public void setRefreshData() {
        String selectCity = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");
        // A picked city is used only when checkStringNoNull accepts it; otherwise the stored
        // located city is used, or 未知 when none is stored.
        city = CheckUtils.checkStringNoNull(selectCity) ? selectCity : BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        if (city.equals("未知")) {
            city = "";
        }
        // This only loads shops; the list is reloaded when onGetShopSuccess calls autoRefresh.
        mPresenter.onGetData(city);
    }

    private void setMenu() {
        TechnicianFirstView firstView = new TechnicianFirstView(mContext);
        popupViews.add(firstView.firstView());
        firstView.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        technicianPopupItemAdapter = new TechnicianPopupItemAdapter(shopList);
        firstView.recyclerView.setAdapter(technicianPopupItemAdapter);
        technicianPopupItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopSelectBean bean = shopList.get(position);
                // A tap only toggles the flag; nothing is reloaded until the reset or confirm
                // button is pressed.
                bean.setSelectFlag(!bean.isSelectFlag());
                technicianPopupItemAdapter.notifyDataSetChanged();
            }
        });
        firstView.chongzhiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears every selection, so getList falls back to all shops; it then closes
                // the menu and reloads from page 1 through autoRefresh.
                for (ShopSelectBean bean : shopList) {
                    bean.setSelectFlag(false);
                }
                technicianPopupItemAdapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });
        firstView.sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps the toggled selections and reloads from page 1 through the refresh
                // listener.
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });

        TechnicianSecView secView = new TechnicianSecView(mContext);
        popupViews.add(secView.secView());
        secView.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        sortBeanList.add(new SortBean("综合排序", true));
        sortBeanList.add(new SortBean("距离最近", false));
        sortBeanList.add(new SortBean("价格最低", false));
        sortBeanList.add(new SortBean("价格最高", false));
        final TechnicianMenuSecondItemAdapter sortAdapter = new TechnicianMenuSecondItemAdapter(sortBeanList, mContext);
        secView.recyclerView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping the third row sets sort to 2, so getList sends orderType 2 and
                // sortType 1 from SORTS[2].
                sort = position;
                // Every flag is cleared before the tapped one is set, so exactly one row shows as
                // selected.
                for (SortBean bean : sortBeanList) {
                    bean.setSelectFlag(false);
                }
                sortBeanList.get(position).setSelectFlag(true);
                sortAdapter.notifyDataSetChanged();
                mDropDownMenu.closeMenu();
                refreshLayout.autoRefresh();
            }
        });
    }

    private void setContent() {
        // This view holds the list, the refresh layout and the empty view, and is handed to the
        // drop-down menu as the area under the tabs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_doorservice_content, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh);
        nodataLv = view.findViewById(R.id.no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        technicianItemAdapter = new TechnicianItemAdapter(technicianList, mContext);
        recyclerView.setAdapter(technicianItemAdapter);
        technicianItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, TechnicianDetails2Activity.class);
                // The adapter shows technicianList itself, so the clicked position maps straight
                // to the technician whose id is passed on.
                intent.putExtra("id", technicianList.get(position).getId());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // A pull or autoRefresh restarts at page 1, which onListTechnicianSuccess treats
                // as a replacement of the list.
                pageIndex = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // pageIndex is raised before the request; onFail lowers it again so the same page
                // can be retried.
                pageIndex++;
                getList();
            }
        });
        // Needs the headers filled and popupViews in the same tab order; both are set up before
        // this call.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
    }

    /**
     * The picked shops, or all shops of the city when none is picked; a city without shops has no
     * technicians.
     */
    private void getList() {
        List<String> brandIds = new ArrayList<>();
        for (ShopSelectBean bean : shopList) {
            if (bean.isSelectFlag()) {
                brandIds.add(bean.getId());
            }
        }
        if (brandIds.isEmpty()) {
            for (ShopSelectBean bean : shopList) {
                brandIds.add(bean.getId());
            }
        }
        // With no shops at all, an empty result is delivered directly, so the indicator still
        // finishes and the empty view shows.
        if (brandIds.isEmpty()) {
            onListTechnicianSuccess(new ArrayList<HomeBean.MechanicListBean>());
            return;
        }
        String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        // The first argument is always sent empty; SORTS supplies orderType and sortType for the
        // chosen row.
        mPresenter.onGetListData("", brandIds, SORTS[sort][0], SORTS[sort][1], pageIndex, lnglat);
    }

    @Override
    public void onGetShopSuccess(List<ShopDetailsBean> list) {
        // The list is rebuilt from scratch, so earlier selections are dropped when shops reload; a
        // null list leaves it empty.
        shopList.clear();
        if (list != null) {
            for (ShopDetailsBean shop : list) {
                ShopSelectBean bean = new ShopSelectBean();
                bean.setId(shop.getId());
                bean.setName(shop.getName());
                bean.setSelectFlag(false);
                shopList.add(bean);
            }
        }
        technicianPopupItemAdapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onListTechnicianSuccess(List<HomeBean.MechanicListBean> data) {
        // Page 1 replaces the list and ends the pull refresh; later pages append and end
        // load-more.
        if (pageIndex == 1) {
            technicianList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
        if (data != null) {
            technicianList.addAll(data);
        }
        // The empty view depends on the whole list, so an empty later page keeps it hidden when
        // earlier pages had rows.
        nodataLv.setVisibility(technicianList.isEmpty() ? View.VISIBLE : View.GONE);
        technicianItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int i) {
        // Only code 1 rolls the page back, and only past page 1; for example, a failed load of
        // page 3 leaves pageIndex at 2, so the next load-more asks for page 3 again.
        if (i == 1 && pageIndex > 1) {
            pageIndex--;
        }
        // Both indicators are ended, whichever request failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
