package com.brinozo.spayh.utils;

import android.content.Context;
import android.graphics.Color;

import com.flyco.dialog.widget.ActionSheetDialog;

public class ActionSheetDialogUtils {
    /**
     * Shows a bottom sheet with the items and returns it, so the caller can listen for a pick.
     */
    public static ActionSheetDialog getActionSheetDialog(Context context, boolean isTitleShow, String[] items) {
        ActionSheetDialog dialog = new ActionSheetDialog(context, items, null);
        dialog.isTitleShow(isTitleShow).itemTextColor(Color.parseColor("#333333")).cancelText(Color.parseColor("#999999"));
        dialog.show();
        return dialog;
    }
}
