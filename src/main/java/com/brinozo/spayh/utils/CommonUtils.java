/*
 * Collects helpers the screens share: the manifest channel, a loading dialog, storing the
 * logged-in user, opening the login and system settings screens, size conversions, drawing a view
 * into a bitmap and copying to the clipboard. The only shared state is the static flag and the
 * preferences held by BaseApplication.
 */
package com.brinozo.spayh.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.UserBean;
import com.brinozo.spayh.businessmodel.login_register.LoginActivity;
import com.brinozo.spayh.config.SharedConstants;
import com.zyao89.view.zloading.ZLoadingDialog;

public class CommonUtils {
    /**
     * Set to "123" when the user leaves the app with a double Back.
     */
    public static String flag = "";

    /**
     * The install channel from the manifest's "CHANNEL" meta-data; "putong" is the plain one.
     */
    public static String getChannel(Context context) {
        // With no meta-data, no CHANNEL key, or a failed package lookup, the method falls through
        // to "putong".
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // getString returns null for a value that is not a string, such as a number in the
            // manifest, so that case also gives "putong".
            if (metaData != null && metaData.getString("CHANNEL") != null) {
                return metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "putong";
    }

    /**
     * Shows a loading dialog with the given text and returns it for dismissing.
     */
    public static ZLoadingDialog getDialog(Context context, String text) {
        // Shown at once; the caller owns the returned dialog and must dismiss it.
        ZLoadingDialog dialog = new ZLoadingDialog(context);
        dialog.setHintText(text);
        dialog.show();
        return dialog;
    }

    /**
     * Stores the logged-in user under the SharedConstants keys.
     */
    public static void setUserData(UserBean userBean) {
        SharedPrefConfigUtils prefs = BaseApplication.mSharedPrefConfigUtil;
        // Null fields are stored as "", so every key holds a string after login.
        prefs.putString(SharedConstants.id, nonNull(userBean.getId()));
        prefs.putString(SharedConstants.mobile, nonNull(userBean.getMobile()));
        prefs.putString(SharedConstants.nikename, nonNull(userBean.getNickname()));
        prefs.putString(SharedConstants.photo, nonNull(userBean.getAvatar()));
        prefs.putString(SharedConstants.rongcloudToken, nonNull(userBean.getRongcloudToken()));
        // The token is written only when the answer carries one. An empty or "null" token leaves
        // the earlier stored token, which RetrofitClient keeps sending.
        if (CheckUtils.checkStringNoNull(userBean.getToken())) {
            prefs.putString(SharedConstants.TOKEN, userBean.getToken());
        }
        prefs.commit();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Opens the login screen; a non-empty flag makes it return here after logging in.
     */
    public static void startLogin(Context context, String flag) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("flag", flag);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the system page of this app's notification settings.
     */
    public static void goToSetInfo(Context context) {
        // Opens this app's details page in system settings, which the package URI below selects;
        // notifications are reached from there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int dp2px(float dp, Context context) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Draws a view that is not on screen into a bitmap of the given size.
     */
    public static Bitmap createBitmap3(View view, int width, int height) {
        // EXACTLY specs force the given size and layout places the view at (0,0), so a view never
        // attached to a window still draws. Width and height must be above zero, or createBitmap
        // throws.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        // ARGB_8888 takes 4 bytes per pixel, so 750 by 1334 uses about 4 MB.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void copyClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held with plain text under the label "text".
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
