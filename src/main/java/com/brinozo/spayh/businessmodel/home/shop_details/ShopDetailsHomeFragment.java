/*
 * Builds a shop's home tab from the ShopContentBean in the arguments, with no network request: a
 * one-row grid of at most five technicians and a non-scrolling list of all the shop's projects.
 * Taps on either list depend on the parent ShopDetailsActivity's shopTechType. Each tap either
 * opens a details screen or posts the chosen bean over EventBus and finishes the parent. The
 * "select all" text switches the parent's pager to its technician page. Both click handlers look
 * items up by position in the bean's own lists.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.ShopDetailsHomeTopItemAdapter;
import com.brinozo.spayh.adapter.ShopDetailsProjectItemAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.bean.ShopContentBean;
import com.brinozo.spayh.businessmodel.home.TechnicianDetails2Activity;
import com.brinozo.spayh.businessmodel.home.project_details.ProjectDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 店铺详情
 */
public class ShopDetailsHomeFragment extends BaseFragment {


    @BindView(R.id.select_all_tv)
    TextView selectAllTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.project_rlv)
    RecyclerView projectRlv;
    ShopDetailsHomeTopItemAdapter adapter;
    ShopDetailsProjectItemAdapter shopDetailsProjectItemAdapter;
    String merchantId;
    /**
     * Read from the arguments in initViews; when it is null, neither RecyclerView gets a layout
     * manager or adapter.
     */
    ShopContentBean shopContentBean;

    /**
     * Stores the id and the bean under "merchantId" and "shopContentBean" so initViews can read
     * them back.
     */
    public static ShopDetailsHomeFragment newInstance(String merchantId,ShopContentBean shopContentBean) {
        ShopDetailsHomeFragment fragment = new ShopDetailsHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        bundle.putParcelable("shopContentBean",shopContentBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop_details_home;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        merchantId = getArguments().getString("merchantId");
        shopContentBean = getArguments().getParcelable("shopContentBean");
        // The cast works only when this fragment is inside ShopDetailsActivity; the final local
        // lets both click listeners read shopTechType and call finish.
        final ShopDetailsActivity parentActivity = (ShopDetailsActivity) getActivity();
        if(shopContentBean != null){
            if(shopContentBean.getMechanicList() != null && shopContentBean.getMechanicList().size() >0){
                List<HomeBean.MechanicListBean> list = new ArrayList<>();
                // Copies at most the first five technicians, matching the five grid columns below
                // so they fill one row; eight technicians give entries 0 to 4, and three are
                // copied whole.
                if(shopContentBean.getMechanicList().size() > 5){
                    for (int i = 0; i < 5; i++) {
                        list.add(shopContentBean.getMechanicList().get(i));
                    }
                }else{
                    list.addAll(shopContentBean.getMechanicList());
                }
                recyclerview.setHasFixedSize(true);
                // Nested scrolling is off for both lists; the project list also refuses vertical
                // scrolling through its layout manager below.
                recyclerview.setNestedScrollingEnabled(false);
                recyclerview.setLayoutManager(new GridLayoutManager(mContext,5));
                adapter = new ShopDetailsHomeTopItemAdapter(list,mContext);
                recyclerview.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //1项目，2技师
                        if(parentActivity.shopTechType == 1){
                            // Indexes the full mechanic list, which agrees with the grid because
                            // the grid shows its first entries in the same order.
                            HomeBean.MechanicListBean bean = shopContentBean.getMechanicList().get(position);
                            // With type 1, the chosen technician goes back over EventBus and the
                            // shop screen closes.
                            EventBus.getDefault().post(bean);
                            parentActivity.finish();
                        }else if(parentActivity.shopTechType == 2){
                            HomeBean.MechanicListBean bean = shopContentBean.getMechanicList().get(position);
                            Intent intent = new Intent(mContext, TechnicianDetails2Activity.class);
                            Bundle b = new Bundle();
                            b.putParcelable("bean",bean);
                            intent.putExtras(b);
                            startActivity(intent);
                        }

                    }
                });
            }
            if(shopContentBean.getMassageItemList() != null && shopContentBean.getMassageItemList().size() > 0){
                projectRlv.setHasFixedSize(true);
                projectRlv.setNestedScrollingEnabled(false);
                // Returning false from canScrollVertically stops this RecyclerView from scrolling
                // on its own.
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        //禁止垂直滑动
                        return false;
                    }
                };
                projectRlv.setLayoutManager(mLayoutManager);
                // The adapter works on the bean's own project list and receives the shop name
                // through setShopName.
                shopDetailsProjectItemAdapter = new ShopDetailsProjectItemAdapter(shopContentBean.getMassageItemList(),mContext);
                shopDetailsProjectItemAdapter.setShopName(shopContentBean.getName());
                projectRlv.setAdapter(shopDetailsProjectItemAdapter);
                shopDetailsProjectItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //1项目，2技师
                        if(parentActivity.shopTechType == 1){
                            ProjectBean bean = shopContentBean.getMassageItemList().get(position);
                            // Both branches set companyId to this shop's merchantId before the
                            // bean leaves this screen.
                            bean.setCompanyId(merchantId);
                            Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                            Bundle b = new Bundle();
                            b.putParcelable("projectBean",bean);
                            b.putString("typeFlag","1");
                            intent.putExtras(b);
                            startActivity(intent);
                        }else if(parentActivity.shopTechType == 2){
                            ProjectBean bean = shopContentBean.getMassageItemList().get(position);
                            bean.setCompanyId(merchantId);
                            // With type 2, the project goes back over EventBus and the shop screen
                            // closes.
                            EventBus.getDefault().post(bean);
                            parentActivity.finish();
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the parent to show its technician page at index 1, which holds the full list that the
     * grid above shortens.
     */
    @OnClick(R.id.select_all_tv)
    public void onViewClicked() {
        ShopDetailsActivity parentActivity = (ShopDetailsActivity) getActivity();
        parentActivity.JumpTechnician();
    }

    @Override
    protected void updateViews() {

    }
}
