/*
 * Holds the list page size and one shared WeChat API instance.
 */
package com.brinozo.spayh.config;

import com.tencent.mm.sdk.openapi.IWXAPI;

public class Constants {
    /**
     * 分页条数
     */
    public static final int SIZE = 10;

    public static IWXAPI wx_api;
}
