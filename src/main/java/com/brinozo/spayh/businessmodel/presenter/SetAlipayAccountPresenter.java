/*
 * Manages withdrawal accounts: it lists the saved accounts, sends an SMS code, saves an Alipay or
 * bank card account, and loads a dictionary list by type. A save relies on an earlier code send,
 * because onSendCodeSuccess gives the view a codeId that it must pass back, together with the code
 * the user typed, to onSetAccount or onSetBankAccount. Both saves post to the same endpoint
 * through saveAccount, whose code argument picks the success callback and also serves as the
 * onFail code. Failure codes are 0 for the list, 1 for the code send, 2 and 3 for the saves, and 4
 * for the dictionary.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.AccountBankBean;
import com.brinozo.spayh.bean.DictListByTypeBean;
import com.brinozo.spayh.businessmodel.contract.SetAlipayAccountContract;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Withdrawal accounts (Alipay type 1, bank card type 2): loads and saves them, sends the SMS code
 * that a save needs, and loads the bank list.
 */
public class SetAlipayAccountPresenter extends BasePresenter<SetAlipayAccountContract.setAlipayAccountView>
        implements SetAlipayAccountContract.setAlipayAccountPresenter {
    Context mContext;

    public SetAlipayAccountPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onSelectAccount() {
        // Listing accounts needs no parameters, so an empty map is sent.
        Map<String, String> map = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ACCOUNTLIST, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) mView.onFail(0);
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        // The generic data is written back to JSON and read below into
                        // AccountBankBean entries; null data gives a null list.
                        String value = new Gson().toJson(info.getData());
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            List<AccountBankBean> list = new Gson().fromJson(value, new TypeToken<List<AccountBankBean>>() {
                            }.getType());
                            if (mView != null) mView.onGetAccountSuccess(list);
                        } else {
                            if (mView != null) mView.onFail(0);
                        }
                    }
                });
    }

    @Override
    public void onSendCode(String captchaVerification, String mobile) {
        // The map starts from the one Netparameter.initParameter returns rather than an empty map,
        // and the two fields are then added to it.
        Map<String, String> map = Netparameter.initParameter(mContext);
        // Both values are put as they come, with no null-to-empty replacement.
        map.put("captchaVerification", captchaVerification);
        map.put("mobile", mobile);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.SENDCODE, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) mView.onFail(1);
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        String value = new Gson().toJson(info.getData());
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            // The returned id is what the save methods later send as "codeId".
                            String codeId = new Gson().fromJson(value, String.class);
                            if (mView != null) mView.onSendCodeSuccess(codeId);
                        } else {
                            if (mView != null) mView.onFail(1);
                        }
                    }
                });
    }

    @Override
    public void onSetAccount(String account, String accountId, String mobile, String name, int type, String validCode, String codeId) {
        // All seven fields are always sent; concatenation turns null into "null" and a type of 1
        // into "1".
        Map<String, String> map = new HashMap<>();
        map.put("account", "" + account);
        map.put("id", "" + accountId);
        map.put("mobile", "" + mobile);
        map.put("name", "" + name);
        map.put("type", "" + type);
        map.put("code", "" + validCode);
        map.put("codeId", "" + codeId);
        // Code 2 selects onSuccess and onFail(2).
        saveAccount(map, 2);
    }

    @Override
    public void onSetBankAccount(String cardNo, String bank, String branchBank, String city, String id, String mobile,
                                 String holderName, String province, String type, String code, String codeId) {
        Map<String, String> map = new HashMap<>();
        // The card number and holder name go under "account" and "name", the same keys the Alipay
        // save uses, with bank, branch, province and city added.
        map.put("account", "" + cardNo);
        map.put("bank", "" + bank);
        map.put("branchBank", "" + branchBank);
        map.put("city", "" + city);
        map.put("id", "" + id);
        map.put("mobile", "" + mobile);
        map.put("name", "" + holderName);
        map.put("province", "" + province);
        // Here type is already a string, while onSetAccount takes an int.
        map.put("type", "" + type);
        map.put("code", "" + code);
        map.put("codeId", "" + codeId);
        // Code 3 selects onSetBankSuccess and onFail(3).
        saveAccount(map, 3);
    }

    /** Saves an account; code 2 answers an Alipay save, 3 a bank card save (also the onFail code). */
    private void saveAccount(Map<String, String> map, final int code) {
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ACCOUNTSAVE, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) mView.onFail(code);
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        // FailMsg.showMsg runs before the view check, so it is called even when no
                        // view is attached.
                        boolean saved = FailMsg.showMsg(mContext, info.getCode(), info.getMessage());
                        if (mView == null) {
                            return;
                        }
                        if (!saved) {
                            mView.onFail(code);
                        } else if (code == 2) {
                            mView.onSuccess();
                        } else {
                            mView.onSetBankSuccess();
                        }
                    }
                });
    }

    @Override
    public void onGetDictList(String type) {
        // This starts from the same base map as onSendCode.
        Map<String, String> map = Netparameter.initParameter(mContext);
        // type picks which dictionary the server returns; the bank list is one such type.
        map.put("type", type);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDICTLISTBYTYPE, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) mView.onFail(4);
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        String value = new Gson().toJson(info.getData());
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            // The reply is parsed as an ArrayList, the type
                            // onGetDictListBodySuccess receives; null data gives null.
                            ArrayList<DictListByTypeBean> list = new Gson().fromJson(value, new TypeToken<ArrayList<DictListByTypeBean>>() {
                            }.getType());
                            if (mView != null) mView.onGetDictListBodySuccess(list);
                        } else {
                            if (mView != null) mView.onFail(4);
                        }
                    }
                });
    }
}
