/**
 * Stand-in for the Alipay SDK (com.alipay.sdk.app): billing. payV2 answers unpaid ("6001", user
 * cancelled) unless a test has called {@link #setTestPay}(true). Then, as the payment gateway
 * would, it tells the server: HTTP POST, form fields {@code orderInfo} and {@code channel=alipay},
 * to {@code <spayh.url>/gateway/notify} (system property, default http://127.0.0.1:8765), and
 * answers "9000" when the server accepts it, "4000" when it does not. payV2 blocks; call it off
 * the main thread, as the app does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean testPay;

    public PayTask(Activity activity) {
    }

    /** Test hook: true makes payV2 pay (and notify the server); false (the default) cancels. */
    public static void setTestPay(boolean pay) {
        testPay = pay;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (!testPay) {
            return answer("6001", "", "用户中途取消");
        }
        try {
            return answer("9000", notifyGateway(orderInfo), "");
        } catch (IOException e) {
            return answer("4000", "", "订单支付失败：" + e.getMessage());
        }
    }

    private static Map<String, String> answer(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }

    /** Posts the payment to the server; returns its answer, or throws when it refuses or fails. */
    private static String notifyGateway(String orderInfo) throws IOException {
        String base = System.getProperty("spayh.url", "http://127.0.0.1:8765");
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        byte[] form = ("orderInfo=" + URLEncoder.encode(orderInfo == null ? "" : orderInfo, "UTF-8")
                + "&channel=alipay").getBytes(StandardCharsets.UTF_8);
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
            String body;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
            checkEnvelope(body);
            return body;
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
