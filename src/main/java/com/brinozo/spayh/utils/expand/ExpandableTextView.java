package com.brinozo.spayh.utils.expand;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows long text collapsed to a few lines (3, or android:maxLines from the
 * layout) with an ellipsis; a tap expands it to full length and the next tap collapses it.
 */
public class ExpandableTextView extends TextView {
    private int collapsedLines = 3;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int maxLines = getMaxLines();
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE) {
            collapsedLines = maxLines;
        }
        setEllipsize(TextUtils.TruncateAt.END);
        setClickable(true);
        setExpanded(false);
    }

    @Override
    public boolean performClick() {
        setExpanded(!expanded);
        return super.performClick();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setCollapsedLines(int lines) {
        collapsedLines = lines;
        setExpanded(expanded);
    }
}
