/** Stand-in for the WeChat SDK, legacy package (com.tencent.mm.sdk): the answer to a payment (errCode 0 paid, -1 failed, -2 cancelled). */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;
}
