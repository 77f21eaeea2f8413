/*
 * Rebuilds a rounded-rectangle path the size of the view on every draw and clips the canvas to it
 * around ImageView's own drawing, so image content past the corners is not drawn. The background
 * is drawn before onDraw and is not clipped.
 */
package com.brinozo.spayh.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is clipped to a rectangle with rounded corners (10dp by default).
 */
public class XCRoundRectImageView extends ImageView {
    /**
     * Reused across draws so onDraw allocates nothing.
     */
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default 10dp in pixels, e.g. 20px at density 2.
        radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * In pixels; invalidate redraws with the new corners.
     */
    public void setRadius(float radiusPx) {
        radius = radiusPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring limits the clip to the image drawing, leaving later drawing on this
        // canvas unclipped.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
