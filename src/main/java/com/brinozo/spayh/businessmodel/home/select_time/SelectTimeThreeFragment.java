/*
 * Shows the third day's start hours as a four-column grid and lets the user pick one free slot.
 * newInstance stores the date and slot list in the fragment arguments. initViews reads them back
 * and shows the no-data view for an empty list, and updateViews builds the grid and its click
 * handler. A pick clears every mark on this page, marks the tapped slot, writes date and hour into
 * the host's selectTime and asks the host to clear the first and second days. setSelectFalse lets
 * the host clear this page.
 */
package com.brinozo.spayh.businessmodel.home.select_time;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.SelectTimeItemAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.SelectTimeBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeThreeFragment extends BaseFragment {


    /**
     * Null until updateViews runs; setSelectFalse relies on that to skip work.
     */
    SelectTimeItemAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String date;

    @BindView(R.id.nodata_lv)
    LinearLayout nodataLv;
    SelectTimeBean selectbean;
    List<SelectTimeBean> list = new ArrayList<>();

    /**
     * The list must be an ArrayList at run time for this cast to pass, and its items go into the
     * Bundle as Parcelables; onSuccess passes ArrayLists.
     */
    public static SelectTimeThreeFragment newInstance(String date,List<SelectTimeBean> list) {

        SelectTimeThreeFragment fragment = new SelectTimeThreeFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putParcelableArrayList("listTimes", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        date = getArguments().getString("date");
        list = getArguments().getParcelableArrayList("listTimes");
        // An empty day hides the grid; updateViews still attaches an adapter with no items.
        if (list.size() == 0) {
            nodataLv.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }

    }

    @Override
    protected void updateViews() {

        // The cast ties this fragment to SelectTimeActivity as host; any other host throws
        // ClassCastException.
        SelectTimeActivity parentActivity = (SelectTimeActivity) getActivity();
        // Four slots per row, e.g. 6 hours fill rows of 4 and 2.
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
        adapter = new SelectTimeItemAdapter(list, mContext);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a free (state 2) slot can be chosen; a tap on another changes nothing.
                if (list.get(position).getStateFlag() != 2) {
                    return;
                }
                // Clearing every mark first leaves at most one marked slot on this page.
                for (SelectTimeBean bean : list) {
                    bean.setSelectFlag(false);
                }

                selectbean = list.get(position);
                if (selectbean.getStateFlag() == 2) {
                    selectbean.setSelectFlag(true);
                }
                list.set(position, selectbean);
                adapter.notifyDataSetChanged();
                // For a date string D and slot time T this stores "D T".
                parentActivity.selectTime = date+" "+selectbean.getTime();

                // Clears the other two days so the marks on screen match the single value in
                // selectTime.
                parentActivity.setOne();
                parentActivity.setTwo();

            }
        });

    }

    /**
     * Does nothing until updateViews has created the adapter.
     */
    public void setSelectFalse() {
        if (adapter != null) {
            for (SelectTimeBean bean : list) {
                bean.setSelectFlag(false);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_select_time;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

}
