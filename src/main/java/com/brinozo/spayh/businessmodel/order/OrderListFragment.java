/*
 * Shows a paged list of orders, filtered by a type integer passed through newInstance, with
 * pull-to-refresh, load-more and an empty-state panel. Refresh and load-more set the skip offset
 * and ask OrderPresenter for data; the presenter answers through the OrderContract.orderView
 * callbacks, which rebuild or extend list and finish the gesture. Taps on an item's buttons pick
 * an action from the order's status: open another screen, or show a DialogPopwindow whose confirm
 * button runs a delete, cancel or finish request chosen by typeFlag. After a successful action the
 * list reloads from offset 0.
 */
package com.brinozo.spayh.businessmodel.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.OrderListItemAdapter;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.bean.OrderListBean;
import com.brinozo.spayh.businessmodel.MainActivity;
import com.brinozo.spayh.businessmodel.contract.OrderContract;
import com.brinozo.spayh.businessmodel.home.OrderPayActivity;
import com.brinozo.spayh.businessmodel.presenter.OrderPresenter;
import com.brinozo.spayh.config.Constants;
import com.brinozo.spayh.popupwindow.DialogPopwindow;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderPresenter> implements OrderContract.orderView {


    /**
     * Assigned by OrderListFragment_ViewBinding from views in the layout returned by
     * attachLayoutRes.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.nodata_lv)
    LinearLayout nodataLv;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;

    /**
     * The type goes into the arguments bundle so initViews can read it back; -1 means no status
     * filter, and any other value is sent to the presenter as a string.
     */
    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * list holds every loaded order in display order and is passed to the adapter; click handlers
     * index it by adapter position, and each change to it is followed by notifyDataSetChanged.
     * skip is the offset of the page last requested.
     */
    OrderListItemAdapter adapter;
    List<OrderListBean> list = new ArrayList<>();
    int skip = 0, type;
    @BindView(R.id.con_tv)
    TextView nodataConTv;
    @BindView(R.id.order_tv)
    TextView nodataOrderTv;
    /**
     * The ZLoadingDialog from CommonUtils.getDialog for the latest delete, cancel or finish
     * request; it is dismissed when that request succeeds or fails.
     */
    ZLoadingDialog dialog;
    /**
     * Chooses what confirming the popup does: 1 deletes, 2 cancels, 3 finishes; set just before
     * each popup is shown.
     */
    private int typeFlag;
    DialogPopwindow dialogPopwindow;
    /**
     * Shared by every DialogPopwindow made here; it acts on orderItemBean as last set, so that
     * field must still point at the order the popup was shown for.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //确认
                case R.id.sure_tv:
                    //删除
                    if (typeFlag == 1) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text11));
                        mPresenter.onDelOrder(orderItemBean.getId());
                    }
                    //取消订单 弹窗
                    else if (typeFlag == 2) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text12));
                        mPresenter.onCancelOrder(orderItemBean.getId());
                    }
                    //结束服务
                    else if (typeFlag == 3) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                        mPresenter.onFinishOrder(orderItemBean.getId());
                    }
                    // The popup is dismissed after any confirm, including when typeFlag matches no
                    // branch and no request is sent.
                    dialogPopwindow.dismiss();
                    break;
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
            }
        }
    };

    @Override
    protected OrderPresenter onCreatePresenter() {
        return new OrderPresenter(mContext);
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_list;
    }


    @Override
    protected void initViews() {
        // getArguments returns null when the fragment was not created through newInstance, and
        // this line then throws.
        type = getArguments().getInt("type");

        // Loading starts automatically only when the value stored under the key "id " passes
        // CheckUtils.checkStringNoNull; otherwise the list stays empty until the user pulls down.
        if (CheckUtils.checkStringNoNull(BaseApplication.mSharedPrefConfigUtil.getString("id ", ""))) {
            refresh.autoRefresh();
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderListItemAdapter(list, mContext);
        recyclerview.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at offset 0, so onGetOrderListSuccess replaces the list
                // rather than appending.
                skip = 0;
                // With type -1 an empty filter is sent; type 4, for example, is sent as "4".
                if (type == -1) {
                    mPresenter.onOrderListData(skip, "");
                } else {
                    mPresenter.onOrderListData(skip, "" + type);
                }
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances by one page before asking: with Constants.SIZE as S, the second
                // load-more after a refresh requests offset 2S.
                skip += Constants.SIZE;
                if (type == -1) {
                    mPresenter.onOrderListData(skip, "");
                } else {
                    mPresenter.onOrderListData(skip, "" + type);
                }
            }
        });
        /**
         * 条目点击
         */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean bean = list.get(position);
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored in a field rather than a local because the popup's confirm handler and
                // onCancelFeeSuccess read it later.
                orderItemBean = list.get(position);
                switch (view.getId()) {
                    // Status picks the action: 0, 1 or 2 open the details screen, -2 or a
                    // commented 4 ask to delete, an uncommented 4 opens AddEvaluateActivity; any
                    // other status, such as 3, does nothing here.
                    case R.id.del_tv:
                        if (orderItemBean.getStatus() == 0 || orderItemBean.getStatus() == 1) {
                            OrderListBean bean = list.get(position);
                            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                            intent.putExtra("id", bean.getId());
                            startActivity(intent);
                        }
                        //删除订单
                        else if (orderItemBean.getStatus() == -2 || (orderItemBean.getStatus() == 4 && orderItemBean.isComment())) {
                            typeFlag = 1;
                            dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                                    mContext.getResources().getString(R.string.home_text30),
                                    mContext.getResources().getString(R.string.cancel),
                                    mContext.getResources().getString(R.string.home_text06));
                            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        }
                        //未评论
                        else if (orderItemBean.getStatus() == 4 && !orderItemBean.isComment()) {
                            Intent intent = new Intent(mContext, AddEvaluateActivity.class);
                            Bundle bundle = new Bundle();
                            // The order itself travels as a Parcelable, so OrderListBean must
                            // implement Parcelable.
                            bundle.putParcelable("mechanicInfo", orderItemBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (orderItemBean.getStatus() == 2) {
                            OrderListBean bean = list.get(position);
                            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                            intent.putExtra("id", bean.getId());
                            startActivity(intent);
                        }
                        break;
                    // Status 0 opens payment with the amount turned into a string, 4 or -2 opens
                    // SubscribeDetailsActivity, and 3 asks to finish the service; other statuses
                    // do nothing.
                    case R.id.order_one_tv:
                        //待支付
                        if (orderItemBean.getStatus() == 0) {
                            Intent intent = new Intent(mContext, OrderPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderItemBean.getId());
                            bundle.putString("money", "" + orderItemBean.getAmount());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        //预约详情
                        else if (orderItemBean.getStatus() == 4 || orderItemBean.getStatus() == -2) {
                            Intent intent = new Intent(mContext, SubscribeDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderItemBean.getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        //进行中，结束服务
                        else if (orderItemBean.getStatus() == 3) {
                            typeFlag = 3;
                            dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text31),
                                    mContext.getResources().getString(R.string.cancel),
                                    mContext.getResources().getString(R.string.home_text06));
                            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        }
                        break;
                }
            }
        });
        // The empty-state order button switches the host's tab with MainActivity.setSelect(1); the
        // cast throws if the fragment sits in any other activity.
        nodataOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).setSelect(1);
            }
        });
    }

    @Override
    protected void updateViews() {

    }

    @Override
    public void onGetOrderListSuccess(List<OrderListBean> data) {
        // skip == 0 means this answers a refresh or a reload after an action, so old rows are
        // dropped and the empty state is decided; any other value answers a load-more and only
        // appends.
        if (skip == 0) {
            list.clear();
            refresh.finishRefresh();
            if (data.size() == 0) {
                nodataLv.setVisibility(View.VISIBLE);
                // There is no default branch: for a type other than -1, 0, 1 or 4 the text and the
                // order button keep whatever state they had before.
                switch (type) {
                    case -1:
                        nodataConTv.setText("您当前没有订单信息");
                        nodataOrderTv.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        nodataConTv.setText("您当前没有待支付订单信息");
                        nodataOrderTv.setVisibility(View.GONE);
                        break;
                    case 1:
                        nodataConTv.setText("您当前没有待消费订单信息");
                        nodataOrderTv.setVisibility(View.GONE);
                        break;
                    case 4:
                        nodataConTv.setText("您当前没有已消费订单信息");
                        nodataOrderTv.setVisibility(View.GONE);
                        break;
                }
                recyclerview.setVisibility(View.GONE);
            } else {
                nodataLv.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            }
        } else {
            refresh.finishLoadmore();
        }
        // Appended after the clear above, so a refresh that returns 3 orders leaves exactly those
        // 3, while a load-more that returns none changes nothing.
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter type shadows the filter field: 0 marks a failed list request and any other
     * value a failed action.
     */
    @Override
    public void onFail(int type) {
        if (type == 0) {
            if (skip == 0) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadmore();
                // The failed page is asked for again on the next load-more.
                skip -= Constants.SIZE;
            }
        } else {
            // A failed action only closes the loading dialog; the list and typeFlag stay as they
            // were.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Reloads the first page with the current filter so the changed order shows its new state;
     * onGetOrderListSuccess then replaces the list.
     */
    @Override
    public void onDelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    /**
     * Same dismiss-and-reload as onDelSuccess.
     */
    @Override
    public void onCancelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    /**
     * Same dismiss-and-reload as onDelSuccess.
     */
    @Override
    public void onFinishSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    /**
     * The parameter type shadows the filter field; values up to 0 show the home_text29 prompt and
     * positive values the home_text33 one, and either way typeFlag 2 makes confirming cancel
     * orderItemBean.
     */
    @Override
    public void onCancelFeeSuccess(int type) {
        if (type <= 0) {
            typeFlag = 2;
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                    mContext.getResources().getString(R.string.home_text29),
                    mContext.getResources().getString(R.string.cancel),
                    mContext.getResources().getString(R.string.home_text06));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } else {
            typeFlag = 2;
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener,
                    mContext.getResources().getString(R.string.home_text33),
                    mContext.getResources().getString(R.string.cancel),
                    mContext.getResources().getString(R.string.home_text06));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The order the latest item button acted on; null until an item button is tapped.
     */
    OrderListBean orderItemBean;

    /**
     * Reloads from offset 0 with the current filter without the pull gesture; public so other code
     * can trigger it.
     */
    public void onRefreshData() {
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }
}
