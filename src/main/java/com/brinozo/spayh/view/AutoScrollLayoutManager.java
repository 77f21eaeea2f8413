package com.brinozo.spayh.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A vertical LinearLayoutManager whose smoothScrollToPosition moves slowly, so a list scrolled
 * toward its last row reads as a ticker.
 */
public class AutoScrollLayoutManager extends LinearLayoutManager {
    private static final float MILLISECONDS_PER_INCH = 3000f;

    public AutoScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (state.getItemCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(position, state.getItemCount() - 1));
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(target);
        startSmoothScroll(scroller);
    }
}
