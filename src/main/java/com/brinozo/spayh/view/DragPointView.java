package com.brinozo.spayh.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small badge: a TextView with a red pill (or dot) background and centred text such as an
 * unread count. A background set in the layout is kept.
 */
public class DragPointView extends TextView {
    private GradientDrawable pill;

    public DragPointView(Context context) {
        this(context, null);
    }

    public DragPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            pill = new GradientDrawable();
            pill.setColor(Color.parseColor("#F43530"));
            setBackgroundDrawable(pill);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pill != null) {
            pill.setCornerRadius(Math.min(w, h) / 2f);
        }
    }
}
