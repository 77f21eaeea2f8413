/*
 * Builds and submits a booking for one service project with one technician. initViews reads the
 * project, technician and optional shop address from the launching Intent, fills the screen, and
 * picks the starting service mode from the technician's service type: 0 means the technician comes
 * to the customer and 1 means service at the shop. Child screens return the booking time (request
 * 2), the customer address (request 1) and a coupon (request 3) through onActivityResult into
 * shared fields. A chosen address or time triggers a fare query whose answer, onOrderFareSuccess,
 * updates the fare, distance and total. The order button validates these fields, calls the
 * presenter's onSubmit, and onSuccess opens the payment screen.
 */
package com.brinozo.spayh.businessmodel.home;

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
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.OrderDetailsBean;
import com.brinozo.spayh.bean.PlaceOrderBean;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.bean.YouHuiJuanBean;
import com.brinozo.spayh.bean.eventbus.OrderSucessEventBus;
import com.brinozo.spayh.businessmodel.contract.PlaceOrderContract;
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

import org.greenrobot.eventbus.EventBus;

public class PlaceOrderActivity extends BaseActivity<PlaceOrderPresenter> implements PlaceOrderContract.placeOrderView {
    @BindView(R.id.image)
    RoundedImageView image;
    @BindView(R.id.project_name_tv)
    TextView projectNameTv;
    @BindView(R.id.flow)
    FlowLayout flKeyword;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.project_time_tv)
    TextView projectTimeTv;
    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.start_address_tv)
    TextView startAddressTv;
    @BindView(R.id.jishi_tv)
    TextView jishiTv;
    @BindView(R.id.chuxing_fs_rl)
    RelativeLayout chuxingfsRl;
    @BindView(R.id.chuxing_fs_line)
    View chuxingFsLine;
    @BindView(R.id.fangshi_tv)
    TextView fangshiTv;
    @BindView(R.id.service_address_line)
    View serviceAddressLine;
    @BindView(R.id.service_address_tv)
    TextView serviceAddressTv;
    @BindView(R.id.dachefei_rl)
    RelativeLayout dachefeiRl;
    @BindView(R.id.dachefei_line)
    View dachefeiLine;
    @BindView(R.id.distance_lv)
    RelativeLayout distanceLv;
    @BindView(R.id.distance_line)
    View distanceLine;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.dachefei_tv)
    TextView dachefeiTv;
    @BindView(R.id.youhuijuan_img)
    ImageView youhuijuanImg;
    @BindView(R.id.youhuijian_tv)
    TextView youhuijuanTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.ddfw_tv2)
    TextView ddfwTv2;
    @BindView(R.id.jssm_tv1)
    TextView jssmTv1;
    @BindView(R.id.info_lv)
    LinearLayout infoLv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.other_con_et)
    EditText otherConEt;
    @BindView(R.id.service_address_rl)
    RelativeLayout serviceAddressRl;
    @BindView(R.id.start_address_rl)
    RelativeLayout startAddressRl;
    @BindView(R.id.select_time_rl)
    RelativeLayout selectTimeRl;
    @BindView(R.id.times_tv)
    TextView timesTv;
    @BindView(R.id.service_money_tv)
    TextView serviceMoneyTv;
    ProjectBean projectBean;
    HomeBean.MechanicListBean mechanicListBean;
    AddressBean shopAddress;
    AddressBean addressBean=new AddressBean();

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.technucian_text22));
        // The coupon list is requested before the extras are read; its answer arrives in
        // onYouHuiJuanSuccess and only changes the coupon label.
        mPresenter.onGetYouHuiJuanData();

        // The keys "mechanicBean", "projectBean" and "shopAddress" must match what the launching
        // screen put in. Many click paths later dereference mechanicListBean and projectBean
        // without a null check.
        mechanicListBean = getIntent().getParcelableExtra("mechanicBean");
        projectBean = getIntent().getParcelableExtra("projectBean");
        shopAddress = (AddressBean) getIntent().getSerializableExtra("shopAddress");
        if (projectBean != null) {
            // Image paths from the beans are relative, so the server base from UrlAddress.URL is
            // prefixed before loading.
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + projectBean.getPhoto(), image);
            projectNameTv.setText(projectBean.getCategory());
            numberTv.setText(projectBean.getPrice() + "元 / 次");
            projectTimeTv.setText(projectBean.getLength() + "分钟");
            List<String> partList = projectBean.getPartList();
            // The part names are shown as tags only; taps on them do nothing.
            flKeyword.setViews(partList, new FlowLayout.OnItemClickListener() {
                @Override
                public void onItemClick(String s) {

                }
            });
            // Both the service fee and the total start at the bare project price; the fare is
            // added later, only in visit mode and only once a fare is known.
            serviceMoneyTv.setText(""+projectBean.getPrice());
            totalMoneyTv.setText(""+projectBean.getPrice());
        }
        if (mechanicListBean != null) {
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + mechanicListBean.getAvatar(), photoImg);
            startAddressTv.setText(mechanicListBean.getPositionName());
            // The type string is matched in both integer and decimal form ("1" and "1.0") because
            // it may arrive either way. Any other value, such as "2", lands in the final branch,
            // which offers both modes and defaults to a visit.
            String serviceType = mechanicListBean.getServiceType();
            if (serviceType.equals("0") || serviceType.equals("0.0")) {
                this.serviceType=0;
                // Visit-only technician: the visit button is highlighted, the shop button is
                // hidden, the fare row and the customer address row are shown, and the
                // contact-info block is hidden because contact details come from the chosen
                // address.
                jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
                jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));

                ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
                ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                if (fareBean != null) {
                    dachefeiTv.setText("¥" + fareBean.getFare());
                }
                dachefeiRl.setVisibility(View.VISIBLE);
                dachefeiLine.setVisibility(View.VISIBLE);

                ddfwTv2.setVisibility(View.GONE);
                serviceAddressRl.setVisibility(View.VISIBLE);
                serviceAddressLine.setVisibility(View.VISIBLE);
                infoLv.setVisibility(View.GONE);
            } else if (serviceType.equals("1") || serviceType.equals("1.0")) {
                this.serviceType=1;
                // Shop-only technician: the fare is forced to ¥0 and its row is hidden, and the
                // visit button is hidden. The start address row shows the shop's address instead
                // of the technician's position, and the name and phone inputs become visible.
                ddfwTv2.setBackgroundResource(R.drawable.shape_select_bg);
                ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.white));

                jssmTv1.setBackgroundResource(R.drawable.shape_unselect_bg);
                jssmTv1.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                dachefeiTv.setText("¥0");
                dachefeiRl.setVisibility(View.GONE);
                dachefeiLine.setVisibility(View.GONE);
                jssmTv1.setVisibility(View.GONE);
                if (shopAddress != null) {
                    jishiTv.setText("店铺地址");
                    startAddressTv.setText(shopAddress.getDetail());
                }
                serviceAddressRl.setVisibility(View.GONE);
                serviceAddressLine.setVisibility(View.GONE);
                infoLv.setVisibility(View.VISIBLE);
            } else {
                // Both modes allowed: only the visit styling and fare row are set here; both
                // buttons stay visible so the user can switch in onViewClicked.
                this.serviceType=0;
                jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
                jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));

                ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
                ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                if (fareBean != null) {
                    dachefeiTv.setText("¥" + fareBean.getFare());
                }
                dachefeiRl.setVisibility(View.VISIBLE);
                dachefeiLine.setVisibility(View.VISIBLE);
            }
        }
        // The name and phone inputs are pre-filled from stored preferences, with "" when absent.
        // They are only read when ordering in shop mode.
        String mobile = BaseApplication.mSharedPrefConfigUtil.getString("mobile",  "");
        String nikename = BaseApplication.mSharedPrefConfigUtil.getString("nikename",  "");
        nameEt.setText(nikename);
        phoneEt.setText(mobile);
    }


    @Override
    protected PlaceOrderPresenter onCreatePresenter() {
        return new PlaceOrderPresenter(mContext);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.chuxing_fs_rl, R.id.service_address_rl, R.id.youhuijuan_rl, R.id.select_time_rl,R.id.order_tv,R.id.iv_edit_add,R.id.iv_edit_subtract,
            R.id.ddfw_tv2, R.id.jssm_tv1, R.id.start_address_rl})
    public void onViewClicked(View view) {
        // A single handler serves every bound view and dispatches on the view id.
        switch (view.getId()) {
            case R.id.iv_edit_add:{
                // The count has no upper bound; it is shown in timesTv and sent as the quantity in
                // onSubmit.
                times++;
                timesTv.setText(""+times);
            }
            break;
            case R.id.iv_edit_subtract:{
                // The count never drops below 1: at 1 the subtract tap is ignored.
                if (times>1){
                    times--;
                    timesTv.setText(""+times);
                }
            }
            break;
            case R.id.ddfw_tv2: {//店铺服务
                // Switching to shop service is allowed only when the technician's type is 1 or 2,
                // decimal forms included; for type 0 the tap changes nothing.
                String serviceTypes = mechanicListBean.getServiceType();
                if (serviceTypes.equals("2") || serviceTypes.equals("2.0") || serviceTypes.equals("1") || serviceTypes.equals("1.0")) {
                    this.serviceType=1;
                    ddfwTv2.setBackgroundResource(R.drawable.shape_select_bg);
                    ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.white));

                    jssmTv1.setBackgroundResource(R.drawable.shape_unselect_bg);
                    jssmTv1.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                    dachefeiTv.setText("¥0");
                    dachefeiRl.setVisibility(View.GONE);
                    dachefeiLine.setVisibility(View.GONE);
                    if (shopAddress != null) {
                        jishiTv.setText("店铺地址");
                        startAddressTv.setText(shopAddress.getDetail());
                    }
                    // In shop mode the total is the project price alone, with any fare already
                    // fetched left out.
                    totalMoneyTv.setText(""+projectBean.getPrice());
                    serviceAddressRl.setVisibility(View.GONE);
                    serviceAddressLine.setVisibility(View.GONE);
                    infoLv.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.jssm_tv1: {
                //技师上门
                String serviceTypes = mechanicListBean.getServiceType();
                // Switching to a visit is allowed only for type 2 or 0. It restores the fare row,
                // relabels the start address as the technician's address, and shows the customer
                // address row again.
                if (serviceTypes.equals("2") || serviceTypes.equals("2.0") || serviceTypes.equals("0") || serviceTypes.equals("0.0")) {
                    this.serviceType=0;

                    jssmTv1.setBackgroundResource(R.drawable.shape_select_bg);
                    jssmTv1.setTextColor(mContext.getResources().getColor(R.color.white));

                    ddfwTv2.setBackgroundResource(R.drawable.shape_unselect_bg);
                    ddfwTv2.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                    if (fareBean!=null){
                        dachefeiTv.setText("¥"+fareBean.getFare());
                    }
                    dachefeiRl.setVisibility(View.VISIBLE);
                    dachefeiLine.setVisibility(View.VISIBLE);

                    jishiTv.setText("技师地址");
                    startAddressTv.setText(mechanicListBean.getPositionName());
                    if (fareBean!=null){
                        // The fare arrives as a string and is parsed before adding. For example, a
                        // price of 100 and a fare "12.5" give a total of 112.5.
                        totalMoneyTv.setText(""+(projectBean.getPrice()+Double.parseDouble(fareBean.getFare())));
                    }else {
                        totalMoneyTv.setText(""+projectBean.getPrice());
                    }

                    serviceAddressRl.setVisibility(View.VISIBLE);
                    infoLv.setVisibility(View.GONE);
                    serviceAddressLine.setVisibility(View.VISIBLE);
                }
            }
            break;
            case R.id.order_tv: {

                // Checks run in this order: a time must be chosen, then a visit needs an address
                // with an id, then a shop order needs a non-empty name and phone. The first
                // failure shows its message and stops.
                if (!CheckUtils.checkStringNoNull(selectTime)) {
                    MyToast.s(mContext.getResources().getString(R.string.order_text24));
                    return;
                }
                if (this.serviceType==0){
                    // addressBean starts as an empty object, so a null id is what signals that no
                    // address has been picked yet.
                    if (addressBean==null || addressBean.getId()==null){
                        MyToast.s(mContext.getResources().getString(R.string.order_text23));
                        return;
                    }
                }
                String otherContent = otherConEt.getText().toString();
                String contactName=null;
                String phone=null;
               if (this.serviceType==1){
                    contactName = nameEt.getText().toString();
                   phone = phoneEt.getText().toString();
                   if (!CheckUtils.checkStringNoNull(contactName)){
                       MyToast.s(mContext.getResources().getString(R.string.order_text22));
                       return;
                   }
                   if (!CheckUtils.checkStringNoNull(phone)){
                        MyToast.s(mContext.getResources().getString(R.string.order_text21));
                        return;
                    }
                }
                // The loading dialog is kept in a field so onSuccess and onFail can dismiss it
                // when the presenter answers.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                // With no coupon chosen, an empty id is sent.
                String couponId="";
                if (youHuiJuanBean!=null){
                     couponId = youHuiJuanBean.getId();
                }
               // Shop orders send the typed name and phone. Visit orders send the name and mobile
               // copied from the chosen address in onActivityResult. The mode itself is sent as
               // the string "0" or "1".
               if (this.serviceType==1){
                   mPresenter.onSubmit(addressBean.getId(),couponId,projectBean.getId(),times,mechanicListBean.getId(),mechanicListBean.getMerchantId(),phone,contactName,otherContent,serviceDate,serviceTime,""+this.serviceType);
               }else {
                   mPresenter.onSubmit(addressBean.getId(),couponId,projectBean.getId(),times,mechanicListBean.getId(),mechanicListBean.getMerchantId(),mobile,name,otherContent,serviceDate,serviceTime,""+this.serviceType);
               }
            }
            break;
            case R.id.chuxing_fs_rl: {
                //选择出行方式
                selectchuxingFs();
            }
            break;
            case R.id.select_time_rl: {
                //选择服务时间
                Intent intent = new Intent(mContext, SelectTimeActivity.class);
                // The time picker is given the technician id; its answer returns under request
                // code 2.
                intent.putExtra("mechanicId", mechanicListBean.getId());
                startActivityForResult(intent, 2);
            }
            break;
            case R.id.service_address_rl: {
                //选择服务地址
                if (!CheckUtils.checkStringNoNull(selectTime)) {
                    MyToast.s("请先选择预约时间");
                    return;
                }
                // This point is reached only after a time is chosen, because the address result
                // immediately queries the fare with serviceDate and serviceTime. Request code 1
                // carries the answer back.
                Intent intent = new Intent(mContext, MyAddressActivity.class);
                intent.putExtra("typeFlag", "1");
                startActivityForResult(intent, 1);
            }
            break;
            case R.id.youhuijuan_rl: {
                //选择优惠券
                Intent intent = new Intent(mContext, YouHuiJuanActivity.class);
                // The project price is passed as "money" to the coupon screen, and the chosen
                // coupon returns under request code 3.
                intent.putExtra("money",projectBean.getPrice());
                startActivityForResult(intent, 3);
            }
            break;
        }
    }

    /**
     * serviceDate and serviceTime are the two space-separated halves of selectTime, split whenever
     * a time or address result arrives.
     */
    private String serviceDate;
    private String serviceTime;
    private void selectchuxingFs() {
        List<String> list = new ArrayList<>();
        list.add(mContext.getResources().getString(R.string.technician_text31));
        list.add(mContext.getResources().getString(R.string.technician_text30));
        // The picker offers two travel options identified by their localized text, so the
        // selection is matched by comparing strings, not by index.
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s = "";
                if (list.size() > 0)
                    s = list.get(options1);
                if (s.equals(mContext.getResources().getString(R.string.technician_text31))) {
                    fangshiTv.setText(s);
                    // The first option asks for the fare with only the technician and address ids,
                    // without date or time. addressBean is never null here, but its id may be.
                    mPresenter.onOrderFare(mechanicListBean.getId(), addressBean.getId());
                } else if (s.equals(mContext.getResources().getString(R.string.technician_text30))) {
                    //需要判断是否可以使用此方式
                    if (CheckUtils.checkStringNoNull(serviceTime)) {
                        // The second option is refused for start hours of 21 or later. For
                        // example, a time part "21:30" gives hour 21 and is refused, while "20:59"
                        // gives 20 and is accepted. If the time is not in the "date time" form
                        // with an hour:minute part, nothing happens.
                        String[] s1 = selectTime.split(" ");
                        if (s1.length == 2) {
                            String[] split = s1[1].split(":");
                            if (split.length > 1) {
                                int hour = Integer.parseInt(split[0]);
                                if (hour >= 21) {
                                    MyToast.s(mContext.getResources().getString(R.string.technician_text32));
                                } else {
                                    fangshiTv.setText(s);
                                }
                            }
                        }
                    } else {
                        MyToast.s(mContext.getResources().getString(R.string.technician_text33));
                    }

                }
            }
        }).setTitleText("").setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color)).setContentTextSize(18)
                .build();
        pickerView.setPicker(list);
        pickerView.show();
    }

    /**
     * Holds the current mode: 0 for a technician visit, 1 for shop service. It decides which
     * checks and contact fields the order uses and whether the fare counts toward the total.
     */
    private int serviceType = 0;//服务方式

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            //选择服务或者出行地址
            addressBean = (AddressBean) data.getSerializableExtra("address");
            serviceAddressTv.setText(addressBean.getDetail());
            distanceLv.setVisibility(View.VISIBLE);
            distanceLine.setVisibility(View.VISIBLE);

            // The address's own contact name and mobile are kept as the contact details for visit
            // orders.
            name = addressBean.getName();
            mobile = addressBean.getMobile();
            //服务时间
            if (CheckUtils.checkStringNoNull(selectTime)) {
                String[] split = selectTime.split(" ");
                serviceDate = split[0];
                serviceTime = split[1];
            }
            mPresenter.onOrderFare(mechanicListBean.getId(), addressBean.getId(), serviceDate, serviceTime);

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //选择服务时间
            selectTime = data.getStringExtra("time");
            // selectTime is expected as "date time" separated by one space; the first part becomes
            // serviceDate and the second serviceTime.
            if (CheckUtils.checkStringNoNull(selectTime)) {
                String[] split = selectTime.split(" ");
                serviceDate = split[0];
                serviceTime = split[1];
                timeTv.setText(selectTime);
                // When the travel-method row is visible, a new time resets the method to the first
                // option, because the later-hour rule may no longer hold. In both branches the
                // fare is re-queried only once an address id exists.
                if (chuxingfsRl.getVisibility()==View.VISIBLE){
                    fangshiTv.setText(mContext.getResources().getString(R.string.technician_text31));
                    if (addressBean.getId()==null){
                        return;
                    }
                    mPresenter.onOrderFare(mechanicListBean.getId(), addressBean.getId(), serviceDate, serviceTime);
                }else {
                    if (addressBean.getId()==null){
                        return;
                    }
                    mPresenter.onOrderFare(mechanicListBean.getId(), addressBean.getId(), serviceDate, serviceTime);
                }

            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            //选择优惠券
            youHuiJuanBean = data.getParcelableExtra("youhuijuanBean");
            // Only the label changes to show the discount; the total is not changed here. The
            // coupon's id is what onSubmit sends.
            youhuijuanTv.setText("优惠" + youHuiJuanBean.getAmount() + "元");

        }
    }

    /**
     * Created when the order is submitted and dismissed by whichever presenter callback answers.
     */
    ZLoadingDialog dialog;

    /**
     * name and mobile are filled only from the chosen address, so they stay null until an address
     * result arrives.
     */
    String name;
    String mobile;


    /**
     * On success, an OrderSucessEventBus flagged true is posted on the default EventBus so
     * subscribers can react. The payment screen is then opened with the new order's id and amount
     * as strings; this screen stays on the back stack.
     */
    @Override
    public void onSuccess(PlaceOrderBean data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        OrderSucessEventBus eventBus=new OrderSucessEventBus();
        eventBus.setSucess(true);
        EventBus.getDefault().post(eventBus);
        Intent intent = new Intent(mContext, OrderPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderId", data.getId());//订单ID
        bundle.putString("money", ""+data.getAmount());
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onFail() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    YouHuiJuanBean youHuiJuanBean;
    /**
     * Set only by the time picker result; an empty or null value blocks ordering, address
     * selection and the later-hour travel option.
     */
    String selectTime;

    @Override
    public void onYouHuiJuanSuccess(List<YouHuiJuanBean> data) {
        // Only whether the list is empty matters here; a specific coupon is chosen on the coupon
        // screen.
        if (data != null && data.size() > 0) {
            youhuijuanTv.setText(mContext.getResources().getString(R.string.technucian_text21));//有可使用的优惠券
        } else {
            youhuijuanTv.setText(mContext.getResources().getString(R.string.technician_text28));//无可用的优惠券
        }
    }
   /**
    * Stays null until the first fare answer; code reading it falls back to the bare price while it
    * is null.
    */
   FareBean fareBean;
    @Override
    public void onOrderFareSuccess(FareBean data) {
        // Each fare answer overwrites the previous one. The total includes the fare only in visit
        // mode: for example, price 80 and fare "6" show 86.0 for a visit and the bare price for
        // the shop.
        fareBean = data;
        dachefeiTv.setText("¥" + data.getFare());
        distanceTv.setText(data.getDistance() + "km");
        if (serviceType==0){
            totalMoneyTv.setText(""+(projectBean.getPrice()+Double.parseDouble(data.getFare())));
        }else {
            totalMoneyTv.setText(""+projectBean.getPrice());
        }

    }

    @Override
    public void onDetailsSuccess(OrderDetailsBean data) {

    }
    /**
     * Starts at 1, the minimum the subtract button allows.
     */
    int times=1;
}
