/*
 * Splits the view's padded height into one equal slot per entry of LETTERS, 27 in all, maps a
 * touch's y to a slot and draws each letter centred in its slot with a filled circle behind the
 * selected one. Touch and selectLetter both go through select, which stores the index, redraws and
 * notifies the listener.
 */
package com.brinozo.spayh.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z (and "#") letter bar. Touching or sliding over a letter highlights it and reports
 * it to the OnLetterChangeListener; selectLetter does the same from code.
 */
public class AZWaveSideBarView extends View {

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    /**
     * Array order is slot order from top to bottom; getSelectedLetter and the listener receive
     * these strings.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#666666");
    /**
     * -1 until the first selection, so getSelectedLetter returns null before then.
     */
    private int selected = -1;
    private OnLetterChangeListener listener;

    public AZWaveSideBarView(Context context) {
        this(context, null);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        selectedPaint.setColor(Color.parseColor("#FF6A3D"));
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    /** Highlights the letter and reports it; returns false for a letter not on the bar. */
    public boolean selectLetter(String letter) {
        // Case-insensitive, so "a" matches "A"; a null letter matches nothing. Unlike a touch,
        // this reports the letter even if it is already selected.
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equalsIgnoreCase(letter)) {
                select(i);
                return true;
            }
        }
        return false;
    }

    public String getSelectedLetter() {
        return selected < 0 ? null : LETTERS[selected];
    }

    private float itemHeight() {
        // Padded height over 27 slots, e.g. 540px with no padding gives 20px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    private void select(int index) {
        selected = index;
        invalidate();
        if (listener != null) {
            listener.onLetterChange(LETTERS[index]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float h = itemHeight();
                // Before layout, or when padding fills the view, there are no slots; the touch is
                // still consumed.
                if (h <= 0) {
                    return true;
                }
                // y 250 with 20px slots gives index 12, "M"; the clamp keeps a drag above the top
                // or below the bottom on the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / h);
                index = Math.max(0, Math.min(index, LETTERS.length - 1));
                // The listener fires only when the slot changes, so a drag within one letter does
                // not repeat it.
                if (index != selected) {
                    select(index);
                }
                // Stops a scrolling parent from taking over the drag while the finger is on the
                // bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
                // Lifting runs performClick, so a click listener on the view runs once per
                // gesture; the selection stays.
                performClick();
                return true;
            // Other actions, including cancel, are consumed and leave the selection as it is.
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        if (h <= 0) {
            return;
        }
        float x = getWidth() / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + h * i + h / 2f;
            if (i == selected) {
                // Circle diameter is the smaller of slot height and view width, so it fits the
                // slot in both directions.
                canvas.drawCircle(x, centerY, Math.min(h, getWidth()) / 2f, selectedPaint);
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(textColor);
            }
            // Same vertical centring as the headers: subtracting half of ascent plus descent puts
            // the glyphs' middle on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (metrics.ascent + metrics.descent) / 2f, textPaint);
        }
    }
}
