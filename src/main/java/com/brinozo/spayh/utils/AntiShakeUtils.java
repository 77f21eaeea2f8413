package com.brinozo.spayh.utils;

import android.os.SystemClock;

public class AntiShakeUtils {
    private static final long INTERVAL = 1000;
    private static long lastClickTime = -INTERVAL;

    /**
     * True when this click may go ahead: the last allowed one was at least a second ago.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
