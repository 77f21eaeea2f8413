/*
 * Shared image loader; each call hands the URL straight to Glide, which ties the request to the
 * given context's lifecycle.
 */
package com.brinozo.spayh.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from the network into views with Glide.
 */
public class ImageManager {
    /**
     * Eager singleton with no state, so one instance serves every caller.
     */
    private static final ImageManager INSTANCE = new ImageManager();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * placeholder and error are drawable resource ids: the first shows while loading, the second
     * when loading fails.
     */
    public void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }
}
