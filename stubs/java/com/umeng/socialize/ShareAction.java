/**
 * Stand-in for Umeng share (com.umeng.socialize): plain; nothing leaves the device. share() keeps
 * the platform and media (readable through the static getters) and reports success to the
 * listener (onStart, then onResult) on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static SHARE_MEDIA lastPlatform;
    private static Object lastMedia;
    private static int shareCount;

    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA sharedPlatform = platform;
        final UMShareListener shareListener = listener;
        lastPlatform = sharedPlatform;
        lastMedia = media;
        shareCount++;
        if (shareListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    shareListener.onStart(sharedPlatform);
                    shareListener.onResult(sharedPlatform);
                }
            });
        }
    }

    /** Test-facing: the platform of the last share, or null. */
    public static SHARE_MEDIA getLastPlatform() {
        return lastPlatform;
    }

    /** Test-facing: the media (UMImage or UMWeb) of the last share, or null. */
    public static Object getLastMedia() {
        return lastMedia;
    }

    /** Test-facing: how many shares were made since the last clearLastShare(). */
    public static int getShareCount() {
        return shareCount;
    }

    /** Test-facing: forgets the shares made so far. */
    public static void clearLastShare() {
        lastPlatform = null;
        lastMedia = null;
        shareCount = 0;
    }
}
