/** Stand-in for NetEase QuickLogin (com.netease.nis.quicklogin): the answer to a number prefetch. */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    void onGetMobileNumberError(String YDToken, String msg);
}
