/*
 * Builds a horizontally scrolling row of tabs from a ViewPager adapter's page titles and keeps the
 * highlighted tab in step with the pager. setupWithViewPager clears earlier tabs, calls addTab
 * once per page, registers pageListener and highlights the pager's current item. A tab tap and a
 * page change both end in select, which recolours every title, shows one bottom line and scrolls
 * that tab toward the centre. The size, padding, line and width values are read only while tabs
 * are built, while the two colours are also read on every select.
 */
package com.brinozo.spayh.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of text tabs for a ViewPager: one tab per page title, a tap selects the page, and the
 * selected tab shows the select colour and a bottom line. Set the look before setupWithViewPager.
 */
public class ModifyTabLayout extends HorizontalScrollView {
    /**
     * Holds one FrameLayout per tab in page order, so strip.getChildAt(position) in select is that
     * page's tab.
     */
    private final LinearLayout strip;
    /**
     * titles and lines are filled together by addTab, so index i in either list belongs to page i;
     * select depends on that pairing.
     */
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> lines = new ArrayList<>();
    /**
     * Kept so a later setupWithViewPager can detach pageListener from it, and so a tab tap can
     * move it.
     */
    private ViewPager viewPager;
    private int viewHeight;
    private int bottomLineWidth;
    private int bottomLineHeight;
    private int bottomLineBgResId;
    private int textColorSelect = Color.parseColor("#FF6A3D");
    private int textColorUnSelect = Color.parseColor("#666666");
    private float textSize = 14;
    /**
     * With needEqual and screenWidth > 0 tabs get a fixed width; with needEqual and screenWidth 0
     * or less they share the strip by weight.
     */
    private boolean needEqual;
    private int screenWidth;
    /**
     * Stays -1 until a valid select, so getSelectedTabPosition reports -1 before setup and for an
     * adapter with no pages.
     */
    private int selected = -1;

    /**
     * Reacts to onPageSelected only, so both swipes and setCurrentItem calls move the highlight.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public ModifyTabLayout(Context context) {
        this(context, null);
    }

    public ModifyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to at least the scroll view's width, which the weighted
        // equal-width mode needs to have any width to share.
        setFillViewport(true);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Defaults are 45dp tall tabs, a 30dp wide and 3dp high line, converted with the screen
        // density; at density 2 a tab is 90px tall.
        float density = context.getResources().getDisplayMetrics().density;
        viewHeight = (int) (45 * density);
        bottomLineWidth = (int) (30 * density);
        bottomLineHeight = (int) (3 * density);
    }

    /**
     * In pixels, like the two bottom-line sizes; read only when tabs are built.
     */
    public void setViewHeight(int height) {
        viewHeight = height;
    }

    public void setBottomLineWidth(int width) {
        bottomLineWidth = width;
    }

    public void setBottomLineHeight(int height) {
        bottomLineHeight = height;
    }

    /**
     * A non-zero resource id replaces the plain select-colour background of lines built
     * afterwards.
     */
    public void setBottomLineHeightBgResId(int resId) {
        bottomLineBgResId = resId;
    }

    public void setmTextColorSelect(int color) {
        textColorSelect = color;
    }

    public void setmTextColorUnSelect(int color) {
        textColorUnSelect = color;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    /** When needEqual is true every tab is screenWidth / tab count wide. */
    public void setNeedEqual(boolean needEqual, int screenWidth) {
        this.needEqual = needEqual;
        this.screenWidth = screenWidth;
    }

    public void setupWithViewPager(ViewPager pager) {
        // Detaching first keeps the old pager from still driving this layout after a switch.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        // Views, lists and selection are reset together so strip children, titles and lines stay
        // index-aligned.
        strip.removeAllViews();
        titles.clear();
        lines.clear();
        selected = -1;
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // A null pager or one without an adapter leaves an empty strip and no listener attached.
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i), count);
        }
        // Adding the listener does not report the page already showing, so the current item is
        // highlighted directly afterwards.
        pager.addOnPageChangeListener(pageListener);
        select(pager.getCurrentItem());
    }

    private void addTab(final int position, CharSequence title, int count) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setTextColor(textColorUnSelect);
        // Wrapped tabs get 12dp on each side so neighbouring titles do not touch; equal-width tabs
        // get none because their width is set by the layout.
        int padding = needEqual ? 0 : (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, 0, padding, 0);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the page changes, pageListener calls select as well; the direct call also
                // covers a null pager and a tap on the page already shown.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                select(position);
            }
        });
        tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ImageView line = new ImageView(getContext());
        if (bottomLineBgResId != 0) {
            line.setBackgroundResource(bottomLineBgResId);
        } else {
            line.setBackgroundColor(textColorSelect);
        }
        line.setVisibility(INVISIBLE);
        tab.addView(line, new FrameLayout.LayoutParams(bottomLineWidth, bottomLineHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        LinearLayout.LayoutParams params;
        // Fixed share uses integer division: screenWidth 1080 with 4 tabs gives 270px each, and
        // with 7 tabs 154px each, leaving 2px unused.
        if (needEqual && screenWidth > 0) {
            params = new LinearLayout.LayoutParams(screenWidth / count, viewHeight);
        } else if (needEqual) {
            // Zero width with weight 1 splits the strip's width evenly among the tabs.
            params = new LinearLayout.LayoutParams(0, viewHeight, 1);
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, viewHeight);
        }
        strip.addView(tab, params);
        titles.add(text);
        lines.add(line);
    }

    private void select(int position) {
        // Ignores out-of-range positions, including any position when there are no tabs.
        if (position < 0 || position >= titles.size()) {
            return;
        }
        selected = position;
        // Every tab is reset, not just the old and new ones, so a colour changed by a setter shows
        // on all tabs.
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == position ? textColorSelect : textColorUnSelect);
            titles.get(i).setSelected(i == position);
            lines.get(i).setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
        View tab = strip.getChildAt(position);
        // Before the first layout the tab width is 0, so only the highlight changes and no scroll
        // happens.
        if (tab != null && tab.getWidth() > 0) {
            // Target centres the tab: left 600, width 200 and layout width 1000 give 600 - 400 =
            // 200, placing the tab at 400..600 in view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public int getTabCount() {
        return titles.size();
    }
}
