/*
 * Shows short toasts; the stored context is the application context, so it outlives any screen.
 */
package com.brinozo.spayh.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; s(String) uses the context given to init.
 */
public class MyToast {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void s(String message) {
        // Before init runs, this overload shows nothing.
        if (appContext != null) {
            s(appContext, message);
        }
    }

    public static void s(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
