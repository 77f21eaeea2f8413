/*
 * Shows a full-width popup that starts playing a video as soon as it is constructed and dims the
 * host activity while it is open. When playback completes, all Jzvd players are released and the
 * popup is dismissed. Any dismissal restores the window's opacity and releases the players again.
 */
package com.brinozo.spayh.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.jzvd.Jzvd;

import com.brinozo.spayh.R;
import com.brinozo.spayh.utils.video.CustomJzvd.MyJzvdStd;

public class VideoDetails2Popup extends PopupWindow {

    private View mMenuView;
    private View rootRv;
    Activity context;
    MyJzvdStd myJzvdStd;
    /**
     * The constructor's url parameter shadows this field, so the parameter is what gets played.
     */
    private String url = "https://stream7.iqilu.com/10339/upload_transcode/202002/18/20200218114723HDu3hhxqIT.mp4";

    public VideoDetails2Popup(final Activity context, String url) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.popup_video_details2, null);
        myJzvdStd = mMenuView.findViewById(R.id.jz_video);

        // Playback is set up and started inside the constructor, so it begins before the popup is
        // shown.
        myJzvdStd.setUp(url, "");
        myJzvdStd.startVideo();
        myJzvdStd.setComplete(new MyJzvdStd.setplayComplete() {
            @Override
            public void onComplete() {
                Jzvd.releaseAllVideos();
                dismiss();
            }
        });
        // The window is dimmed to 0.5 here, and the dismiss listener undoes it.
        setBackgroundAlpha(0.5f);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches and Back can close the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);
        this.setOnDismissListener(new poponDismissListener());
    }

    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
            Jzvd.releaseAllVideos();
        }
    }
}
