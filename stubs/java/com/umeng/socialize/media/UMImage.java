/** Stand-in for Umeng share (com.umeng.socialize): an image to share, from a drawable resource or a file. */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    private final int resId;
    private final File file;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.file = null;
    }

    public UMImage(Context context, File file) {
        this.resId = 0;
        this.file = file;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The drawable resource id, 0 for a file image. */
    public int getResId() {
        return resId;
    }

    /** The image file, null for a resource image. */
    public File getFile() {
        return file;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
