/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map view, a plain FrameLayout with no
 * tiles. It owns one {@link AMap}, forwards the lifecycle calls and touches to it, and draws the
 * device location and the markers (icon, anchor, scale, info-window title) where the map's
 * projection puts them.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
    private static final int LAND_COLOR = 0xFFF2EFE9;
    private static final int PIN_COLOR = 0xFFE8453C;
    private static final int MY_LOCATION_COLOR = 0xFF3A84FF;

    private AMap map;
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<Integer, Bitmap> resourceIcons = new HashMap<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        getMap().onCreate(savedInstanceState);
    }

    /**
     * Empty here; in the AMap SDK, onResume and onPause resume and pause the map's rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        getMap().onSaveInstanceState(outState);
    }

    public void onDestroy() {
        getMap().onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getMap().onTouch(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(LAND_COLOR);
        AMap amap = getMap();
        Projection projection = amap.getProjection();
        Location myLocation = amap.getMyLocation();
        if (amap.isMyLocationEnabled() && myLocation != null) {
            drawMyLocation(canvas, projection, myLocation, amap.myLocationStyle());
        }
        for (Marker marker : amap.markers()) {
            Point point = marker.getPixelPosition();
            if (point == null) {
                LatLng position = marker.getPosition();
                if (position == null) {
                    continue;
                }
                point = projection.toScreenLocation(position);
            }
            drawMarker(canvas, marker, point);
        }
    }

    private void drawMyLocation(Canvas canvas, Projection projection, Location location, MyLocationStyle style) {
        Point centre = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        Point edge = projection.toScreenLocation(
                new LatLng(location.getLatitude() + location.getAccuracy() / 111320.0, location.getLongitude()));
        float radius = Math.max(1, centre.y - edge.y);
        shapePaint.setStyle(Paint.Style.FILL);
        shapePaint.setColor(style.getRadiusFillColor());
        canvas.drawCircle(centre.x, centre.y, radius, shapePaint);
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(style.getStrokeColor());
        canvas.drawCircle(centre.x, centre.y, radius, shapePaint);
        Bitmap icon = bitmapOf(style.getMyLocationIcon());
        if (icon != null) {
            canvas.drawBitmap(icon, centre.x - icon.getWidth() / 2f, centre.y - icon.getHeight() / 2f, bitmapPaint);
        } else {
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(MY_LOCATION_COLOR);
            canvas.drawCircle(centre.x, centre.y, 8 * getResources().getDisplayMetrics().density, shapePaint);
        }
    }

    private void drawMarker(Canvas canvas, Marker marker, Point point) {
        MarkerOptions options = marker.getOptions();
        Bitmap icon = bitmapOf(options.getIcon());
        float top;
        if (icon != null) {
            float width = icon.getWidth() * marker.getScaleX();
            float height = icon.getHeight() * marker.getScaleY();
            float left = point.x - width * options.getAnchorU();
            top = point.y - height * options.getAnchorV();
            canvas.drawBitmap(icon, null, new RectF(left, top, left + width, top + height), bitmapPaint);
        } else {
            float radius = 8 * getResources().getDisplayMetrics().density * marker.getScaleX();
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(PIN_COLOR);
            canvas.drawCircle(point.x, point.y, radius, shapePaint);
            top = point.y - radius;
        }
        if (marker.isInfoWindowShown() && marker.getTitle() != null) {
            canvas.drawText(marker.getTitle(), point.x, top - textPaint.descent() - 4, textPaint);
        }
    }

    private Bitmap bitmapOf(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        if (descriptor.getBitmap() != null) {
            return descriptor.getBitmap();
        }
        if (descriptor.getResId() == 0) {
            return null;
        }
        Bitmap bitmap = resourceIcons.get(descriptor.getResId());
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), descriptor.getResId());
            if (bitmap != null) {
                resourceIcons.put(descriptor.getResId(), bitmap);
            }
        }
        return bitmap;
    }
}
