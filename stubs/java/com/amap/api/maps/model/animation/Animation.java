/** Stand-in for the AMap 3D map SDK (com.amap.api.maps): a marker animation. */
package com.amap.api.maps.model.animation;

public abstract class Animation {
    /** After the animation the marker goes back to how it was. */
    public static final int FILL_MODE_BACKWARDS = 0;
    /** After the animation the marker keeps its end state. */
    public static final int FILL_MODE_FORWARDS = 1;

    private long duration = 250;
    private int fillMode = FILL_MODE_BACKWARDS;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    public long getDuration() {
        return duration;
    }

    public int getFillMode() {
        return fillMode;
    }
}
