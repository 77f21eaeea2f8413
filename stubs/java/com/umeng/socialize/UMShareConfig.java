/** Stand-in for Umeng share (com.umeng.socialize): the sign-in options (the stand-in always hands over the profile). */
package com.umeng.socialize;

public class UMShareConfig {
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
