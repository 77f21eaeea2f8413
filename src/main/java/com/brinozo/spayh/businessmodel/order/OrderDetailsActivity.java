/*
 * Shows one order fetched by id: initViews asks the presenter for the details, and onSuccess fills
 * the labels, the item log list, the two action buttons and, for some statuses, a countdown. The
 * buttons and the end of the countdown open a confirmation popup. Its confirm handler reads
 * typeFlag, which is set just before the popup is shown, to choose delete, cancel or finish on the
 * presenter. Each of those ends by posting an OrderSucessEventBus and closing the screen, and the
 * same event, received while registered, triggers a fresh load. Stored coordinates feed a map-app
 * chooser, and the merchant phone feeds a dialer popup.
 */
package com.brinozo.spayh.businessmodel.order;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.OrderDetailsInfoItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.OrderDetailsBean;
import com.brinozo.spayh.bean.eventbus.OrderSucessEventBus;
import com.brinozo.spayh.businessmodel.contract.OrderDetailsContract;
import com.brinozo.spayh.businessmodel.home.OrderPayActivity;
import com.brinozo.spayh.businessmodel.presenter.OrderDetailsPresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.popupwindow.DialogPopwindow;
import com.brinozo.spayh.utils.ActionSheetDialogUtils;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.DateUtils;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.view.CircleImageView;
import com.zyao89.view.zloading.ZLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static java.lang.Math.PI;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

