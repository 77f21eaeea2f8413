/*
 * Shows door-to-door service projects for one city and lets the user filter them by category, by a
 * set of shops and by sort order. Category chips sit in a horizontal strip, while the shop grid
 * and the sort list are the two panels of a drop-down menu wrapped around the pull-to-refresh
 * project list. Each filter change and each refresh joins the selected shop ids with commas and
 * calls the presenter's onGetProject with projectType, locationCity, that string, -1 and sort. The
 * presenter answers through the view callbacks below. Those callbacks fill the lists that the
 * adapters share by reference, so they change a list and then notify its adapter.
 */
package com.brinozo.spayh.businessmodel.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.DoorServiceTopItemAdapter;
import com.brinozo.spayh.adapter.DoorToDoorItemAdapter;
import com.brinozo.spayh.adapter.TechnicianMenuSecondItemAdapter;
import com.brinozo.spayh.adapter.TechnicianPopupItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.DictListByTypeBean;
import com.brinozo.spayh.bean.DoorServiceBean;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.bean.ShopDetailsBean;
import com.brinozo.spayh.bean.ShopSelectBean;
import com.brinozo.spayh.bean.SortBean;
import com.brinozo.spayh.businessmodel.contract.DoorServiceContract;
import com.brinozo.spayh.businessmodel.home.project_details.ProjectDetailsActivity;
import com.brinozo.spayh.businessmodel.presenter.DoorServicePresenter;
import com.brinozo.spayh.popupwindow.TechnicianFirstView;
import com.brinozo.spayh.popupwindow.TechnicianSecView;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yyydjk.library.DropDownMenu;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoorServiceActivity extends BaseActivity<DoorServicePresenter> implements DoorServiceContract.doorServiceView {

    @BindView(R.id.recyclerview)
    RecyclerView topRlv;
    DoorServiceTopItemAdapter topadapter;
    /**
     * Shared with topadapter. Once categories load, index 0 is the "全部项目" entry and the rest
     * follow the server's category order.
     */
    List<DoorServiceBean> listTop = new ArrayList<>();

    DoorToDoorItemAdapter doorToDoorItemAdapter;

    List<String> listContent = new ArrayList<>();

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    /**
     * The two tab titles. They are filled in initViews before setOnContent hands them to the
     * drop-down menu.
     */
    private String[] headers = new String[2];

    /**
     * Panel order must match headers: setonMenu adds the shop panel first and the sort panel
     * second.
     */
    private List<View> popupViews = new ArrayList<>();

    /**
     * Shared with technicianPopupItemAdapter. Each entry's select flag is the only record of
     * whether that shop is chosen.
     */
    List<ShopSelectBean> shopList = new ArrayList<>();

    //进行筛选的店铺
    List<String> selectStoreList = new ArrayList<>();

    TechnicianPopupItemAdapter technicianPopupItemAdapter;

    /**
     * Filled by getSecondList. Each entry's index is the sort code sent to the presenter.
     */
    List<SortBean> sortBeanList = new ArrayList<>();

    //排序 0：系统推荐 1：销量最高 2：距离最近
    private int sort = 0;

    /**
     * Holds the most recent loading dialog, which a later query replaces. Pull to refresh does not
     * open one; the refresh header shows progress instead.
     */
    ZLoadingDialog dialog;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    LinearLayout nodataLv;
    List<ProjectBean> projectList = new ArrayList<>();

    String locationStr;
    String selectLocationStr;
    String lnglat;

    //查询的城市
    private String locationCity = "";

    //查询的项目类型
    private String projectType = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_door_service;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_text04));

        // "未知" is the fallback when no located city has been saved.
        locationStr = BaseApplication.mSharedPrefConfigUtil.getString("CITY", "未知");
        selectLocationStr = BaseApplication.mSharedPrefConfigUtil.getString("SELECT_CITY", "");
        lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        // A manually selected city takes precedence. For example, with SELECT_CITY empty and CITY
        // set to some city, the query uses the located city.
        if (CheckUtils.checkStringNoNull(selectLocationStr)) {
            locationCity = selectLocationStr;
        } else {
            locationCity = locationStr;
        }
        // Both requests go out before the adapters below exist. onGetShopSuccess notifies
        // technicianPopupItemAdapter, so the shop reply must arrive after setonMenu has created
        // it.
        mPresenter.onGetShopData(locationCity);
        mPresenter.onGetProjectType("massage_item_category");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRlv.setLayoutManager(layoutManager);
        topadapter = new DoorServiceTopItemAdapter(listTop);
        topRlv.setAdapter(topadapter);
        topadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every chip is cleared first, then only the tapped one is
                // marked.
                for (DoorServiceBean bean : listTop) {
                    bean.setSelectFlag(false);
                }
                DoorServiceBean doorServiceBean = listTop.get(position);
                doorServiceBean.setSelectFlag(true);
                // The "全部项目" chip is sent as an empty projectType. Any other chip sends its title
                // text.
                if (doorServiceBean.getTitle().equals("全部项目")){
                    projectType = "";
                }else {
                    projectType = doorServiceBean.getTitle();
                }

                listTop.set(position, doorServiceBean);
                topadapter.notifyDataSetChanged();
                // Joins the shop ids with no trailing comma. ["a","b","c"] becomes "a,b,c", and an
                // empty selection becomes "", the same string the reset button sends.
                StringBuilder selectStore = new StringBuilder();
                for (int i = 0; i < selectStoreList.size(); i++) {
                    String s = selectStoreList.get(i);
                    if (i == selectStoreList.size() - 1) {
                        selectStore.append(s);
                    } else {
                        selectStore.append(s + ",");
                    }
                }
                // The dialog opens before the query and is dismissed in onProjectSuccess or
                // onFail.
                dialog = CommonUtils.getDialog(mContext, "正在查询");
                mPresenter.onGetProject(projectType, locationCity, selectStore.toString(), -1, sort);
            }
        });
        // Must run before setOnContent, which passes headers to setDropDownMenu.
        headers[0] = mContext.getString(R.string.technucian_text01);
        headers[1] = mContext.getString(R.string.technucian_text07);
        setonMenu();
        setOnContent();
    }

    public void setonMenu() {
        TechnicianFirstView technicianFirstView = new TechnicianFirstView(mContext);
        popupViews.add(technicianFirstView.firstView());
        RecyclerView popuprecyclerView = technicianFirstView.recyclerView;
        TextView chongzhiTv = technicianFirstView.chongzhiTv;
        TextView sureTv = technicianFirstView.sureTv;
        // Shops are laid out three per row.
        popuprecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        technicianPopupItemAdapter = new TechnicianPopupItemAdapter(shopList);
        popuprecyclerView.setAdapter(technicianPopupItemAdapter);
        technicianPopupItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped shop, then rebuilds selectStoreList from all flags, so the
                // ids follow shopList order rather than tap order. No query runs until the confirm
                // button is tapped.
                ShopSelectBean shopSelectBean = shopList.get(position);
                if (shopSelectBean.isSelectFlag()) {
                    shopSelectBean.setSelectFlag(false);
                } else {
                    shopSelectBean.setSelectFlag(true);
                }
                technicianPopupItemAdapter.notifyDataSetChanged();
                selectStoreList.clear();
                for (ShopSelectBean selectBean : shopList) {
                    if (selectBean.isSelectFlag()) {
                        selectStoreList.add(selectBean.getId());
                    }
                }
            }
        });

        // Reset clears every shop flag and queries right away with an empty shop string. It keeps
        // the current projectType and sort.
        chongzhiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ShopSelectBean shopSelectBean : shopList) {
                    shopSelectBean.setSelectFlag(false);
                }
                technicianPopupItemAdapter.notifyDataSetChanged();
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                selectStoreList.clear();
                dialog = CommonUtils.getDialog(mContext, "正在查询");
                mPresenter.onGetProject(projectType, locationCity, "", -1, sort);
            }
        });

        // Confirm applies the current shop selection. It closes the panel first and then queries
        // with the joined ids.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                StringBuilder selectStore = new StringBuilder();
                for (int i = 0; i < selectStoreList.size(); i++) {
                    String s = selectStoreList.get(i);
                    if (i == selectStoreList.size() - 1) {
                        selectStore.append(s);
                    } else {
                        selectStore.append(s + ",");
                    }
                }
                dialog = CommonUtils.getDialog(mContext, "正在查询");
                mPresenter.onGetProject(projectType, locationCity, selectStore.toString(), -1, sort);
            }
        });

        TechnicianSecView technicianSecView = new TechnicianSecView(mContext);
        popupViews.add(technicianSecView.secView());
        RecyclerView secRecyclerview = technicianSecView.recyclerView;
        secRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // getSecondList appends three entries to sortBeanList on every call, so it must run only
        // once; a second call would duplicate the rows.
        TechnicianMenuSecondItemAdapter technicianMenuSecondItemAdapter = new TechnicianMenuSecondItemAdapter(getSecondList(), mContext);
        secRecyclerview.setAdapter(technicianMenuSecondItemAdapter);
        technicianMenuSecondItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's position is used directly as the sort code, which holds because
                // getSecondList adds the rows in sort-code order.
                sort = position;
                if (mDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                }
                for (SortBean sortBean : sortBeanList) {
                    sortBean.setSelectFlag(false);
                }
                sortBeanList.get(position).setSelectFlag(true);
                technicianMenuSecondItemAdapter.notifyDataSetChanged();

                StringBuilder selectStore = new StringBuilder();
                for (int i = 0; i < selectStoreList.size(); i++) {
                    String s = selectStoreList.get(i);
                    if (i == selectStoreList.size() - 1) {
                        selectStore.append(s);
                    } else {
                        selectStore.append(s + ",");
                    }
                }
                dialog = CommonUtils.getDialog(mContext, "正在查询");
                mPresenter.onGetProject(projectType, locationCity, selectStore.toString(), -1, sort);
            }
        });
    }

    /**
     * Returns the field itself rather than a copy, so the adapter and the click handler above both
     * work on sortBeanList.
     */
    public List<SortBean> getSecondList() {
        SortBean sortBean1 = new SortBean("系统推荐", false);
        SortBean sortBean2 = new SortBean("销量最高", false);
        SortBean sortBean3 = new SortBean("距离最近", false);
        sortBeanList.add(sortBean1);
        sortBeanList.add(sortBean2);
        sortBeanList.add(sortBean3);
        return sortBeanList;
    }

    public void setOnContent() {
        // Inflated with no parent because DropDownMenu takes this view as its content area under
        // the tabs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_doorservice_content, null);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh);
        nodataLv = view.findViewById(R.id.no_data);
        // Nothing in initViews queries projects directly. The first load comes from this automatic
        // refresh, which reaches the refresh listener registered further down.
        refreshLayout.autoRefresh();
        // Load-more is off, so each query replaces the whole list.
        refreshLayout.setEnableLoadmore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        doorToDoorItemAdapter = new DoorToDoorItemAdapter(projectList, mContext);
        recyclerView.setAdapter(doorToDoorItemAdapter);
        // Needs headers and both popup views to be ready, which is why setonMenu runs first.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied before the query, so the screen stays empty until
                // onProjectSuccess refills it.
                projectList.clear();
                doorToDoorItemAdapter.notifyDataSetChanged();
                StringBuilder selectStore = new StringBuilder();
                for (int i = 0; i < selectStoreList.size(); i++) {
                    String s = selectStoreList.get(i);
                    if (i == selectStoreList.size() - 1) {
                        selectStore.append(s);
                    } else {
                        selectStore.append(s + ",");
                    }
                }
                mPresenter.onGetProject(projectType, locationCity, selectStore.toString(), -1, sort);
            }
        });
        doorToDoorItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped project goes to ProjectDetailsActivity as a Parcelable under the
                // "projectBean" key.
                ProjectBean projectBean = projectList.get(position);
                Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("projectBean", projectBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty: loading starts in initViews and in the automatic refresh.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected DoorServicePresenter onCreatePresenter() {
        return new DoorServicePresenter(mContext);
    }

    @Override
    public void onGetShopSuccess(List<ShopDetailsBean> list) {
        // Appends without clearing first, so a second shop reply would add every shop again. Each
        // new shop starts unselected.
        for (ShopDetailsBean shopDetailsBean : list) {
            ShopSelectBean shopSelectBean = new ShopSelectBean();
            shopSelectBean.setSelectFlag(false);
            shopSelectBean.setId(shopDetailsBean.getId());
            shopSelectBean.setName(shopDetailsBean.getName());
            shopList.add(shopSelectBean);
        }
        technicianPopupItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProjectSuccess(List<ProjectBean> list) {
        // Clear and then addAll replace the list contents on each reply.
        projectList.clear();
        if (dialog != null) {
            dialog.dismiss();
        }
        // An empty result hides the refresh layout, so pull to refresh cannot be reached while the
        // no-data view shows. A later filter change still queries and brings the list back.
        if (list.size() == 0) {
            nodataLv.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            nodataLv.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        projectList.addAll(list);
        doorToDoorItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMassageCategorySuccess(List<DictListByTypeBean> list) {
        // Rebuilds the strip with a selected "全部项目" entry first, then one unselected entry per
        // category, using the category label as its title.
        listTop.clear();
        DoorServiceBean doorServiceBeanInit = new DoorServiceBean();
        doorServiceBeanInit.setTitle("全部项目");
        doorServiceBeanInit.setSelectFlag(true);
        listTop.add(doorServiceBeanInit);
        for (DictListByTypeBean bean : list) {
            DoorServiceBean doorServiceBean = new DoorServiceBean();
            doorServiceBean.setTitle(bean.getLabel());
            doorServiceBean.setSelectFlag(false);
            doorServiceBean.setRemarks(bean.getRemarks());
            listTop.add(doorServiceBean);
        }
        topadapter.notifyDataSetChanged();
    }

    /**
     * Only clears the loading state, so the rows shown stay on screen (none after a pull to
     * refresh, which has cleared them).
     */
    @Override
    public void onFail(int code) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

}
