/*
 * Shows a full-width sheet at the bottom of the screen with WeChat, QQ and cancel buttons. Any tap
 * closes it, and the two share buttons report their code to the onClickback given at construction.
 */
package com.brinozo.spayh.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.brinozo.spayh.R;

/**
 * Lets the user pick where to share the lottery for an extra draw: 1 WeChat, 2 QQ.
 */
public class ShareChoujiangDialog extends Dialog implements View.OnClickListener {

    private final onClickback back;

    public ShareChoujiangDialog(Activity activity, onClickback back) {
        // The layout is set in the constructor, so the window exists and its width can be made to
        // match the screen before show.
        super(activity, R.style.dialog);
        this.back = back;
        setContentView(R.layout.dialog_share_choujiang);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
        findViewById(R.id.tv_wx).setOnClickListener(this);
        findViewById(R.id.tv_qq).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every button dismisses first, including cancel, which reports nothing; the callback runs
        // after the dialog is dismissed.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_wx:
                back.onShare(1);
                break;
            case R.id.tv_qq:
                back.onShare(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Animation and gravity are applied after super.show(), and again on each later show.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public interface onClickback {
        void onShare(int type);
    }
}
