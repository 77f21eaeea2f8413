package com.brinozo.spayh.weiget.popupwindow;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: initAttributes() runs in the constructor, and initViews(view, this)
 * runs each time a content view is set.
 */
public abstract class BasePopup extends PopupWindow {

    public BasePopup() {
        super();
        initAttributes();
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view, BasePopup basePopup);

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        if (contentView != null) {
            initViews(contentView, this);
        }
    }
}
