/*
 * Starts a LocationService on the application, takes its first callback, stops the service and
 * writes city and position in one commit, where Netparameter later reads lnglat.
 */
package com.brinozo.spayh.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.config.SharedConstants;
import com.brinozo.spayh.service.LocationService;

/**
 * Locates the device once and stores the city ("CITY") and the position ("lnglat", "lng,lat").
 */
public class LocationUtils {
    private static final LocationUtils INSTANCE = new LocationUtils();

    public static LocationUtils getInstance() {
        return INSTANCE;
    }

    public void startLocalService() {
        // A new service on each call, so repeated calls run separate services, each stopped by its
        // own first callback.
        final LocationService service = new LocationService(BaseApplication.getInstance());
        service.registerListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping before checking the result keeps the fix to a single one, even when it
                // stores nothing.
                service.unregisterListener(this);
                service.stop();
                // On a null location or city the values stored earlier stay as they were.
                if (location == null || location.getCity() == null) {
                    return;
                }
                BaseApplication.mSharedPrefConfigUtil.putString(SharedConstants.CITY, location.getCity());
                BaseApplication.mSharedPrefConfigUtil.putString(SharedConstants.lnglat,
                        location.getLongitude() + "," + location.getLatitude());
                BaseApplication.mSharedPrefConfigUtil.commit();
            }
        });
        service.start();
    }
}
