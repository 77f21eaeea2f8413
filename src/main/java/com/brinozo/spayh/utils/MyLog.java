/*
 * Logs at error level; String.valueOf turns a null message into the text "null".
 */
package com.brinozo.spayh.utils;

import android.util.Log;

public class MyLog {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
