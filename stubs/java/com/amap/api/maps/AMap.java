/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map behind a {@link MapView}. It keeps
 * the camera (it starts on the device location), the markers and the listeners, and calls them as
 * the map does: onMapLoaded after MapView.onCreate, the camera listeners after each camera change,
 * the my-location listener once when my-location is switched on (the location comes from the Java
 * system property {@code spayh.location}, "lng,lat,city", default "120.1551,30.2741,杭州市"), all on
 * the main looper. Touches on the view pan the camera, and a tap on a marker clicks it; tests can
 * click a marker with {@link #clickMarker}.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private static final String DEFAULT_LOCATION = "120.1551,30.2741,杭州市";
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 19f;
    private static final float START_ZOOM = 10f;
    private static final String STATE_CAMERA = "com.amap.api.maps.camera";
    private static final int TOUCH_SLOP = 16;
    private static final int TAP_RADIUS = 48;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private CameraPosition camera;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;
    private boolean loaded;
    private boolean destroyed;

    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    AMap(MapView mapView) {
        this.mapView = mapView;
        Location device = deviceLocation();
        camera = new CameraPosition(new LatLng(device.getLatitude(), device.getLongitude()), START_ZOOM, 0f, 0f);
    }

    public void clear() {
        markers.clear();
        invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        // This stub returns every marker, whether or not it lies inside the view, unlike AMap,
        // which returns only the markers in the visible area of the map.
        return new ArrayList<>(markers);
    }

    /** Used by {@link Marker#remove()}. */
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        invalidate();
    }

    /** Redraws the map view; used by markers when they change. */
    public void invalidate() {
        mapView.invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        // The camera jumps to the new position at once, so getCameraPosition returns it straight
        // away and the camera listener gets a single change and finish; AMap instead animates over
        // a duration and reports the camera as it moves.
        moveCameraTo(update.applyTo(camera, MIN_ZOOM, MAX_ZOOM));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style != null ? style : new MyLocationStyle();
        invalidate();
    }

    /** Switching it on reports the device location once (on the main looper). */
    public void setMyLocationEnabled(boolean enabled) {
        boolean wasEnabled = myLocationEnabled;
        myLocationEnabled = enabled;
        if (enabled && !wasEnabled) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportMyLocation();
                }
            });
        }
        invalidate();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** The last reported device location, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed && mapLoadedListener != null) {
                        mapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /**
     * Clicks a marker, as a tap on it does: the click listener is asked first, and when it does not
     * consume the click the marker shows its info window. Returns whether the listener consumed it.
     */
    public boolean clickMarker(Marker marker) {
        if (!markers.contains(marker)) {
            return false;
        }
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
        }
        return consumed;
    }

    void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            double[] saved = savedInstanceState.getDoubleArray(STATE_CAMERA);
            if (saved != null && saved.length == 3) {
                camera = new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], 0f, 0f);
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (mapLoadedListener != null) {
                    mapLoadedListener.onMapLoaded();
                }
            }
        });
    }

    void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray(STATE_CAMERA,
                new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
    }

    void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        markers.clear();
    }

    int viewWidth() {
        return mapView.getWidth();
    }

    int viewHeight() {
        return mapView.getHeight();
    }

    List<Marker> markers() {
        return markers;
    }

    MyLocationStyle myLocationStyle() {
        return myLocationStyle;
    }

    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) < TOUCH_SLOP) {
                    break;
                }
                dragging = true;
                int centreX = viewWidth() / 2;
                int centreY = viewHeight() / 2;
                LatLng target = projection.fromScreenLocation(new Point(
                        Math.round(centreX - (event.getX() - lastX)), Math.round(centreY - (event.getY() - lastY))));
                lastX = event.getX();
                lastY = event.getY();
                camera = new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
                invalidate();
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(camera);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(camera);
                    }
                } else {
                    Marker tapped = markerAt(event.getX(), event.getY());
                    if (tapped != null) {
                        clickMarker(tapped);
                    }
                }
                break;
            default:
                break;
        }
    }

    private Marker markerAt(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            LatLng position = marker.getPosition();
            if (position == null) {
                continue;
            }
            Point point = projection.toScreenLocation(position);
            if (Math.hypot(point.x - x, point.y - y) <= TAP_RADIUS) {
                return marker;
            }
        }
        return null;
    }

    private void moveCameraTo(final CameraPosition position) {
        if (camera != null && camera.zoom == position.zoom && camera.target.equals(position.target)) {
            return;
        }
        camera = position;
        invalidate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    private void reportMyLocation() {
        if (destroyed || !myLocationEnabled) {
            return;
        }
        myLocation = deviceLocation();
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(myLocation);
        }
        if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
            moveCameraTo(new CameraPosition(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()),
                    camera.zoom, camera.tilt, camera.bearing));
        }
        invalidate();
    }

    private static Location deviceLocation() {
        String[] parts = System.getProperty("spayh.location", DEFAULT_LOCATION).split(",", 3);
        DeviceLocation location;
        try {
            location = new DeviceLocation(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()),
                    parts[2].trim());
        } catch (RuntimeException e) {
            parts = DEFAULT_LOCATION.split(",", 3);
            location = new DeviceLocation(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]), parts[2]);
        }
        return location;
    }

    /** A device fix; its text form is "key=value" pairs joined by '#', the form the app's callers split. */
    private static final class DeviceLocation extends Location {
        private final String city;

        DeviceLocation(double latitude, double longitude, String city) {
            super("amap");
            setLatitude(latitude);
            setLongitude(longitude);
            setAccuracy(30f);
            setTime(System.currentTimeMillis());
            this.city = city;
        }

        @Override
        public String toString() {
            return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#provider=" + getProvider()
                    + "#accuracy=" + getAccuracy() + "#city=" + city;
        }
    }
}
