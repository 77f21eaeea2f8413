/** Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin): the login page's helper; here only the listener of its custom views. */
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

public class LoginUiHelper {

    /** A tap on a custom view of the login page. */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
