/**
 * Stand-in for the Baidu location SDK (com.baidu.location): the device's location. start() delivers
 * one network fix (type 161) to every registered listener on the main looper. The location is the
 * Java system property {@code spayh.location}, "lng,lat,city" (default "120.1551,30.2741,杭州市");
 * the address is the city.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    static final String DEFAULT_LOCATION = "120.1551,30.2741,杭州市";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption locOption = new LocationClientOption();
    private boolean started;

    /**
     * The context is ignored here, and no location service is bound.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        locOption = option;
    }

    public LocationClientOption getLocOption() {
        return locOption;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers a single fix whatever the option's scan span, whereas the Baidu SDK keeps
     * delivering fixes when the span is 1000 ms or more.
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = deviceLocation();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    static BDLocation deviceLocation() {
        String[] parts = parse(System.getProperty("spayh.location", DEFAULT_LOCATION));
        if (parts == null) {
            parts = parse(DEFAULT_LOCATION);
        }
        double lng = Double.parseDouble(parts[0]);
        double lat = Double.parseDouble(parts[1]);
        return new BDLocation(lat, lng, parts[2], parts[2], BDLocation.TypeNetWorkLocation);
    }

    private static String[] parse(String setting) {
        String[] parts = setting.split(",", 3);
        if (parts.length < 3) {
            return null;
        }
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        try {
            Double.parseDouble(parts[0]);
            Double.parseDouble(parts[1]);
        } catch (NumberFormatException e) {
            return null;
        }
        return parts;
    }
}
