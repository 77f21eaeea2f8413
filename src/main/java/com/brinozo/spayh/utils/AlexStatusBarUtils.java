/*
 * Makes an activity's status bar transparent and pushes a header view down by the bar's height.
 */
package com.brinozo.spayh.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class AlexStatusBarUtils {
    /**
     * Makes the status bar transparent; a given view is pushed below it by its height.
     */
    public static void setTransparentStatusBar(Activity activity, View view) {
        // Below Lollipop the window is left as it is, but the padding is still added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (view != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // status_bar_height is looked up by name, and if it is absent the height is 0 and the
            // padding stays the same. The height is added to the current top padding, so calling
            // this twice on one view adds it twice.
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
