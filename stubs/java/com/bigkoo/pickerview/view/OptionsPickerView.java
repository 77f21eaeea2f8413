/**
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.OptionsPickerView): a bottom
 * dialog with cancel / title / confirm and the option list. A tap on an option selects it (the
 * first is selected at start); confirm reports (selected, 0, 0, confirmView) and closes.
 * An option's text is getPickerViewText() for IPickerViewData items, else toString().
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Dialog and shows a plain list, whereas the library's OptionsPickerView extends
 * BasePickerView and scrolls up to three linked wheels.
 */
public class OptionsPickerView<T> extends Dialog {

    private static final int TEXT_COLOR_OUT = 0xFFa8a8a8;

    private final List<T> options = new ArrayList<>();
    private final BaseAdapter adapter;
    private final int textColorCenter;
    private final int contentTextSize;
    private final int rowPadding;
    private int selected;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColorCenter, int contentTextSize) {
        super(context);
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rowPadding = (int) (12 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xFFf5f5f5);
        TextView cancel = barText(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = barText(context, title);
        titleView.setTextColor(Color.BLACK);
        TextView submit = barText(context, "确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionsSelect(selected, 0, 0, v);
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        ListView listView = new ListView(context);
        listView.setDivider(new ColorDrawable(dividerColor));
        listView.setDividerHeight(1);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return options.size();
            }

            @Override
            public Object getItem(int position) {
                return options.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(rowPadding, rowPadding, rowPadding, rowPadding);
                tv.setTextSize(OptionsPickerView.this.contentTextSize);
                tv.setText(textOf(options.get(position)));
                boolean isSelected = position == selected;
                tv.setTextColor(isSelected ? OptionsPickerView.this.textColorCenter : TEXT_COLOR_OUT);
                tv.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                return tv;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap picks an option here; in the library the option is the one a wheel stops
                // on.
                selected = position;
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setTextColor(0xFF057dff);
        tv.setPadding(rowPadding, rowPadding, rowPadding, rowPadding);
        tv.setText(text);
        return tv;
    }

    private static String textOf(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }

    /**
     * Takes one level only; the library also has setPicker overloads for second and third level
     * lists.
     */
    public void setPicker(List<T> optionsItems) {
        options.clear();
        if (optionsItems != null) {
            options.addAll(optionsItems);
        }
        selected = 0;
        adapter.notifyDataSetChanged();
    }
}
