/*
 * Receives WeChat's payment answer in a screen that has no layout. The intent goes to a WeChat API
 * object, which reports through onReq and onResp, and onResp forwards the answer to the WXPay
 * singleton. The screen finishes after handling each intent.
 */
package com.brinozo.spayh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinozo.spayh.pay.weixin.WXPay;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Started by WeChat with a payment's answer: hands it on to {@link WXPay} and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the latest intent when the screen is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // With no WXPay instance, the answer is dropped.
        if (WXPay.getInstance() != null) {
            WXPay.getInstance().onResp(resp);
        }
    }
}
