/**
 * Stand-in for the WeChat SDK, legacy package (com.tencent.mm.sdk): billing. The API it makes
 * reports WeChat as installed and new enough to pay. sendReq(PayReq) answers cancelled (errCode -2)
 * unless a test has called {@link #setTestPay}(true); then, as the payment gateway would, it tells
 * the server on a worker thread: HTTP POST, form fields {@code prepayId} and
 * {@code channel=wechat}, to {@code <spayh.url>/gateway/notify} (system property, default
 * http://127.0.0.1:8765), and answers errCode 0, or -1 when the server refuses or cannot be
 * reached. As WeChat does, it hands the answer to the app by starting the app's
 * {@code <package>.wxapi.WXPayEntryActivity} (from the main looper) with the answer in the intent;
 * handleIntent reads it back into a PayResp for the handler's onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class WXAPIFactory {
    /** What getWXAppSupportAPI reports: a WeChat that supports payment. */
    public static final int SUPPORTED_API = 0x27000D00;

    private static volatile boolean testPay;
    private static final String EXTRA_ERR_CODE = "standin_wx_pay_err_code";
    private static final String EXTRA_ERR_STR = "standin_wx_pay_err_str";
    private static final String EXTRA_PREPAY_ID = "standin_wx_pay_prepay_id";
    private static final String EXTRA_EXT_DATA = "standin_wx_pay_ext_data";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext());
    }

    /** Test hook: true makes payments pay (and notify the server); false (the default) cancels them. */
    public static void setTestPay(boolean pay) {
        testPay = pay;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return SUPPORTED_API;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            final PayReq payReq = (PayReq) req;
            if (payReq.prepayId == null || payReq.prepayId.isEmpty()) {
                return false;
            }
            final PayResp resp = new PayResp();
            resp.prepayId = payReq.prepayId;
            resp.extData = payReq.extData;
            if (!testPay) {
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.errStr = "用户取消";
                deliver(context, resp);
                return true;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        notifyGateway(payReq.prepayId);
                        resp.errCode = BaseResp.ErrCode.ERR_OK;
                    } catch (IOException e) {
                        resp.errCode = BaseResp.ErrCode.ERR_COMM;
                        resp.errStr = e.getMessage();
                    }
                    deliver(context, resp);
                }
            }, "wechat-pay-stand-in").start();
            return true;
        }

        /** Reads a payment answer that {@link #deliver} put in the intent; false for any other intent. */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
            handler.onResp(resp);
            return true;
        }
    }

    /** Starts the app's pay-result screen with the answer, as WeChat does. */
    private static void deliver(final Context context, final PayResp resp) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent()
                        .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_ERR_CODE, resp.errCode)
                        .putExtra(EXTRA_ERR_STR, resp.errStr)
                        .putExtra(EXTRA_PREPAY_ID, resp.prepayId)
                        .putExtra(EXTRA_EXT_DATA, resp.extData);
                context.startActivity(intent);
            }
        });
    }

    private static void notifyGateway(String prepayId) throws IOException {
        String base = System.getProperty("spayh.url", "http://127.0.0.1:8765");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        byte[] form = ("prepayId=" + URLEncoder.encode(prepayId, "UTF-8") + "&channel=wechat")
                .getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/gateway/notify").openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            }
            checkEnvelope(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    /** A {code, message} answer other than code 200 is a refusal. */
    private static void checkEnvelope(String body) throws IOException {
        JsonElement json;
        try {
            json = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return;
        }
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            if (object.has("code") && object.get("code").isJsonPrimitive()
                    && object.getAsJsonPrimitive("code").isNumber() && object.get("code").getAsInt() != 200) {
                String message = object.has("message") && !object.get("message").isJsonNull()
                        ? object.get("message").getAsString() : "code " + object.get("code").getAsString();
                throw new IOException(message);
            }
        }
    }
}