/**
 * Acts as the view side of the details contract; each presenter callback first closes the loading
 * dialog if a confirm action opened one.
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.orderDetailsView {
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.technician_photo_img)
    CircleImageView technicianPhotoImg;
    @BindView(R.id.technician_name_tv)
    TextView technicianNameTv;
    @BindView(R.id.project_img)
    ImageView projectImg;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.project_length_tv)
    TextView projectLengthTv;
    @BindView(R.id.project_money_tv)
    TextView projectMoneyTv;
    @BindView(R.id.service_type_tv)
    TextView serviceTypeTv;
    @BindView(R.id.service_money_tv)
    TextView serviceMoneyTv;
    @BindView(R.id.dachefei_tv)
    TextView dachefeiTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.rever_time_tv)
    TextView reverTimeTv;
    @BindView(R.id.other_con_tv)
    TextView otherConTv;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_mobile_tv)
    TextView shopMobileTv;
    @BindView(R.id.order_btn_1)
    TextView orderbtn01;
    @BindView(R.id.order_btn_2)
    TextView orderbtn02;
    @BindView(R.id.address_details_tv)
    TextView addressDetailsTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.project_num_tv)
    TextView projectNumTv;
    @BindView(R.id.jishi_address_rl)
    RelativeLayout jishiAddressRl;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.cuidan_tv)
    TextView cuidanTv;
    /**
     * Order id from the "id" extra; every event-driven reload sends this same value again.
     */
    String id;
    /**
     * Last loaded details; null until the first onSuccess, which is why both action-button
     * handlers check it before use.
     */
    OrderDetailsBean orderDetails;
    /**
     * Loading dialog created only when a popup is confirmed, so during the first load it is still
     * null and the callbacks check it before dismissing.
     */
    ZLoadingDialog dialog;
    OrderDetailsInfoItemAdapter adapter;
    /**
     * Coordinates stored only for in-store orders, in the form "longitude,latitude"; while empty,
     * tapping the address shows a toast instead of the map chooser.
     */
    String lnglat="";
    /**
     * Destination name passed to both map apps.
     */
    String address="";
    /**
     * Holds whichever popup was shown last; the action, countdown and call popups all reuse this
     * field, so their listeners dismiss the current one.
     */
    DialogPopwindow dialogPopwindow;
    /**
     * Selects the presenter action on confirm: 1 deletes, 2 cancels, 3 finishes; it keeps its last
     * value until another path sets it.
     */
    private int typeFlag;
    @BindView(R.id.status_tv)
    TextView statusTv;
    /**
     * At most one timer runs, because countDown cancels the previous timer and onDestroy cancels
     * the last one.
     */
    CountDownTimer countDownTimer;
    @BindView(R.id.count_down_tv)
    TextView countDownTv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.order_text07));
        // A missing extra leaves id null, and that null is passed to the presenter unchanged.
        id = getIntent().getStringExtra("id");
        mPresenter.onGetDetailsData(id);
        // Registering lets onEvent reload this order whenever any screen posts an order-success
        // event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected OrderDetailsPresenter onCreatePresenter() {
        return new OrderDetailsPresenter(mContext);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onSuccess(OrderDetailsBean data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        orderDetails = data;
        // Each status sets the status label and decides which of the two buttons remain and what
        // they say; a reload starts again from both buttons shown.
        orderbtn01.setVisibility(View.VISIBLE);
        orderbtn02.setVisibility(View.VISIBLE);
        // Only the listed status values change the label. Any other value leaves the label as it
        // was and both buttons visible with their previous text. The 2.5 and 2.6 branches show
        // that status is compared as a fractional number. Example: status 1 sets label text33,
        // hides button 2 and titles button 1 with text28, and that button later opens the cancel
        // confirmation.
        if (data.getStatus() == 0) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text32));
            orderbtn01.setText(mContext.getResources().getString(R.string.order_text28));
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text27));

        } else if (data.getStatus() == 1) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text33));
            orderbtn02.setVisibility(View.GONE);
            orderbtn01.setText(mContext.getResources().getString(R.string.order_text28));
        } else if (data.getStatus() == 4) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text34));
            orderbtn01.setText(mContext.getResources().getString(R.string.order_text05));
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text06));
        } else if (data.getStatus() == -2) {
            statusTv.setText(mContext.getResources().getString(R.string.order_text31));
            orderbtn01.setText(mContext.getResources().getString(R.string.order_text05));
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text06));
        } else if (data.getStatus() == 3) {
            // Status 3 keeps only button 2, which asks to finish the order.
            statusTv.setText(mContext.getResources().getString(R.string.order_text35));
            orderbtn01.setVisibility(View.GONE);
            orderbtn02.setText(mContext.getResources().getString(R.string.order_text36));
        }else if(data.getStatus()==2){
            // For 2, 2.5 and 2.6 both action buttons are hidden, so none of the order actions can
            // be started here.
            statusTv.setText(mContext.getResources().getString(R.string.order_text39));
            orderbtn01.setVisibility(View.GONE);
            orderbtn02.setVisibility(View.GONE);
        }else if(data.getStatus()==2.5){
            statusTv.setText(mContext.getResources().getString(R.string.order_text44));
            orderbtn01.setVisibility(View.GONE);
            orderbtn02.setVisibility(View.GONE);
        }
        else if(data.getStatus()==2.6){
            statusTv.setText(mContext.getResources().getString(R.string.order_text45));
            orderbtn01.setVisibility(View.GONE);
            orderbtn02.setVisibility(View.GONE);
        }

        // The service type is compared as text and accepts both the "0" and "0.0" forms. Any other
        // value leaves the type label and address row unchanged.
        if (data.getServiceType().equals("0")||data.getServiceType().equals("0.0")) {
            serviceTypeTv.setText("技师上门");
            jishiAddressRl.setVisibility(View.GONE);

        } else if (data.getServiceType().equals("1")||data.getServiceType().equals("1.0")) {
            // Only this branch stores coordinates and address, which are what the address tap and
            // the map apps rely on.
            serviceTypeTv.setText("到店服务");
            jishiAddressRl.setVisibility(View.VISIBLE);
            lnglat=data.getMechanicPosition();
            address=data.getMechanicPositionName();
            addressDetailsTv.setText(address);
        }

        orderNumberTv.setText(data.getNo());
        // Image paths are joined to UrlAddress.URL before loading.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + data.getMechanic().getAvatar(), technicianPhotoImg);
        technicianNameTv.setText(data.getMechanic().getNickname());
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + data.getMassageItem().getPhoto(), projectImg);
        projectNameTv.setText(data.getMassageItem().getName());
        projectLengthTv.setText("时长:" + data.getMassageItem().getLength());
        projectMoneyTv.setText("¥" + data.getItemPrice());
        // The line total is the unit price times the item count shown below.
        serviceMoneyTv.setText("¥" + data.getItemPrice() * data.getItemNumber());
        totalMoneyTv.setText("¥" + data.getPayAmount());
        // When the fare check fails, the label shows ¥0 instead of the raw value.
        if (CheckUtils.checkStringNoNull(data.getFare())) {
            dachefeiTv.setText("¥" + data.getFare());
        } else {
            dachefeiTv.setText("¥0");
        }
        projectNumTv.setText("x" + data.getItemNumber());
        userNameTv.setText(data.getName());
        reverTimeTv.setText(data.getResvDate() + " " + data.getResvTime());
        otherConTv.setText(data.getRemarks());
        shopNameTv.setText(data.getMerchant().getName());
        shopMobileTv.setText(data.getMerchant().getPhone());
        // A countdown starts only for status 3 or 1, and only with a positive remaining count.
        // With 0 or less no timer starts, so the countdown label keeps whatever visibility it
        // already had.
        if(data.getStatus()==3){
            if(data.getCountdown()>0){
                countDown(data.getCountdown());
            }
        }else if(data.getStatus()==1){
            if(data.getCountdown()>0){
                countDown(data.getCountdown());
            }
            // Status 1 also reveals cuidan_tv, whose tap leads to the call confirmation.
            cuidanTv.setVisibility(View.VISIBLE);
        }

        // Each load builds a fresh layout manager and adapter from the order log list, replacing
        // the previous ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderDetailsInfoItemAdapter(data.getOrderLogList(), mContext);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Takes the remaining time in seconds. A value of 90 runs for 90000 ms and ticks every 1000
     * ms, each tick handing the remaining whole seconds to DateUtils.GetMinutes for display.
     */
    public void countDown(long time) {
        countDownTv.setVisibility(View.VISIBLE);
        // A reload replaces the running countdown instead of adding a second one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long l) {
                if (countDownTv != null) {
                    // The tick value is in milliseconds, and integer division truncates, so 89500
                    // ms is passed as 89.
                    countDownTv.setText("" + DateUtils.GetMinutes(l / 1000));
                }
            }

            @Override
            public void onFinish() {
                // The null check skips both the text update and the popup when the view is no
                // longer bound.
                if (countDownTv != null) {
                    countDownTv.setText("");
                    // On expiry the screen takes the same path as button 2 at status 3: typeFlag 3
                    // and the finish confirmation.
                    typeFlag = 3;
                    dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text36), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                    dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                }
            }
        }.start();

    }

    @Override
    public void onFail(int type) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Every registered subscriber receives the event, this activity included, and the screen
        // then closes.
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @Override
    public void onCancelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Same event and close as after a delete, here after a cancel.
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @Override
    public void onFinishSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Same event and close as after a delete, here after finishing the order.
        OrderSucessEventBus orderSucessEventBus = new OrderSucessEventBus();
        orderSucessEventBus.setSucess(true);
        EventBus.getDefault().post(orderSucessEventBus);
        finish();
    }

    @OnClick({R.id.address_details_tv,R.id.cuidan_tv,R.id.order_btn_1, R.id.order_btn_2})
    public void onViewClicked(View view) {
        // Which action a button starts depends on the status stored by the last onSuccess,
        // matching the button texts set there.
        switch (view.getId()) {
            case R.id.address_details_tv:
                if(CheckUtils.checkStringNoNull(lnglat)) {
                    ActionSheetDialogNoTitle();
                } else {
                    MyToast.s("暂未获取到位置信息");
                }
                break;
            case R.id.cuidan_tv:
                // Only a non-null merchant phone opens the call confirmation.
                if(orderDetails.getMerchant().getPhone()!=null){
                    NormalcallPhone();
                }
                break;
            case R.id.order_btn_1:
                if (orderDetails != null) {
                    // Button 1 at status 0 or 1 asks to cancel (typeFlag 2), and at -2 or 4 asks
                    // to delete (typeFlag 1). At any other status the tap does nothing. Each popup
                    // is shown centred over the root layout.
                    if (orderDetails.getStatus() == 0 || orderDetails.getStatus() == 1) {
                        typeFlag = 2;
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text29), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    } else if (orderDetails.getStatus() == -2 || orderDetails.getStatus() == 4) {
                        typeFlag = 1;
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text30), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    }

                }

                break;
            case R.id.order_btn_2:
                if (orderDetails != null) {
                    // At status 0, button 2 opens OrderPayActivity with the order id and the pay
                    // amount turned into text.
                    if (orderDetails.getStatus() == 0) {
                        Intent intent = new Intent(mContext, OrderPayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderDetails.getId());
                        bundle.putString("money", "" + orderDetails.getPayAmount());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (orderDetails.getStatus() == -2 || orderDetails.getStatus() == 4) {
                        // At -2 or 4, only the order id is sent on to SubscribeDetailsActivity.
                        Intent intent = new Intent(mContext, SubscribeDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderDetails.getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (orderDetails.getStatus() == 3) {
                        // At status 3, button 2 asks to finish the order (typeFlag 3).
                        typeFlag = 3;
                        dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text31), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                        dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                    }
                }
                break;
        }
    }

    /**
     * 选择导航
     */
    private void ActionSheetDialogNoTitle() {
        // Splitting "longitude,latitude" puts longitude at index 0 and latitude at index 1, so
        // both map calls pass index 1 as the latitude argument. Position 0 in the sheet is the
        // first listed app and position 1 the second, and each is checked for installation before
        // launching.
        final String[] lnglats = lnglat.split(",");
        final String[] stringItems = {"高德地图", "百度地图"};
        ActionSheetDialogUtils.getActionSheetDialog(mContext, false,
                stringItems).setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // Availability is asked of the package manager.
                    if (isInstallByread("com.autonavi.minimap")) {
                        goToGaode(lnglats[1], lnglats[0], address);
                    } else {
                        MyToast.s("您没有安装高德地图客户端");
                    }
                } else if (position == 1) {
                    if (isInstallByread("com.baidu.BaiduMap")) {
                        openBaiDuMap(lnglats[1], lnglats[0], address, "driving");
                    } else {
                        MyToast.s("您没有安装百度地图客户端");
                    }
                }
            }
        });
    }

    protected void openBaiDuMap(String lat, String lng, String address, String type) {
        // Double.parseDouble throws NumberFormatException if either part is not numeric.
        double wgsLon = Double.parseDouble(lng);
        double wgsLat = Double.parseDouble(lat);
        double x = wgsLon, y = wgsLat;
        // The point is shifted before the URI is built: the radius gains 0.00002·sin(lat·π), the
        // angle gains 0.000003·cos(lng·π), then 0.0065 is added to longitude and 0.006 to
        // latitude. Example: for lat 0 and lng 0, z is 0 and theta is 0.000003, giving the point
        // "0.006,0.0065".
        double z = sqrt(x * x + y * y) + 0.00002 * sin(y * PI);
        double theta = atan2(y, x) + 0.000003 * cos(x * PI);
        wgsLon = z * cos(theta) + 0.0065;
        wgsLat = z * sin(theta) + 0.006;
        // Latitude comes first in the destination point.
        String bdPoint = wgsLat + "," + wgsLon;
        Intent i1 = new Intent();
        // The converted point and the address text make the destination, with type as the route
        // mode; the map app starts from the user's position.
        i1.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + bdPoint + "|name:" + address + "&mode=" + type));
        startActivity(i1);
    }

    private void goToGaode(String lat, String lng, String address) {
        final String LAT = lat;
        final String LON = lng;

        // Builds the route URI from the destination latitude, longitude and name; the
        // sourceApplication, dev and t values are sent exactly as written.
        StringBuffer stringBuffer = new StringBuffer()
                .append("androidamap://route?sourceApplication=")
                .append("amap")

                .append("&dlat=")
                .append(LAT)
                .append("&dlon=")
                .append(LON)
                .append("&dname=")
                .append(address)
                .append("&dev=")
                .append(0)
                .append("&t=")
                .append(0);

        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        // Setting the package sends the VIEW intent only to that app, which the chooser confirmed
        // as installed just before.
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }


    /**
     * 判断是否安装目标应用
     */
    private boolean isInstallByread(String packageName) {
        // Returns true only if the package manager knows the package.
        try {
            // Flags of 0 are enough here, since only whether the lookup throws matters.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    /**
     * Shared confirm handler for the delete, cancel and finish popups. Confirm opens a loading
     * dialog whose message matches the action, then calls the presenter with the current order id.
     * A typeFlag outside 1 to 3 only closes the popup, and so does the cancel button.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_tv:
                    if (typeFlag == 1) {
                        // The loading dialog assigned here is the one the success and fail
                        // callbacks later dismiss.
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text11));
                        mPresenter.onDelOrder(orderDetails.getId());
                    } else if (typeFlag == 2) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text12));
                        mPresenter.onCancelOrder(orderDetails.getId());
                    } else if (typeFlag == 3) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                        mPresenter.onFinishOrder(orderDetails.getId());
                    }
                    // The popup closes after the request starts, leaving the loading dialog in its
                    // place.
                    dialogPopwindow.dismiss();
                    break;
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Shows the call confirmation. Any exception while building or showing it is swallowed, so the
     * tap then has no visible effect.
     */
    private void NormalcallPhone() {
        try{
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener3, mContext.getResources().getString(R.string.mine_address_text34), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.mine_address_text33));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        }catch (Exception e){
        }
    }
    /**
     * Handler for the call popup: both buttons close it, and only confirm goes on to the dialer.
     */
    OnClickListener onClickListener3 = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    callPhone();
                    break;
                case R.id.cancel_tv:
                    if (dialogPopwindow != null) {
                        dialogPopwindow.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public  void callPhone() {
        // ACTION_DIAL opens the dialer with the merchant number filled in, and the user still
        // places the call; the number is read from the last loaded details.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + orderDetails.getMerchant().getPhone()));
        startActivity(intent);
    }

    /**
     * Delivered on the main thread. A success event reloads this same id, after which onSuccess
     * resets the buttons and, where the status calls for it, restarts the countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderSucessEventBus data) {
        if (data != null && data.isSucess()) {
            mPresenter.onGetDetailsData(id);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops further ticks and keeps onFinish from opening a popup after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
