/*
 * Lets the user choose WeChat, Alipay or balance to pay an order whose id and amount come from
 * intent extras, then carries out the payment. Tapping confirm shows a loading dialog and asks the
 * presenter for payment data for the chosen type. onSuccess then hands the returned string to
 * WXPay, or to Alipay on a worker thread, or, for balance, treats the order as paid. Each success
 * path shows a toast, posts an OrderSucessEventBus with success true, finishes, and opens
 * OrderDetailsActivity with the order id. The type field links the selection, the request and the
 * routing of the result.
 */
package com.brinozo.spayh.businessmodel.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.eventbus.OrderSucessEventBus;
import com.brinozo.spayh.businessmodel.contract.OrderPayContract;
import com.brinozo.spayh.businessmodel.order.OrderDetailsActivity;
import com.brinozo.spayh.businessmodel.presenter.OrderPayPresenter;
import com.brinozo.spayh.pay.alipay.PayResult;
import com.brinozo.spayh.pay.weixin.WXPay;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.MyToast;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单支付，支付成功进入订单详情页面
 */


public class OrderPayActivity extends BaseActivity<OrderPayPresenter> implements OrderPayContract.orderPayView {

    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.weixin_img)
    ImageView weixinImg;
    @BindView(R.id.weixin_lv)
    LinearLayout weixinLv;
    @BindView(R.id.zfb_img)
    ImageView zfbImg;
    @BindView(R.id.zfb_lv)
    LinearLayout zfbLv;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.balance_img)
    ImageView balanceImg;


    private int type = 0;//0/1/2：微信/支付宝/余额
    /**
     * Displayed exactly as passed with a currency suffix, so "12.50" shows as "12.50元".
     */
    String money;
    //订单id
    String orderId;
    /**
     * A new dialog is created on every confirm tap; onSuccess and onFail dismiss it.
     */
    ZLoadingDialog dialog;

    @Override
    protected OrderPayPresenter onCreatePresenter() {
        return new OrderPayPresenter(mContext);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.order_text25));
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // The same id is sent to the presenter and then passed on to the details screen.
        orderId = getIntent().getStringExtra("orderId");

        money = getIntent().getStringExtra("money");
        moneyTv.setText(money + "元");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.weixin_lv, R.id.zfb_lv, R.id.balance_lv,R.id.sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure_tv:
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                // type is only ever set to 0, 1 or 2 (its default or the cases below), so one
                // branch always runs; each branch passes type so that the presenter can return
                // data for that payment method.
                if (type==0){
                    mPresenter.onGetData(orderId,type);
                }else if (type==1){
                    mPresenter.onGetData(orderId,type);
                }else if (type==2){
                    mPresenter.onGetData(orderId,type);
                }

                break;
            case R.id.weixin_lv:
                weixinImg.setImageResource(R.mipmap.cz_on);
                zfbImg.setImageResource(R.mipmap.cz_off);
                balanceImg.setImageResource(R.mipmap.cz_off);
                type = 0;
                break;
            case R.id.zfb_lv:
                weixinImg.setImageResource(R.mipmap.cz_off);
                balanceImg.setImageResource(R.mipmap.cz_off);
                zfbImg.setImageResource(R.mipmap.cz_on);
                type = 1;
                break;
            case R.id.balance_lv:
                weixinImg.setImageResource(R.mipmap.cz_off);
                balanceImg.setImageResource(R.mipmap.cz_on);
                zfbImg.setImageResource(R.mipmap.cz_off);
                type = 2;
                break;
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the result goes
     * back through mHandler because the follow-up toast, finish and startActivity must happen on
     * the main thread.
     */
    private void aliPay(final String data) {
        Log.i("aaaa", "aliPay: 支付宝订单信息" + data);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(data, true);

                // The what value lets handleMessage recognise this message as an Alipay result.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The value only has to match the case in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // obj holds the map returned by payV2, which is why the unchecked cast holds.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Log.i("aaa", "handleMessage: " + resultStatus + "***" + resultInfo);
                    // TextUtils.equals also accepts a null status; any status other than "9000",
                    // null included, goes to the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MyToast.s(mContext, "支付成功");
                        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
                        orderSucessEventBus.setSucess(true);
                        EventBus.getDefault().post(orderSucessEventBus);

                        // Finishing first takes this screen off the back stack, so pressing back
                        // on the details screen does not return to payment.
                        finish();
                        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                        intent.putExtra("id",orderId);
                        startActivity(intent);
                    } else {
                        MyToast.s(mContext, "支付失败");

                    }
                    break;
                }
            }
        }
    };


    /**
     * 微信支付
     *
     * @param data data
     */
    private void doWXPay(String data) {
        // 初始化微信支付相关数据
        WXPay.init(this, "YOUR_WX_APP_ID");
        // The success callback repeats the same event, finish and navigation steps as the Alipay
        // and balance paths.
        WXPay.getInstance().doPay(data, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                MyToast.s(mContext, "支付成功");
                OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
                orderSucessEventBus.setSucess(true);
                EventBus.getDefault().post(orderSucessEventBus);
                finish();
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("id",orderId);
                startActivity(intent);
            }

            @Override
            public void onError(int error_code) {
                // Codes other than 1, 2 and 3 show no message.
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

            @Override
            public void onCancel() {
                MyToast.s(mContext, "支付取消");
            }
        });
    }


    @Override
    public void onSuccess(String data) {
        // The dialog is closed before routing, because the WeChat and Alipay steps show their own
        // screens.
        if (dialog!=null)dialog.dismiss();
        if (type==0){
            doWXPay(data);
        }else if (type==1){
            aliPay(data);
        }else if (type==2){
            // Balance payment has no SDK step: a successful presenter response already counts as
            // paid, and data is not used.
            MyToast.s(mContext,"支付成功");
            OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
            orderSucessEventBus.setSucess(true);
            EventBus.getDefault().post(orderSucessEventBus);
            finish();
            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
            intent.putExtra("id",orderId);
            startActivity(intent);
        }

    }

    @Override
    public void onFail() {
        // Only the dialog is closed; the selected type is kept, so confirm can be tapped again to
        // retry.
        if (dialog!=null)dialog.dismiss();
    }

}
