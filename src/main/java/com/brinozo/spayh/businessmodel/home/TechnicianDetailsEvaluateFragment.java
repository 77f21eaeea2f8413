/*
 * Lists the reviews of one mechanic, named by the mechanicId argument, with a row of four type
 * filters, a grid of tag filters and a paged list. initViews asks the presenter for the counts,
 * answered in onCommentSuccess, which fills the type and tag lists. It also asks for the first
 * page, answered in onSuccess. Each request sends the current kind, biaoqian, size and skip
 * fields: a filter change resets skip to 0, and load-more adds size to it. onSuccess replaces the
 * list when skip is 0 and appends otherwise, so skip must be set before each request.
 */
package com.brinozo.spayh.businessmodel.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.TechnicianDetailsEaluteContentItemAdapter;
import com.brinozo.spayh.adapter.TechnicianDetailsEvaluteBiaoqianItemAdapter;
import com.brinozo.spayh.adapter.TechnicnalDetailsEvaluteTypeItemAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.AddEvaluateBean;
import com.brinozo.spayh.bean.CommentContentBean;
import com.brinozo.spayh.bean.CommentNumsDataBean;
import com.brinozo.spayh.bean.EvaluateTypeBean;
import com.brinozo.spayh.businessmodel.contract.TechnicianDetailsEvaluteContract;
import com.brinozo.spayh.businessmodel.presenter.TechnicianDetailsEvalutePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TechnicianDetailsEvaluateFragment extends BaseFragment<TechnicianDetailsEvalutePresenter> implements TechnicianDetailsEvaluteContract.evaluteListView {

    TechnicianDetailsEaluteContentItemAdapter technicianDetailsEaluteContentItemAdapter;
    @BindView(R.id.type_rlv)
    RecyclerView typeRlv;
    @BindView(R.id.biaoqian_rlv)
    RecyclerView biaoqianRlv;
    TechnicianDetailsEvaluteBiaoqianItemAdapter technicianDetailsEvaluteBiaoqianItemAdapter;
    @BindView(R.id.content_rlv)
    RecyclerView contentRlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    List<AddEvaluateBean> biaoqianList = new ArrayList<>();
    List<EvaluateTypeBean> typelist = new ArrayList<>();

    /**
     * The outer refresh layout passed to onRefresh. It stays null until that call, and onSuccess
     * finishes it only on a first-page result.
     */
    SmartRefreshLayout homeRefresh;
    TechnicnalDetailsEvaluteTypeItemAdapter technicnalDetailsEvaluteTypeItemAdapter;
    /**
     * The type filter sent with each request. It is null until a type is clicked, then "" for the
     * first entry or "1" to "3" for the others.
     */
    String kind = null;
    @BindView(R.id.nodata_lv)
    LinearLayout nodataLv;

    /**
     * The tag filter sent with each request, holding the name of the last tag clicked.
     */
    String biaoqian = "";
    List<CommentContentBean> contentList = new ArrayList<>();


    /**
     * Page size and the offset of the next page to request.
     */
    int size = 10;
    int skip = 0;

    String mechanicId;


    /**
     * The id travels in the argument Bundle and initViews reads it back, so the fragment must be
     * created through this method.
     */
    public static TechnicianDetailsEvaluateFragment newInstance(String mechanicId) {
        TechnicianDetailsEvaluateFragment fragment = new TechnicianDetailsEvaluateFragment();
        Bundle args = new Bundle();
        args.putString("mechanicId", mechanicId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        mechanicId = getArguments().getString("mechanicId");
        // Both requests go out together, and the type and tag lists stay empty until
        // onCommentSuccess fills them.
        mPresenter.onGetComment(mechanicId);

        mPresenter.onGetData(kind, biaoqian, mechanicId, size, skip);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        // Pull-to-refresh is off on this layout, so only load-more drives it. A full reload comes
        // through onRefresh instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Moves to the next page. With size 10 and skip 0, the first load-more asks from
                // 10 and the next from 20.
                skip = skip + size ;
                mPresenter.onGetData(kind, biaoqian, mechanicId, size, skip);
            }
        });

        LinearLayoutManager typelayoutManager = new LinearLayoutManager(mContext);
        typelayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Four columns, so all four type entries built in onCommentSuccess sit on one row.
        typeRlv.setLayoutManager(new GridLayoutManager(mContext, 4));
        technicnalDetailsEvaluteTypeItemAdapter = new TechnicnalDetailsEvaluteTypeItemAdapter(typelist, mContext);
        typeRlv.setAdapter(technicnalDetailsEvaluteTypeItemAdapter);
        technicnalDetailsEvaluteTypeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every entry is cleared before the clicked one is marked.
                for (EvaluateTypeBean evaluateTypeBean : typelist) {
                    evaluateTypeBean.setSelect(false);
                }
                EvaluateTypeBean evaluateTypeBean = typelist.get(position);
                evaluateTypeBean.setSelect(true);
                typelist.set(position, evaluateTypeBean);
                technicnalDetailsEvaluteTypeItemAdapter.notifyDataSetChanged();
                // Positions follow the order in which onCommentSuccess adds entries: total,
                // content, positive and negative counts. Position 0 sends an empty kind, and a
                // position above 3 would keep the previous kind.
                if (position == 0) {
                    kind="";
                } else if(position == 1){
                    kind = "1";
                }else if(position == 2){
                    kind = "2";
                }else if(position == 3){
                    kind = "3";
                }
                // A new filter starts over from the first page, so onSuccess will replace the
                // list.
                skip = 0;
                mPresenter.onGetData(kind, biaoqian, mechanicId, size, skip);
            }
        });

        GridLayoutManager biaoqianlayoutManager = new GridLayoutManager(mContext, 3);
        biaoqianRlv.setLayoutManager(biaoqianlayoutManager);
        technicianDetailsEvaluteBiaoqianItemAdapter = new TechnicianDetailsEvaluteBiaoqianItemAdapter(biaoqianList, mContext);
        biaoqianRlv.setAdapter(technicianDetailsEvaluteBiaoqianItemAdapter);
        technicianDetailsEvaluteBiaoqianItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (AddEvaluateBean evaluateTypeBean : biaoqianList) {
                    evaluateTypeBean.setSelect(false);
                }
                AddEvaluateBean evaluateTypeBean = biaoqianList.get(position);
                evaluateTypeBean.setSelect(true);
                biaoqianList.set(position, evaluateTypeBean);
                technicianDetailsEvaluteBiaoqianItemAdapter.notifyDataSetChanged();
                // Filters by the tag's name. The type filter in kind keeps its current value.
                biaoqian = evaluateTypeBean.getName();
                skip = 0;
                mPresenter.onGetData(kind, biaoqian, mechanicId, size, skip);
            }
        });

        LinearLayoutManager contentlayoutManager = new LinearLayoutManager(mContext);
        contentRlv.setLayoutManager(contentlayoutManager);
        technicianDetailsEaluteContentItemAdapter = new TechnicianDetailsEaluteContentItemAdapter(contentList, mContext);
        contentRlv.setAdapter(technicianDetailsEaluteContentItemAdapter);
        technicianDetailsEaluteContentItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like area reacts, and only its icon changes. No request is sent and
                // contentList is not updated.
                if (view.getId() == R.id.zan_lv) {
                    ImageView dianzan = view.findViewById(R.id.zan_img);
                    dianzan.setImageResource(R.mipmap.zan_true);
                }
            }
        });

    }

    /**
     * Reloads the first page with the current filters. The given layout is kept so onSuccess can
     * end its refresh animation.
     */
    public void onRefresh(SmartRefreshLayout refreshlayout) {
        skip = 0;
        this.homeRefresh = refreshlayout;
        mPresenter.onGetData(kind, biaoqian, mechanicId, size, skip);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_technician_details_evaluate;
    }

    @Override
    protected TechnicianDetailsEvalutePresenter onCreatePresenter() {
        return new TechnicianDetailsEvalutePresenter(mContext);
    }

    @Override
    protected void updateViews() {

    }


    @Override
    public void onSuccess(List<CommentContentBean> data) {
        // The empty view is chosen from the first page only. An empty later page leaves the list
        // showing and only ends the load-more.
        if (skip == 0) {
            contentList.clear();
            if (homeRefresh != null) {
                homeRefresh.finishRefresh();
            }
            if (data.size() > 0) {
                nodataLv.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                nodataLv.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore();
            }
        }
        contentList.addAll(data);
        technicianDetailsEaluteContentItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {

    }

    @Override
    public void onCommentSuccess(CommentNumsDataBean data,List<AddEvaluateBean> list) {
        // The first entry starts selected, matching the initial unfiltered request. Each label
        // shows its count, and the third argument carries the same count as text.
        EvaluateTypeBean evaluateTypeBean = new EvaluateTypeBean(true, "全部(" + data.getTotal() + ")", "" + data.getTotal());
        typelist.add(evaluateTypeBean);
        evaluateTypeBean = new EvaluateTypeBean(false, "有内容(" + data.getContent() + ")", "" + data.getContent());
        typelist.add(evaluateTypeBean);
        evaluateTypeBean = new EvaluateTypeBean(false, "好评(" + data.getPositive() + ")", "" + data.getPositive());
        typelist.add(evaluateTypeBean);
        evaluateTypeBean = new EvaluateTypeBean(false, "差评(" + data.getNegative() + ")", "" + data.getNegative());
        typelist.add(evaluateTypeBean);
        technicnalDetailsEvaluteTypeItemAdapter.notifyDataSetChanged();

        AddEvaluateBean evaluateBean;
        // With only optional digits, the count drops trailing zeros, so "5.0" becomes "5" and
        // "2.50" becomes "2.5". A nums value that is not a number makes parseDouble throw
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat("###################.###########");
        for (AddEvaluateBean addEvaluateBean : list) {
            evaluateBean = new AddEvaluateBean(false, addEvaluateBean.getName(),df.format(Double.parseDouble(addEvaluateBean.getNums())));
            biaoqianList.add(evaluateBean);
        }
        technicianDetailsEvaluteBiaoqianItemAdapter.notifyDataSetChanged();
    }
}
