/*
 * Copies resultStatus and result out of the map Alipay's payV2 returns, so callers can compare
 * getResultStatus() with "9000"; a null map or a missing key leaves the field null.
 */
package com.brinozo.spayh.pay.alipay;

import java.util.Map;

/**
 * Alipay's answer to payV2: the keys resultStatus ("9000" = paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
