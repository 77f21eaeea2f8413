package com.brinozo.spayh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a very tall image scaled to the view's width and scrolled vertically. Only the visible
 * band of the image is decoded (BitmapRegionDecoder), so the image may exceed texture limits.
 */
public class BigView extends View {
    private BitmapRegionDecoder decoder;
    private int imageWidth;
    private int imageHeight;
    private Bitmap band;
    private final Rect bandRegion = new Rect();
    private final Rect region = new Rect();
    private final Rect dst = new Rect();
    private final BitmapFactory.Options options = new BitmapFactory.Options();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    public BigView(Context context) {
        this(context, null);
    }

    public BigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollTo(0, clamp(getScrollY() + (int) distanceY));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, getScrollY(), 0, (int) -velocityY, 0, 0, 0, maxScroll());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /**
     * Reads the whole stream now (the caller may close it right after) and shows it from the top.
     */
    @SuppressWarnings("deprecation")
    public void setImage(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        BitmapRegionDecoder newDecoder = BitmapRegionDecoder.newInstance(data, 0, data.length, false);
        if (decoder != null) {
            decoder.recycle();
        }
        decoder = newDecoder;
        imageWidth = decoder.getWidth();
        imageHeight = decoder.getHeight();
        releaseBand();
        scroller.forceFinished(true);
        scrollTo(0, 0);
        invalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    private int scaledHeight() {
        if (imageWidth <= 0) {
            return 0;
        }
        return (int) ((long) imageHeight * getWidth() / imageWidth);
    }

    private int maxScroll() {
        return Math.max(0, scaledHeight() - getHeight());
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(y, maxScroll()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, clamp(scroller.getCurrY()));
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        releaseBand();
        scrollTo(0, clamp(getScrollY()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decoder == null || getWidth() == 0 || getHeight() == 0 || imageWidth == 0) {
            return;
        }
        float scale = getWidth() / (float) imageWidth;
        int top = getScrollY();
        int srcTop = Math.max(0, (int) (top / scale));
        int srcBottom = Math.min(imageHeight, (int) Math.ceil((top + getHeight()) / scale));
        if (srcBottom <= srcTop) {
            return;
        }
        region.set(0, srcTop, imageWidth, srcBottom);
        if (band == null || !region.equals(bandRegion)) {
            int sample = 1;
            while (imageWidth / (sample * 2) >= getWidth()) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            releaseBand();
            band = decoder.decodeRegion(region, options);
            bandRegion.set(region);
        }
        if (band != null) {
            dst.set(0, (int) (srcTop * scale), getWidth(), (int) (srcBottom * scale));
            canvas.drawBitmap(band, null, dst, null);
        }
    }

    private void releaseBand() {
        if (band != null) {
            band.recycle();
            band = null;
        }
        bandRegion.setEmpty();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseBand();
    }
}
