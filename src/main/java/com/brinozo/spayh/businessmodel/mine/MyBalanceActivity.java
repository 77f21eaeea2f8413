/*
 * Shows the user's balance and a grid of recharge amounts, and lets the user pick WeChat or Alipay
 * before paying. initViews asks the presenter for the amounts and the balance, and the answers
 * come back through onDataSuccess and onBalancceSuccess. Tapping the add button sends the selected
 * amount and channel to the presenter. Its onRechargeSuccess reply hands the order string to
 * either the WeChat helper or Alipay's PayTask. Alipay's result is produced on a worker thread and
 * posted to mHandler, which shows a toast and closes the screen on success.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.MyBalanceItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.RechargeBean;
import com.brinozo.spayh.businessmodel.contract.MyBalanceContract;
import com.brinozo.spayh.businessmodel.presenter.MyBalancePresenter;
import com.brinozo.spayh.pay.alipay.PayResult;
import com.brinozo.spayh.pay.weixin.WXPay;
import com.brinozo.spayh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyBalanceActivity extends BaseActivity<MyBalancePresenter> implements MyBalanceContract.myBalanceView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.weixin_img)
    ImageView weixinImg;
    @BindView(R.id.weixin_lv)
    LinearLayout weixinLv;
    @BindView(R.id.zfb_img)
    ImageView zfbImg;
    @BindView(R.id.zfb_lv)
    LinearLayout zfbLv;
    @BindView(R.id.add_tv)
    TextView addTv;
    /**
     * Backing rows for the grid. This same list object is passed to the adapter and refilled in
     * place, and each row's selected flag marks the amount to recharge.
     */
    List<RechargeBean> list = new ArrayList<>();
    MyBalanceItemAdapter adapter;

    private static final int SDK_PAY_FLAG = 1;
    private int type = 0;//0是微信   1是支付宝

    /**
     * Created with the activity on the main thread, so handleMessage runs there and may show
     * toasts and call finish.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("aaa", "handleMessage: "+resultStatus+"***"+resultInfo);
                    // Any other status is shown as a failure and the screen stays open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        MyToast.s(mContext, "支付成功");
                        finish();
                    } else {
                        MyToast.s(mContext, "支付失败");
                    }
                    break;
                }
            }
        }
    };


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_balance;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_balance_text06), true, mContext.getResources().getString(R.string.mine_balance_text08));
        mPresenter.onGetData();
        mPresenter.onGetBalance();

        toolbar.setBackgroundColor(Color.TRANSPARENT);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new MyBalanceItemAdapter(list, mContext);
        recyclerview.setAdapter(adapter);
        // Single selection: every row is cleared before the tapped one is flagged, so exactly one
        // amount is selected after any tap. For example, tapping row 2 and then row 0 leaves only
        // row 0 flagged.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (RechargeBean rechargeBean : list) {
                    rechargeBean.setSelectedFlag(false);
                }
                list.get(position).setSelectedFlag(true);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected MyBalancePresenter onCreatePresenter() {
        return new MyBalancePresenter(mContext);
    }

    @OnClick({R.id.right_text, R.id.weixin_lv, R.id.zfb_lv, R.id.add_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                startActivity(new Intent(mContext, BalanceBillActivity.class));
                break;
            // The two icons act as a radio pair, with one always on and the other off after either
            // tap.
            case R.id.weixin_lv:
                weixinImg.setImageResource(R.mipmap.cz_on);
                zfbImg.setImageResource(R.mipmap.cz_off);
                type = 0;
                break;
            case R.id.zfb_lv:
                weixinImg.setImageResource(R.mipmap.cz_off);
                zfbImg.setImageResource(R.mipmap.cz_on);
                type = 1;
                break;
            case R.id.add_tv:
                // If several rows were flagged, the last one wins. With none flagged, a prompt
                // toast is shown and nothing is sent.
                RechargeBean bean = null;
                for (RechargeBean rechargeBean : list) {
                    if (rechargeBean.isSelectedFlag()) {
                        bean = rechargeBean;
                    }
                }
                if (bean != null) {
                    rechargeType = type;
                    mPresenter.onRecharge(bean.getAmount(), bean.getId(), type);
                } else {
                    MyToast.s(mContext.getResources().getString(R.string.home_text34));
                }
                break;
        }
    }

    /**
     * Replaces the rows instead of appending, so a repeated fetch does not duplicate amounts, and
     * any earlier selection goes with the old rows.
     */
    @Override
    public void onDataSuccess(List<RechargeBean> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int code) {

    }

    /**
     * The channel the recharge was asked for, whatever is picked while the answer is on its way.
     */
    private int rechargeType;

    /**
     * The reply is an order string for the SDK chosen by rechargeType. A value other than 0 or 1
     * would be ignored, though the shown code only ever sets those two.
     */
    @Override
    public void onRechargeSuccess(String str) {
        if (rechargeType == 0) {
            doWXPay(str);
        } else if (rechargeType == 1) {
            aliPay(str);
        }
    }

    @Override
    public void onBalancceSuccess(String str) {
        // The amount is shown as given with the yuan sign appended; for example "12.50" becomes
        // "12.50元".
        balanceTv.setText(str + "元");
    }

    private void aliPay(final String dataAlipay) {
        Log.i("aaaa", "aliPay: 支付宝订单信息"+dataAlipay);
        // payV2 blocks until the Alipay flow ends, so it cannot run on the UI thread. Its result
        // map is handed back in an SDK_PAY_FLAG message instead of touching views from this
        // thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MyBalanceActivity.this);
                Map<String, String> result = alipay.payV2(dataAlipay, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在后台线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void doWXPay(String payData) {
        String id = "YOUR_WX_APP_ID";
        // The WeChat helper is initialised on every payment, immediately before doPay uses its
        // singleton.
        WXPay.init(this, id);

        WXPay.getInstance().doPay(payData, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                MyToast.s(mContext, "支付成功");
                finish();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 each get their own toast. Any other code shows nothing, and the
                // screen stays open for another try.
                switch (error_code) {
                    case 1:
                        MyToast.s(mContext, "未安装微信或微信版本过低");
                        break;
                    case 2:
                        MyToast.s(mContext, "参数错误");
                        break;
                    case 3:
                        MyToast.s(mContext, "支付失败");
                        break;
                }
            }

            // A cancel leaves the screen open so another amount or channel can be tried.
            @Override
            public void onCancel() {
                MyToast.s(mContext, "支付取消");
            }
        });

    }

}
