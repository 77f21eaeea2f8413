package com.brinozo.spayh.net.util;

import android.content.Context;

import com.brinozo.spayh.utils.MyToast;

/**
 * Reads the code of a server answer: true for success; otherwise showMsg shows the server's
 * message, showMsg2 leaves the message to the caller.
 */
public class FailMsg {
    public static final int SUCCESS = 200;

    public static boolean showMsg(Context context, int code, String message) {
        if (code == SUCCESS) {
            return true;
        }
        MyToast.s(context, message);
        return false;
    }

    public static boolean showMsg2(Context context, int code, String message) {
        return code == SUCCESS;
    }
}
