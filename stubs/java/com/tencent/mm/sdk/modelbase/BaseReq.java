/** Stand-in for the WeChat SDK, legacy package (com.tencent.mm.sdk): a request sent to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
