/*
 * Lets the user book a service item with a technician. It loads the order details and coupon
 * availability through PlaceOrderPresenter, fits the form to the technician's service mode, and
 * collects address, time, coupon and booking count. Address, time and coupon come back from three
 * child screens through onActivityResult under request codes 1, 2 and 3, and address or time
 * changes ask the presenter for a fare and distance. Submit checks the fields, shows a loading
 * dialog and calls onSubmit; onSuccess then opens the payment screen, while onFail only dismisses
 * the dialog. Most click handlers read orderDetails, so they rely on onDetailsSuccess having run
 * first.
 */
package com.brinozo.spayh.businessmodel.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.AddressBean;
import com.brinozo.spayh.bean.FareBean;
import com.brinozo.spayh.bean.OrderDetailsBean;
import com.brinozo.spayh.bean.PlaceOrderBean;
import com.brinozo.spayh.bean.YouHuiJuanBean;
import com.brinozo.spayh.businessmodel.contract.PlaceOrderContract;
import com.brinozo.spayh.businessmodel.home.OrderPayActivity;
import com.brinozo.spayh.businessmodel.home.select_time.SelectTimeActivity;
import com.brinozo.spayh.businessmodel.mine.MyAddressActivity;
import com.brinozo.spayh.businessmodel.mine.YouHuiJuanActivity;
import com.brinozo.spayh.businessmodel.presenter.PlaceOrderPresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.view.CircleImageView;
import com.brinozo.spayh.view.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of PlaceOrderContract; the presenter reports back through onSuccess,
 * onFail, onDetailsSuccess, onYouHuiJuanSuccess and onOrderFareSuccess.
 */
