/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): converts between map points and pixels of
 * the map view. A linear mapping around the camera target at the view centre, 256 * 2^zoom pixels
 * per 360 degrees on both axes.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = pixelsPerDegree(camera.zoom);
        double x = map.viewWidth() / 2.0 + (point.longitude - camera.target.longitude) * scale;
        double y = map.viewHeight() / 2.0 - (point.latitude - camera.target.latitude) * scale;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = pixelsPerDegree(camera.zoom);
        double lng = camera.target.longitude + (point.x - map.viewWidth() / 2.0) / scale;
        double lat = camera.target.latitude - (point.y - map.viewHeight() / 2.0) / scale;
        return new LatLng(lat, lng);
    }

    private static double pixelsPerDegree(float zoom) {
        return 256.0 * Math.pow(2, zoom) / 360.0;
    }
}
