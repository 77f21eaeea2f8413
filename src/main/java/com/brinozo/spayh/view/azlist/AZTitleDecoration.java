/*
 * For a RecyclerView whose adapter implements Source, reserves itemHeight pixels above every row
 * whose letter differs from the previous row's, paints that letter's header into the gap in
 * onDraw, and in onDrawOver paints the first visible row's letter at the top padding. All three
 * passes use isGroupStart and letterAt, which read letters from the adapter by position, so rows
 * must be ordered by letter for each letter to get one header. The paints take colours and text
 * size from TitleAttributes once in the constructor, while height and padding are read on every
 * pass.
 */
package com.brinozo.spayh.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws a letter header above the first row of each letter group, and keeps the current group's
 * header pinned at the top (pushed up by the next one). The letters come from the adapter, which
 * must implement {@link Source}; rows whose letter is null (e.g. header rows) get no title.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {

    /** Implemented by the list's adapter: the sort letter of the row at a position, or null. */
    public interface Source {
        /**
         * Called with any in-range position, including the rows just before and after the visible
         * ones.
         */
        String getSortLetters(int position);
    }

    private final TitleAttributes attributes;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        backgroundPaint.setColor(attributes.backgroundColor);
        textPaint.setColor(attributes.textColor);
        textPaint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gives NO_POSITION (-1); letterAt then returns null and
        // the row gets no gap.
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isGroupStart(parent, position) ? attributes.itemHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(parent, position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Bottom of the header is the row's top above its top margin, plus its translation
                // so the header follows animating rows.
                int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
                // Drawn into the gap reserved by getItemOffsets, directly above the row.
                drawTitle(c, left, bottom - attributes.itemHeight, right, letterAt(parent, position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is treated as the top row; if its letter is null nothing is pinned.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String letter = letterAt(parent, position);
        if (letter == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // Push-up: when the next row starts a new group and the top row's bottom is within one
        // header height of the top, the pinned header ends at that bottom. With top padding 0,
        // itemHeight 84 and bottom 50, top becomes -34 and 50px of it show.
        if (isGroupStart(parent, position + 1) && first.getBottom() < top + attributes.itemHeight) {
            top = first.getBottom() - attributes.itemHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), letter);
    }

    private void drawTitle(Canvas c, int left, int top, int right, String letter) {
        c.drawRect(left, top, right, top + attributes.itemHeight, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically; ascent is negative. With top 0, itemHeight 84, ascent -30
        // and descent 8 the baseline is 42 + 11 = 53.
        float baseline = top + attributes.itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        c.drawText(letter, left + attributes.textPadding, baseline, textPaint);
    }

    private boolean isGroupStart(RecyclerView parent, int position) {
        String letter = letterAt(parent, position);
        if (letter == null) {
            return false;
        }
        // Position 0 with a letter starts a group; elsewhere a change of letter does, and a null
        // previous letter never equals, so a row after a header row starts a group.
        return position == 0 || !letter.equals(letterAt(parent, position - 1));
    }

    private String letterAt(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Returns null instead of calling the adapter for a non-Source adapter or an out-of-range
        // position, which covers position + 1 past the last row and NO_POSITION.
        if (!(adapter instanceof Source) || position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        return ((Source) adapter).getSortLetters(position);
    }

    /** The header look: height, left text padding, text size and colours (pixels / ARGB). */
    public static class TitleAttributes {
        /**
         * Pixel values; the constructor sets 28dp height, 16dp padding and 14sp text for the
         * device's density.
         */
        int itemHeight;
        int textPadding;
        float textSize;
        int textColor = Color.parseColor("#999999");
        int backgroundColor = Color.parseColor("#F5F5F5");

        public TitleAttributes(Context context) {
            itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
            textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        }

        /**
         * Setters return this for chaining; colour and text size must be set before the decoration
         * is built to reach its paints.
         */
        public TitleAttributes setItemHeight(int px) {
            itemHeight = px;
            return this;
        }

        public TitleAttributes setTextPadding(int px) {
            textPadding = px;
            return this;
        }

        public TitleAttributes setTextSize(float px) {
            textSize = px;
            return this;
        }

        public TitleAttributes setTextColor(int color) {
            textColor = color;
            return this;
        }

        public TitleAttributes setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }
    }
}
