/*
 * Withdrawal form: it reads the withdrawable balance from the "money" extra, lets the user type an
 * amount or fill in the whole balance, and offers a picker for the payout account type. Submitting
 * checks that the amount text is not empty and that an account type was chosen, then passes both
 * to the presenter. On success the presenter calls onSuccess, which shows a toast and closes the
 * screen. The type field is the only state that the picker and the submit path share.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.businessmodel.contract.CashWithdrawalContract;
import com.brinozo.spayh.businessmodel.presenter.CashWithdrawalPresenter;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class CashWithdrawalActivity extends BaseActivity<CashWithdrawalPresenter> implements CashWithdrawalContract.cashWithdrawalView{

    @BindView(R.id.money_tv)
    EditText moneyTv;
    @BindView(R.id.withdrawal_tv)
    TextView withdrawalTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.select_account)
    TextView selectAccount;
    @BindView(R.id.add_tv)
    TextView addTv;

    /**
     * -1 means no account chosen yet; the picker sets 1 for option index 0 and 2 for index 1.
     */
    private int type=-1;
    /**
     * Available balance from the intent; only the fill-all button and the balance label read it.
     */
    double money;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_cashwithdrawal;
    }

    @Override
    protected CashWithdrawalPresenter onCreatePresenter() {
        return new CashWithdrawalPresenter(mContext);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        initTitle(true,true,"提现");
        // Falls back to 0 when the extra is absent.
        money=getIntent().getDoubleExtra("money",0);
        // A balance of 12.5 displays as "可提现余额12.5元".
        balanceTv.setText("可提现余额"+money+"元");
    }


    @OnClick({R.id.withdrawal_tv, R.id.select_account, R.id.add_tv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.withdrawal_tv:
                // Fills in the whole balance as text from a double, so 100 appears as "100.0".
                moneyTv.setText(money+"");
                break;
            case R.id.select_account://选择账户
                selectBank();
                break;
            case R.id.add_tv:
                // This local variable hides the double field of the same name, and the text is
                // passed on unparsed.
                String money=moneyTv.getText().toString();
                // The amount is checked before the account, so with both missing only the amount
                // message is shown.
                if (!CheckUtils.checkStringNoNull(money)) {
                    MyToast.s("请输入提现金额");
                    return;
                }

                if(type==-1){
                    MyToast.s("请选择提现账户");
                    return;
                }

                // The presenter receives the account type code and the raw amount string; no
                // numeric check happens in this class.
                mPresenter.onWithdrawal(type,money);
                break;
        }
    }


    /**
     * 选择账户
     * type:1支付宝、2银行卡
     */
    private void selectBank() {
        // The order of the list fixes the mapping from picked index to type code.
        final List<String> list=new ArrayList<>();
        list.add("支付宝");
        list.add("银行卡");

        OptionsPickerView pickerView=new OptionsPickerBuilder(CashWithdrawalActivity.this, new
                OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String text = "";
                        // text stays empty if the list is empty, but this list always has two
                        // entries.
                        if (list.size()> 0)
                            text = list.get(options1);


                        // Index 0 maps to type 1 and index 1 maps to type 2; any other index
                        // leaves type unchanged.
                        if(options1==0){
                            type=1;
                        }else if(options1==1){
                            type=2;
                        }

                        selectAccount.setText(text);
                    }
                }).setTitleText("")
                .setDividerColor(mContext.getResources().getColor(R.color.line_color))
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color))
                .setContentTextSize(18)
                .build();

        // Only one list is given, so the picker shows a single column.
        pickerView.setPicker(list);
        pickerView.show();

    }

    @Override
    public void onSuccess() {
        MyToast.s("提现成功");
        // Closing returns to the previous screen.
        finish();
    }

    @Override
    public void onFail() {

    }
}