public class SubscribeDetailsActivity extends BaseActivity<PlaceOrderPresenter> implements PlaceOrderContract.placeOrderView {

    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.project_time_tv)
    TextView projectTimeTv;
    @BindView(R.id.flow)
    FlowLayout flKeyword;
    @BindView(R.id.jssm_tv1)
    TextView jssmTv1;
    @BindView(R.id.ddfw_tv2)
    TextView ddfwTv2;
    @BindView(R.id.dachefei_tv)
    TextView dachefeiTv;
    @BindView(R.id.dachefei_rl)
    RelativeLayout dachefeiRl;
    @BindView(R.id.dachefei_line)
    View dachefeiLine;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.distance_lv)
    RelativeLayout distanceLv;
    @BindView(R.id.distance_line)
    View distanceLine;
    @BindView(R.id.chuxing_fs_rl)
    RelativeLayout chuxingfsRl;
    @BindView(R.id.chuxing_fs_line)
    View chuxingFsLine;
    @BindView(R.id.fangshi_tv)
    TextView fangshiTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.start_address_tv)
    TextView startAddressTv;
    @BindView(R.id.service_address_tv)
    TextView serviceAddressTv;
    @BindView(R.id.service_money_tv)
    TextView serviceMoneyTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.other_con_et)
    EditText otherConEt;
    @BindView(R.id.youhuijuan_img)
    ImageView youhuijuanImg;
    @BindView(R.id.youhuijian_tv)
    TextView youhuijuanTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.select_time_rl)
    RelativeLayout selectTimeRl;
    @BindView(R.id.start_address_rl)
    RelativeLayout startAddressRl;
    @BindView(R.id.service_address_rl)
    RelativeLayout serviceAddressRl;
    @BindView(R.id.service_address_line)
    View serviceAddressLine;
    @BindView(R.id.info_lv)
    LinearLayout infoLv;
    @BindView(R.id.times_tv)
    TextView timesTv;

    /**
     * Order id taken from the launching intent's "orderId" extra; it is used only to request the
     * details.
     */
    String orderId;

    /**
     * Set by onDetailsSuccess and read by most click handlers for the technician, item and
     * merchant ids and the item price.
     */
    OrderDetailsBean orderDetails;
    /**
     * Starts as an empty bean, so the null check at submit passes and the id check alone decides
     * whether an address was picked; it is replaced by the address returned under request code 1.
     */
    AddressBean addressBean = new AddressBean();
    /**
     * Coupon returned under request code 3; while null, submit sends an empty coupon id.
     */
    YouHuiJuanBean youHuiJuanBean;
    /**
     * Sent to onSubmit as "0" or "1"; it also decides which checks and which name and mobile
     * submit uses.
     */
    private int serviceType = 0;  //  1 上门服务  ；  0 到店服务  默认为到店服务
    /**
     * Date and time halves of selectTime, split on the space when the time picker returns.
     */
    private String serviceDate;
    private String serviceTime;
    /**
     * Full "date time" string from SelectTimeActivity; submit is refused while it is empty.
     */
    String selectTime;
    /**
     * Loading dialog created at submit and dismissed by onSuccess or onFail.
     */
    ZLoadingDialog dialog;
    /**
     * Contact name and mobile from the chosen address; in-store orders send these instead of the
     * edit fields.
     */
    String name, mobile;
    /**
     * Never drops below 1, because the minus button only decrements while the count is above 1.
     */
    int times = 1;        //预约次数
    /**
     * Latest fare reply; null until the first onOrderFareSuccess, so the in-store toggle shows a
     * fare only after one has arrived.
     */
    FareBean fareBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initViews() {

        initTitle(true, true, mContext.getResources().getString(R.string.technucian_text22));
        // Both requests are issued here, and their results arrive later through
        // onYouHuiJuanSuccess and onDetailsSuccess.
        mPresenter.onGetYouHuiJuanData();

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        mPresenter.onGetDetailsData(orderId);


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected PlaceOrderPresenter onCreatePresenter() {
        return new PlaceOrderPresenter(mContext);
    }

    /**
     * One handler for every clickable row and button, branching on the clicked view's id.
     */
    @OnClick({R.id.chuxing_fs_rl, R.id.jssm_tv1, R.id.ddfw_tv2, R.id.distance_lv,
            R.id.iv_edit_subtract, R.id.iv_edit_add, R.id.service_address_rl, R.id.select_time_rl, R.id.order_tv,R.id.youhuijuan_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chuxing_fs_rl:
                selectchuxingFs();
                break;
            case R.id.jssm_tv1:
                //到店服务
                String serviceType1 = orderDetails.getMechanic().getServiceType();
                if (serviceType1.equals("2") || serviceType1.equals("2.0")) {
                    serviceType = 0;
                    jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
                    jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));
                    ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
                    ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                    // Shows the cached fare only if one has been fetched; otherwise the previous
                    // fare text stays.
                    if (fareBean != null) {
                        dachefeiTv.setText("¥" + fareBean.getFare());
                    }
                    serviceAddressRl.setVisibility(View.VISIBLE);
                    infoLv.setVisibility(View.GONE);
                    serviceAddressLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ddfw_tv2:
                //上门服务
                String serviceType2 = orderDetails.getMechanic().getServiceType();
                // Same "2"/"2.0" guard as the in-store toggle; door service shows a ¥0 fare, hides
                // the address row and shows the name and phone fields.
                if (serviceType2.equals("2") || serviceType2.equals("2.0")) {
                    serviceType = 1;
                    ddfwTv2.setBackgroundResource(R.drawable.shape_select_bg);
                    ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.white));
                    jssmTv1.setBackgroundResource(R.drawable.shape_unselect_bg);
                    jssmTv1.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                    dachefeiTv.setText("¥0");
                    serviceAddressRl.setVisibility(View.GONE);
                    serviceAddressLine.setVisibility(View.GONE);
                    infoLv.setVisibility(View.VISIBLE);                   //上门服务需要联系方式
                }
                break;
            case R.id.iv_edit_subtract:
                // Example: at 1 the minus button does nothing, so the count stays at least 1; the
                // plus button has no upper bound.
                if (times > 1) {
                    times--;
                    timesTv.setText("" + times);
                }
                break;
            case R.id.iv_edit_add:
                times++;
                timesTv.setText("" + times);
                break;
            case R.id.service_address_rl:          //选择地址
                Intent intent = new Intent(mContext, MyAddressActivity.class);
                // Request code 1; typeFlag "1" goes to the address screen, and the choice comes
                // back as the "address" extra.
                intent.putExtra("typeFlag", "1");
                startActivityForResult(intent, 1);
                break;
            case R.id.select_time_rl:                   //选择时间
                Intent intent1 = new Intent(mContext, SelectTimeActivity.class);
                // Request code 2; the picker gets the technician id, so this row needs the details
                // to be loaded.
                intent1.putExtra("mechanicId", orderDetails.getMechanic().getId());     //技师   ID
                startActivityForResult(intent1, 2);
                break;
            case R.id.order_tv:             //立即预约
                // Checks run in order and stop at the first failure with a toast: time, then the
                // address for in-store orders, then name and mobile for door service.
                if (!CheckUtils.checkStringNoNull(selectTime)) {
                    MyToast.s(mContext.getResources().getString(R.string.order_text24));
                    return;
                }

                if (serviceType == 0) {         //选择到店服务
                    if (addressBean == null || addressBean.getId() == null) {
                        MyToast.s(mContext.getResources().getString(R.string.order_text23));
                        return;
                    }
                }

                String remark = otherConEt.getText().toString();

                // Stay null for in-store orders, which send the address's name and mobile instead.
                String taName = null;
                String taMobile = null;
                if (serviceType == 1) {       //上门服务才有联系人
                    taName = nameEt.getText().toString();
                    taMobile = phoneEt.getText().toString();
                    if (!CheckUtils.checkStringNoNull(taName)) {
                        MyToast.s(mContext.getResources().getString(R.string.order_text22));
                        return;
                    }
                    if (!CheckUtils.checkStringNoNull(taMobile)) {
                        MyToast.s(mContext.getResources().getString(R.string.order_text21));
                        return;
                    }
                }

                // The dialog is created only after every check has passed, so a failed check never
                // leaves it showing.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));

                // An empty string, not null, is sent when no coupon was picked.
                String youHuiJuanId = "";
                if (youHuiJuanBean != null) {
                    youHuiJuanId = youHuiJuanBean.getId();
                }

                // Both calls pass the same ids, count, remark, date, time and type and differ only
                // in which name and mobile they send; serviceType + "" turns 0 or 1 into "0" or
                // "1".
                if (serviceType == 1) {
                    mPresenter.onSubmit(addressBean.getId(), youHuiJuanId, orderDetails.getMassageItem().getId(),times,
                            orderDetails.getMechanic().getId(), orderDetails.getMerchant().getId(), taMobile, taName, remark, serviceDate, serviceTime, serviceType + "");
                } else {
                    mPresenter.onSubmit(addressBean.getId(), youHuiJuanId, orderDetails.getMassageItem().getId(), times,
                            orderDetails.getMechanic().getId(), orderDetails.getMerchant().getId(), mobile, name, remark, serviceDate, serviceTime, serviceType + "");
                }
                break;
            case R.id.youhuijuan_rl:
                Intent intent2 = new Intent(mContext, YouHuiJuanActivity.class);
                // Request code 3; the item price goes to the coupon screen as "money".
                intent2.putExtra("money",orderDetails.getItemPrice());
                startActivityForResult(intent2,3);
                break;

        }
    }




    /**
     * Offers two travel options in a single-column picker; the first always refetches the fare,
     * while the second is accepted only when a time has been chosen and its hour is before 21.
     */
    private void selectchuxingFs() {
        List<String> list = new ArrayList<>();
        list.add(mContext.getResources().getString(R.string.technician_text31));
        list.add(mContext.getResources().getString(R.string.technician_text30));

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String select_fs = "";
                // options1 indexes the list, so the chosen string is compared with the same two
                // resource strings added above.
                if (list.size() > 0) {
                    select_fs = list.get(options1);
                }

                if (select_fs.equals(mContext.getResources().getString(R.string.technician_text31))) {
                    fangshiTv.setText(select_fs);
                    // The fare is refetched for the technician and the current address id.
                    mPresenter.onOrderFare(orderDetails.getMechanic().getId(),addressBean.getId());
                } else if (select_fs.equals(mContext.getResources().getString(R.string.technician_text30))) {
                    if (CheckUtils.checkStringNoNull(serviceTime)) {           //时间不为空
                        // The selected time is split on the space and its clock part on ':'. For
                        // example "d 20:30" gives hour 20 and the option is accepted, while "d
                        // 21:00" gives 21 and a toast; a string of any other shape leaves the text
                        // unchanged.
                        String[] split1 = selectTime.split(" ");
                        if (split1.length == 2) {
                            String time = split1[1];
                            String[] split2 = time.split(":");
                            if (split2.length > 1) {
                                int timeIntHour = Integer.parseInt(split2[0]);
                                if (timeIntHour >= 21) {
                                    MyToast.s(mContext.getResources().getString(R.string.technician_text32));
                                } else {
                                    fangshiTv.setText(select_fs);
                                }
                            }
                        }
                    } else {
                        // No time chosen yet, so the option is refused with a toast.
                        MyToast.s(mContext.getResources().getString(R.string.technician_text33));
                    }
                }
            }
        })
                .setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color)) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        // The picker shows the same list the listener indexes into.
        pvOptions.setPicker(list);
        pvOptions.show();

    }

    /**
     * Each request code belongs to one child screen; results not equal to RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Replaces the address, shows the fare and distance rows, keeps the address's name and
            // mobile for in-store submit and fetches a new fare.
            addressBean = (AddressBean) data.getSerializableExtra("address");
            serviceAddressTv.setText(addressBean.getDetail());

            dachefeiRl.setVisibility(View.VISIBLE);
            dachefeiLine.setVisibility(View.VISIBLE);
            distanceLv.setVisibility(View.VISIBLE);
            distanceLine.setVisibility(View.VISIBLE);

            name = addressBean.getName();
            mobile = addressBean.getMobile();
            mPresenter.onOrderFare(orderDetails.getMechanic().getId(),addressBean.getId());
        }
        else if (requestCode == 2 && resultCode == RESULT_OK) {
            selectTime = data.getStringExtra("time");
            // The returned "time" is split on its space, e.g. "d 10:00" gives serviceDate "d" and
            // serviceTime "10:00".
            String[] split = selectTime.split(" ");
            serviceDate = split[0];
            serviceTime = split[1];

            timeTv.setText(selectTime);

            // While the travel row is visible, a new time resets the travel option to the first
            // choice and refetches the fare; this clears a second-option choice that was checked
            // against the old hour.
            if (chuxingfsRl.getVisibility() == View.VISIBLE) {
                fangshiTv.setText(mContext.getResources().getString(R.string.technician_text31));
                mPresenter.onOrderFare(orderDetails.getMechanic().getId(),addressBean.getId());
            }
        }
        else if (requestCode == 3 && resultCode == RESULT_OK){
            youHuiJuanBean = data.getParcelableExtra("youhuijuanBean");
            // The label puts the coupon amount between two fixed text parts.
            youhuijuanTv.setText("优惠" + youHuiJuanBean.getAmount() + "元");
        }
    }


    @Override
    public void onSuccess(PlaceOrderBean data) {

        // The dialog exists only after submit, so it may still be null here.
        if (dialog != null) {
            dialog.dismiss();
        }

        // The new order's id and amount, both as strings, go to the payment screen; this screen
        // stays open beneath it.
        Intent intent = new Intent(mContext, OrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", data.getId());
        bundle.putString("money", data.getAmount() + "");
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onFail() {
        // Failure only hides the dialog, so the form keeps its values for another try.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onDetailsSuccess(OrderDetailsBean data) {

        // Stored first because the click handlers and later fare requests read it.
        orderDetails = data;

        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + data.getMassageItem().getPhoto(), image);     //项目图片
        projectNameTv.setText(data.getMassageItem().getName());   //项目名称
        numberTv.setText(data.getItemPrice() + "元 / 次");   //价格

        projectTimeTv.setText(data.getMassageItem().getLength() + "分钟");   //按摩时长

        //流式布局 标签
        List<String> partList = data.getMassageItem().getPartList();

        // Tags come from the item's part list, and taps on them do nothing.
        flKeyword.setViews(partList, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String word) {

            }
        });

        // Service and total both show the item price; neither changes here with the count, fare or
        // coupon.
        serviceMoneyTv.setText("" + data.getItemPrice());
        totalMoneyTv.setText("" + data.getItemPrice());
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + data.getMechanic().getAvatar(), photoImg);
        startAddressTv.setText(data.getMechanicPositionName());
        // Type "0"/"0.0" fixes the form to in-store and hides the door option; "1"/"1.0" fixes it
        // to door service and hides the in-store option. Any other value, such as "2", leaves
        // serviceType and both options as they were, so the toggles decide.
        String serviceType1 = data.getMechanic().getServiceType();
        if (serviceType1.equals("0") || serviceType1.equals("0.0")) {
            serviceType = 0;
            jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
            jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));
            ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
            ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            if(fareBean != null){
                dachefeiTv.setText("¥" + fareBean.getFare());
            }
            ddfwTv2.setVisibility(View.GONE);
            serviceAddressRl.setVisibility(View.VISIBLE);
            serviceAddressLine.setVisibility(View.VISIBLE);
            infoLv.setVisibility(View.GONE);
        } else if (serviceType1.equals("1") || serviceType1.equals("1.0")) {
            serviceType = 1;
            ddfwTv2.setBackgroundResource(R.drawable.shape_select_bg);
            ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.white));
            jssmTv1.setBackgroundResource(R.drawable.shape_unselect_bg);
            jssmTv1.setTextColor(mContext.getResources().getColor(R.color.text_color2));
            dachefeiTv.setText("¥0");
            jssmTv1.setVisibility(View.GONE);
            serviceAddressRl.setVisibility(View.GONE);
            serviceAddressLine.setVisibility(View.GONE);
            infoLv.setVisibility(View.VISIBLE);                   //上门服务需要联系方式
        }

        //用户个人信息
        String mobile = BaseApplication.mSharedPrefConfigUtil.getString("mobile", "");
        String nikename = BaseApplication.mSharedPrefConfigUtil.getString("nikename", "");
        nameEt.setText(nikename);
        phoneEt.setText(mobile);

    }

    @Override
    public void onYouHuiJuanSuccess(List<YouHuiJuanBean> data) {

        // Only whether any coupon exists is shown; the list is not kept, and the coupon is picked
        // on the coupon screen.
        if (data != null && data.size() > 0) {
            youhuijuanTv.setText(mContext.getResources().getString(R.string.technucian_text21));
        }else {
            youhuijuanTv.setText(mContext.getResources().getString(R.string.technician_text28));
        }
    }


    @Override
    public void onOrderFareSuccess(FareBean data) {
        // Cached so the in-store toggle can show the fare again after door service has set it to
        // ¥0.
        fareBean = data;

        dachefeiTv.setText("¥" + data.getFare());
        distanceTv.setText(data.getDistance() + "km");

    }

}
