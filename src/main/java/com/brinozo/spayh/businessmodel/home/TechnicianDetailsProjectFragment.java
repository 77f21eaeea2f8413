/*
 * Lists a technician's projects with a single choice. initViews binds the list and click handler,
 * then asks the presenter for the projects of the mechanicId argument. onDataSuccess refills the
 * shared projectList and toggles the empty view. A tap clears every checkFlag, sets the tapped one
 * and stores that bean in the host activity's selectProjectBean field, under either details
 * activity.
 */
package com.brinozo.spayh.businessmodel.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.TechnicianDetailsProjectItemAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.businessmodel.contract.TechnicianProjectContract;
import com.brinozo.spayh.businessmodel.presenter.TechnicianProjectPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The projects of a technician; a tap picks one and hands it to the hosting details screen as its
 * selectProjectBean.
 */
public class TechnicianDetailsProjectFragment extends BaseFragment<TechnicianProjectPresenter> implements TechnicianProjectContract.shopDetailsView {

    RecyclerView recyclerview;
    LinearLayout nodataLv;

    TechnicianDetailsProjectItemAdapter adapter;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    List<ProjectBean> projectList = new ArrayList<>();

    /**
     * mechanicId goes into the arguments, where it survives fragment recreation, and initViews
     * reads it back.
     */
    public static TechnicianDetailsProjectFragment newInstance(String mechanicId) {
        TechnicianDetailsProjectFragment fragment = new TechnicianDetailsProjectFragment();
        Bundle args = new Bundle();
        args.putString("mechanicId", mechanicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_technician_details_project;
    }

    @Override
    protected TechnicianProjectPresenter onCreatePresenter() {
        return new TechnicianProjectPresenter(mContext);
    }

    @Override
    protected void initViews() {
        recyclerview = mRootView.findViewById(R.id.recyclerview);
        nodataLv = mRootView.findViewById(R.id.nodata_lv);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TechnicianDetailsProjectItemAdapter(projectList, mContext);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Clearing every flag first keeps at most one project checked.
                for (ProjectBean bean : projectList) {
                    bean.setCheckFlag(false);
                }
                ProjectBean projectBean = projectList.get(position);
                projectBean.setCheckFlag(true);
                adapter.notifyDataSetChanged();
                // Only these two hosts receive the choice; under any other activity the item shows
                // as checked but is not stored.
                if (getActivity() instanceof TechnicianDetails2Activity) {
                    ((TechnicianDetails2Activity) getActivity()).selectProjectBean = projectBean;
                } else if (getActivity() instanceof TechnicianDetailsActivity) {
                    ((TechnicianDetailsActivity) getActivity()).selectProjectBean = projectBean;
                }
            }
        });
        // Requires the fragment to come from newInstance, which sets the arguments.
        mPresenter.onGetData(getArguments().getString("mechanicId"));
    }

    @Override
    protected void updateViews() {
    }

    @Override
    public void onDataSuccess(List<ProjectBean> data) {
        // Clearing first means a null result empties the list and shows the no-data view.
        projectList.clear();
        if (data != null) {
            projectList.addAll(data);
        }
        nodataLv.setVisibility(projectList.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failure leaves the list and the no-data view as they were.
     */
    @Override
    public void onFail(int code) {
    }
}
