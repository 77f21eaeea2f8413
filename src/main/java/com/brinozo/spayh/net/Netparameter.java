package com.brinozo.spayh.net;

import android.content.Context;

import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.config.SharedConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The base parameters of a request: the stored position ("lng,lat", empty when unknown).
 */
public class Netparameter {

    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> initParameter(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("lnglat", BaseApplication.mSharedPrefConfigUtil.getString(SharedConstants.lnglat, ""));
        return (Map<String, T>) map;
    }
}
