/*
 * Lets the user enter or edit a bank-card account and submit it through the presenter together
 * with an SMS code. initViews asks the presenter for the saved accounts and the "bank" dictionary,
 * and their callbacks prefill the form and fill banklist. The province picker is fed from
 * province.json, which is parsed on a worker thread and handed back to the main thread through
 * mHandler. Submitting needs a set order of steps: the puzzle dialog's result triggers onSendCode,
 * onSendCodeSuccess stores codeId and starts a 60-second cooldown, and the add button submits only
 * once codeId is non-empty. The shared dialog field holds the current loading dialog, and the
 * success and failure callbacks dismiss it.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.AccountBankBean;
import com.brinozo.spayh.bean.CaptchaverificationBean;
import com.brinozo.spayh.bean.DictListByTypeBean;
import com.brinozo.spayh.bean.JsonBean;
import com.brinozo.spayh.businessmodel.contract.SetAlipayAccountContract;
import com.brinozo.spayh.businessmodel.presenter.SetAlipayAccountPresenter;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.GetJsonDataUtil;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.view.yanzhengma.BlockPuzzleDialog;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 设置银行卡
 */
public class SetBankAccountActivity extends BaseActivity<SetAlipayAccountPresenter> implements SetAlipayAccountContract.setAlipayAccountView {
    @BindView(R.id.select_privince)
    TextView selectPrivince;
    @BindView(R.id.city_et)
    EditText cityEt;
    @BindView(R.id.select_kaihuhang)
    TextView selectKaihuhang;
    @BindView(R.id.kaihu_zhi_et)
    EditText kaihuZhiEt;
    @BindView(R.id.ka_number_et)
    EditText kaNumberEt;
    @BindView(R.id.account_name_et)
    EditText accountNameEt;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.yam_tv)
    TextView yzmTv;
    @BindView(R.id.mobile_tv)
    TextView mobileTv;
    @BindView(R.id.yzm_et)
    EditText yzmEt;

    /**
     * Loading dialog reused for both the code request and the submission; it is reassigned each
     * time one starts and dismissed in onSendCodeSuccess, onSetBankSuccess or onFail.
     */
    ZLoadingDialog dialog;
    /**
     * Created in onSendCodeSuccess and cancelled in onDestroy, so ticks stop once the screen is
     * gone.
     */
    CountDownTimer countDownTimer;

    /**
     * Provinces shown by showPickerView; initJsonData replaces the whole list on the worker thread
     * before it posts MSG_LOAD_SUCCESS.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Bank names from the dictionary response, in server order; the bank picker stays closed while
     * this is empty.
     */
    List<String> banklist = new ArrayList<>();
    /**
     * The worker that parses province.json; keeping it means repeated MSG_LOAD_DATA messages, such
     * as taps before parsing ends, never start a second parse.
     */
    private Thread thread;
    /**
     * Per instance, like options1Items: each screen loads its own province list once.
     */
    private boolean isLoaded = false;
    /**
     * Message codes for mHandler; MSG_LOAD_FAILED is posted by parseData when parsing throws.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * The last saved account whose type is 2; its id goes into the submit call, and an empty id is
     * sent when there is none.
     */
    AccountBankBean accountBankBean;
    /**
     * Id returned by a successful send-code call; set only in onSendCodeSuccess and required
     * before submitting.
     */
    String codeId;

    /**
     * The no-argument Handler uses the looper of the thread that creates it; the activity is built
     * on the main thread, so showPickerView runs there even though the worker posts the message.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Starts the parse at most once per activity; the thread field is never cleared.
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                // Opens the picker for the tap that started loading, then marks the list ready so
                // later taps open it directly.
                case MSG_LOAD_SUCCESS:
                    showPickerView();
                    isLoaded = true;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_set_bankaccount;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.shop_text82));
        // The phone comes from the saved "mobile" preference; with the empty default, the code
        // button refuses to open the puzzle.
        String phone = BaseApplication.mSharedPrefConfigUtil.getString("mobile", "");
        mobileTv.setText(phone);
        // Both requests are asynchronous; onGetAccountSuccess and onGetDictListBodySuccess deliver
        // the results later.
        mPresenter.onSelectAccount();
        mPresenter.onGetDictList("bank");
        blockPuzzleDialog = new BlockPuzzleDialog(this);
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onResultsClick(String captchaVerification) {
                String phone = mobileTv.getText().toString();
                CaptchaverificationBean captchaverificationBean = new CaptchaverificationBean();
                captchaverificationBean.setCaptchaVerification(captchaVerification);
                String json = new Gson().toJson(captchaverificationBean);
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text05));
                mPresenter.onSendCode(captchaVerification, phone);
            }
        });
    }

    @Override
    protected SetAlipayAccountPresenter onCreatePresenter() {
        return new SetAlipayAccountPresenter(mContext);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onSuccess() {

    }

    @OnClick({R.id.select_privince, R.id.select_kaihuhang, R.id.add_tv, R.id.yam_tv})
    public void onViewClicked(View view) {
        // Read once here because both the code request and the submission use it.
        String phone = mobileTv.getText().toString();
        switch (view.getId()) {
            case R.id.select_privince:
                // The first tap posts MSG_LOAD_DATA and the picker appears when parsing finishes;
                // later taps reuse the parsed list.
                if (isLoaded) {
                    showPickerView();
                } else {
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
                break;
            case R.id.select_kaihuhang:
                // Taps do nothing until the bank dictionary has arrived.
                if (banklist.size() > 0) {
                    selectBank();
                }
                break;
            case R.id.yam_tv:
                if (!CheckUtils.checkStringNoNull(phone)) {
                    MyToast.s(mContext.getResources().getString(R.string.login_text01));
                    return;
                }
                blockPuzzleDialog.show();
                break;
            case R.id.add_tv:
                String selectPrivinceText = selectPrivince.getText().toString();
                String cityEtText = cityEt.getText().toString();
                String openingBank = selectKaihuhang.getText().toString();
                String branchBank = kaihuZhiEt.getText().toString();
                String kaNumberEtText = kaNumberEt.getText().toString();
                String account = accountNameEt.getText().toString();
                String yzm = yzmEt.getText().toString();
                // Checks run in form order; the first empty field shows its message and stops the
                // submit.
                if (!CheckUtils.checkStringNoNull(selectPrivinceText)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text68));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(cityEtText)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text70));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(openingBank)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text72));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(branchBank)) {
                    MyToast.s("请输入开户支行");
                    return;
                }
                if (!CheckUtils.checkStringNoNull(kaNumberEtText)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text76));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(account)) {
                    MyToast.s(mContext.getResources().getString(R.string.shop_text78));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(yzm)) {
                    MyToast.s("请输入验证码");
                    return;
                }

                // Empty when no type-2 account was returned.
                String id = "";
                if (accountBankBean != null) {
                    id = accountBankBean.getId();
                }
                // A code must have been sent on this screen; the "2" sent here is the same type
                // that onGetAccountSuccess filters on.
                if (CheckUtils.checkStringNoNull(codeId)){
                    dialog = CommonUtils.getDialog(mContext, "正在提交");
                    mPresenter.onSetBankAccount(kaNumberEtText, openingBank, branchBank, cityEtText, id, phone, account, selectPrivinceText, "2", yzm, codeId);
                } else {
                    MyToast.s("未发送验证码");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Single-column picker over banklist; the chosen name goes into selectKaihuhang, which submit
     * reads as the opening bank.
     */
    private void selectBank() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String bankStr = "";
                if (banklist.size() > 0) {
                    bankStr = banklist.get(options1);
                }
                selectKaihuhang.setText(bankStr);
            }
        }).setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color)) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(banklist);
        pvOptions.show();
    }

    /**
     * Single-column picker of province names taken from each entry's getPickerViewText; only the
     * first index is used.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String privinceStr = "";
                if (options1Items.size() > 0) {
                    privinceStr = options1Items.get(options1).getPickerViewText();
                }
                selectPrivince.setText(privinceStr);
            }
        }).setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color)) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread. If parsing fails partway, options1Items holds only the entries
     * parsed before the error, and success is still posted, so the picker may open partial or
     * empty.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);/*用Gson 转成实体*/

        /*添加省份数据*/
        options1Items = jsonBean;


        for (int i = 0; i < jsonBean.size(); i++) {/*遍历省份*/
            ArrayList<String> CityList = new ArrayList<>();/*该省的城市列表（第二级）*/
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();/*该省的所有地区列表（第三极）*/

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {/*遍历该省份的所有城市*/
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);/*添加城市*/

                ArrayList<String> City_AreaList = new ArrayList<>();

                /*该城市的所有地区列表*/
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                /*添加该省所有地区数据*/
                Province_AreaList.add(City_AreaList);
            }
        }
        // Posted from the worker; the handler then touches views on the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is turned back into a JSON string and mapped to JsonBean by Gson. A
     * non-object element makes optJSONObject return null, so toString throws and parsing stops
     * there; the entries parsed so far are still returned.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Counts down over 60000 ms in 1000 ms ticks; for example, 45300 ms left shows "45s". The
     * button stays unclickable until onFinish restores it, so no second send can start during the
     * countdown. The null checks cover ticks that arrive after unbind has cleared yzmTv.
     */
    @Override
    public void onSendCodeSuccess(String codeId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        this.codeId = codeId;
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (yzmTv != null) {
                    yzmTv.setText((millisUntilFinished / 1000) + "s");
                    yzmTv.setClickable(false);
                    yzmTv.setBackgroundResource(R.drawable.shape_yzm_graybutton_bg);
                    yzmTv.setTextColor(mContext.getResources().getColor(R.color.text_color7));
                }
            }

            @Override
            public void onFinish() {
                if (yzmTv != null) {
                    yzmTv.setText(getString(R.string.login_text02));
                    yzmTv.setClickable(true);
                    yzmTv.setBackgroundResource(R.drawable.shape_yzm_truebutton_bg);
                    yzmTv.setTextColor(mContext.getResources().getColor(R.color.white));
                }
            }
        }.start();
    }

    /**
     * Closes the screen once the account is saved.
     */
    @Override
    public void onSetBankSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        MyToast.s("设置成功");
        finish();
    }

    /**
     * The loop does not break, so the last type-2 entry wins: for types [1, 2, 2] the third entry
     * is kept. With no type-2 entry the form is left untouched.
     */
    @Override
    public void onGetAccountSuccess(List<AccountBankBean> accountBankBeans) {
        if (accountBankBeans.size() > 0) {
            for (AccountBankBean accountBankBean : accountBankBeans) {
                if (accountBankBean.getType() == 2) {
                    this.accountBankBean = accountBankBean;
                }
            }
        }

        if (this.accountBankBean != null) {
            // Refers to the field here, since the loop variable is out of scope.
            selectPrivince.setText(accountBankBean.getProvince());
            accountNameEt.setText(accountBankBean.getName());
            kaNumberEt.setText(accountBankBean.getAccount());
            cityEt.setText(accountBankBean.getCity());
            selectKaihuhang.setText(accountBankBean.getBank());
            kaihuZhiEt.setText(accountBankBean.getBranchBank());
        }
    }

    /**
     * Appends each label, so a second response would add its names after the first.
     */
    @Override
    public void onGetDictListBodySuccess(ArrayList<DictListByTypeBean> dictListByTypeBeans) {
        for (DictListByTypeBean dictListByTypeBean : dictListByTypeBeans) {
            banklist.add(dictListByTypeBean.getLabel());
        }
    }

    /**
     * Only closes the loading dialog; codeId and the form keep their values, so the user can
     * retry.
     */
    @Override
    public void onFail(int code) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
