/*
 * Shows the account balance and a list of log entries, both loaded through the presenter, and
 * leads on to the account-setup and withdrawal screens. initViews asks the presenter for both data
 * sets, and the results arrive in onSuccess and onPayShowLogSuccess. onSuccess keeps the returned
 * WithdrawBean so that a later click on the withdraw button can pass its valid amount to
 * CashWithdrawalActivity. The log list is one list instance shared with the RecyclerView adapter
 * and is refilled in place.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.AccountMoneyItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.PayShowLogBean;
import com.brinozo.spayh.bean.WithdrawBean;
import com.brinozo.spayh.businessmodel.contract.IncomeWithdrawContract;
import com.brinozo.spayh.businessmodel.presenter.IncomeWithdrawPresenter;

import java.util.ArrayList;
import java.util.List;

public class AccountMoneyActivity extends BaseActivity<IncomeWithdrawPresenter> implements IncomeWithdrawContract.incomeWithdrawView{

    @BindView(R.id.guize_tv)
    TextView guizeTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.set_account_tv)
    TextView setAccountTv;
    @BindView(R.id.liji_crash_tv)
    TextView lijiCrashTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Stays null until onSuccess delivers a bean; until then the withdraw click does nothing.
     */
    AccountMoneyItemAdapter accountMoneyItemAdapter;
    WithdrawBean withdrawBean;

    /**
     * The adapter holds this same list, so it must be changed in place and never replaced, or the
     * adapter would go on showing the old list.
     */
    List<PayShowLogBean> logBeanList=new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_account_money;
    }

    @Override
    protected IncomeWithdrawPresenter onCreatePresenter() {
        return  new IncomeWithdrawPresenter(mContext);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        initTitle(true,true,"账户余额");

        // Both requests only start loading here; the screen is filled when the presenter calls
        // onSuccess and onPayShowLogSuccess.
        mPresenter.onGetPayWithdraw();
        mPresenter.onGetPayShowLog();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Passes the shared list itself, so later clear and addAll calls on logBeanList are what
        // the adapter shows.
        accountMoneyItemAdapter=new AccountMoneyItemAdapter(logBeanList,mContext);
        recyclerview.setAdapter(accountMoneyItemAdapter);
    }


    @OnClick({R.id.guize_tv, R.id.set_account_tv, R.id.liji_crash_tv})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.guize_tv:
                break;
            case R.id.set_account_tv:
                startActivity(new Intent(mContext,SetAccountActivity.class));
                break;
            case R.id.liji_crash_tv:
                // Withdrawing needs the balance, so a click made before onSuccess has run is
                // ignored.
                if(withdrawBean!=null){
                    Intent intent=new Intent(mContext,CashWithdrawalActivity.class);
                    // The extra key "money" matches the key CashWithdrawalActivity reads with
                    // getDoubleExtra.
                    intent.putExtra("money",withdrawBean.getValid());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccess(WithdrawBean bean) {
        withdrawBean=bean;
        // Appending to strings turns the value into text, so a valid amount of 12.5 is shown as
        // ¥12.5.
        moneyTv.setText("¥"+bean.getValid()+"");
    }

    @Override
    public void onPayShowLogSuccess(List<PayShowLogBean> logBeans) {
        // Clears and then refills the shared list, so the adapter sees exactly the new entries,
        // with no duplicates from earlier loads.
        logBeanList.clear();
        logBeanList.addAll(logBeans);
        // Without this call the RecyclerView would keep drawing the stale rows.
        accountMoneyItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {

    }
}
