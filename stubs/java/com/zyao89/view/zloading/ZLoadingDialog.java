/** Stand-in for ZLoading (com.zyao89.view.zloading.ZLoadingDialog): a modal dialog with a spinner and a hint text. */
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog extends Dialog {

    private final TextView hintView;

    public ZLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        // A plain platform ProgressBar stands in for ZLoading's animated loading shapes.
        root.addView(new ProgressBar(context));
        hintView = new TextView(context);
        hintView.setTextColor(Color.DKGRAY);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, pad / 2, 0, 0);
        root.addView(hintView);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public ZLoadingDialog setHintText(String text) {
        hintView.setText(text);
        return this;
    }
}
