/*
 * Lists technicians for one item and lets the user pick one. newInstance stores the item id in the
 * arguments. updateViews reads that id and the saved "lnglat" location, shows a loading dialog,
 * asks the presenter for the list and sets up the RecyclerView. The presenter answers through
 * onListTechnicianSuccess, which refills the list and toggles the empty view, or through onFail,
 * which only dismisses the dialog. A tap marks exactly one entry checked and hands it to the
 * hosting ProjectDetailsActivity.
 */
package com.brinozo.spayh.businessmodel.home.project_details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.TechnicianSelectItemAdapter;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.ProjectTechnicianContract;
import com.brinozo.spayh.businessmodel.presenter.ProjectTechnicianPresenter;
import com.brinozo.spayh.utils.CommonUtils;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectTechnicianFragment extends BaseFragment<ProjectTechnicianPresenter> implements ProjectTechnicianContract.technicianView{


    @BindView(R.id.no_data)
    LinearLayout nodataLv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter, so it is filled in place rather than replaced; the adapter shows
     * changes only after notifyDataSetChanged.
     */
    List<HomeBean.MechanicListBean> contentList = new ArrayList<>();
    TechnicianSelectItemAdapter adapter;

    ZLoadingDialog dialog;
    String itemId;
    public static SelectTechnicianFragment newInstance(String itemId) {
        SelectTechnicianFragment fragment = new SelectTechnicianFragment();
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_technician_details_project;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews() {
        itemId = getArguments().getString("itemId");
        // An empty string is sent when no location has been stored.
        String lnglat = BaseApplication.mSharedPrefConfigUtil.getString("lnglat", "");
        dialog = CommonUtils.getDialog(mContext,"正在查询");
        // onListTechnicianSuccess calls the adapter, so the answer must arrive after the adapter
        // below has been created.
        mPresenter.onGetListData(itemId,lnglat);

        // The cast requires ProjectDetailsActivity as host; any other host throws
        // ClassCastException here.
        ProjectDetailsActivity parentActivity = (ProjectDetailsActivity) getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TechnicianSelectItemAdapter(contentList,mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adp, View view, int position) {
                // Clearing every flag first keeps a single selection: tapping entry 2 after entry
                // 0 leaves only entry 2 checked, and the activity's mechanicListBean is
                // overwritten with entry 2.
                for (HomeBean.MechanicListBean listBean : contentList){
                    listBean.setCheckFlag(false);
                }
                HomeBean.MechanicListBean mechanicListBean = contentList.get(position);
                mechanicListBean.setCheckFlag(true);
                contentList.set(position,mechanicListBean);
                adp.notifyDataSetChanged();
                parentActivity.mechanicListBean = mechanicListBean;
            }
        });
    }

    @Override
    protected ProjectTechnicianPresenter onCreatePresenter() {
        return new ProjectTechnicianPresenter(mContext);
    }

    @Override
    public void onListTechnicianSuccess(List<HomeBean.MechanicListBean> list) {
        if (dialog!=null){
            dialog.dismiss();
        }
        // An empty result hides the list and shows the no-data view; the list is still cleared
        // below, so earlier entries disappear too.
        if (list.size()==0){
            nodataLv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            nodataLv.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        contentList.clear();
        contentList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int code) {
        if (dialog!=null){
            dialog.dismiss();
        }
    }

}
