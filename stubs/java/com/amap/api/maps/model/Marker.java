/**
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a marker on a map. It is placed at a
 * position or pinned to a screen pixel, and keeps its icon scale (set by a scale animation) and
 * info window state.
 */
package com.amap.api.maps.model;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Point pixelPosition;
    private Animation animation;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    /** The position; for a marker pinned to a pixel, the map point under that pixel now. */
    public LatLng getPosition() {
        if (pixelPosition != null) {
            return map.getProjection().fromScreenLocation(pixelPosition);
        }
        return options.getPosition();
    }

    /** Pins the marker to a pixel of the map view; it stays there when the camera moves. */
    public void setPositionByPixels(int x, int y) {
        pixelPosition = new Point(x, y);
        map.invalidate();
    }

    /** The pixel the marker is pinned to, or null when it is placed at a position. */
    public Point getPixelPosition() {
        return pixelPosition;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** Runs the animation set last; a scale kept by FILL_MODE_FORWARDS is applied at its end. */
    public boolean startAnimation() {
        if (animation == null) {
            return false;
        }
        if (animation instanceof ScaleAnimation && animation.getFillMode() == Animation.FILL_MODE_FORWARDS) {
            final ScaleAnimation scale = (ScaleAnimation) animation;
            Runnable end = new Runnable() {
                @Override
                public void run() {
                    scaleX = scale.getToX();
                    scaleY = scale.getToY();
                    map.invalidate();
                }
            };
            if (scale.getDuration() <= 0) {
                end.run();
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(end, scale.getDuration());
            }
        }
        return true;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
        if (!enable) {
            infoWindowShown = false;
        }
    }

    /** Shows the title bubble; a marker whose info window is disabled shows none. */
    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
        map.invalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        map.removeMarker(this);
    }
}
