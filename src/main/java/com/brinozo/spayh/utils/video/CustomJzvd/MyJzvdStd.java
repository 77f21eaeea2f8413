package com.brinozo.spayh.utils.video.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The app's JzvdStd player: setUp(url, title) and startVideo() are the library's; in addition it
 * tells a setplayComplete listener when playback reaches the end.
 */
public class MyJzvdStd extends JzvdStd {

    public interface setplayComplete {
        void onComplete();
    }

    private setplayComplete complete;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setComplete(setplayComplete complete) {
        this.complete = complete;
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (complete != null) {
            complete.onComplete();
        }
    }
}
