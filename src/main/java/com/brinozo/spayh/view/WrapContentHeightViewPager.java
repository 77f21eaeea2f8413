/*
 * Measures each page at the pager's content width with no height limit, then measures itself with
 * an exact height taken from the page whose left edge sits at the current item's offset, falling
 * back to the tallest page. The page-change listener requests a new layout so the height follows
 * the page shown.
 */
package com.brinozo.spayh.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose height is that of the page it shows (so it can sit inside a scroll view).
 * Before the pages are laid out, when the current page cannot be told apart, the tallest page is
 * used.
 */
public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        this(context, null);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent is kept; the wrap logic runs only for AT_MOST and
        // UNSPECIFIED.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int clientWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Offset of the current page: width 1080, no padding, margin 20 and item 2 give 2 * 1100 =
        // 2200.
        int currentLeft = getCurrentItem() * (clientWidth + getPageMargin());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, clientWidth), MeasureSpec.EXACTLY);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int currentHeight = -1;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decor views and gone children are not pages and take no part in the height.
            if (child.getVisibility() == GONE || ((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            child.measure(childWidthSpec, unspecified);
            int h = child.getMeasuredHeight();
            maxHeight = Math.max(maxHeight, h);
            // Before any layout every left is 0, so for item 0 all pages match and the tallest
            // wins, while for a later item none match and maxHeight is used.
            if (child.getLeft() - getPaddingLeft() == currentLeft) {
                // If several pages match, the tallest is kept.
                currentHeight = currentHeight == -1 ? h : Math.max(currentHeight, h);
            }
        }
        int height = (currentHeight >= 0 ? currentHeight : maxHeight) + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            // Under AT_MOST the height is capped at the parent's limit.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        // An exact spec makes the base class lay out the pages at the chosen height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
