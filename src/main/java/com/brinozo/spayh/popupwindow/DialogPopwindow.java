/*
 * A confirm-style popup built from popup_dialog, with a message, an optional cancel button and a
 * confirm button. The constructor fills the texts, makes the popup fill its parent, and gives the
 * same click listener to both buttons. The caller therefore tells the buttons apart by the clicked
 * view and decides when to dismiss; nothing here dismisses the popup. Focus and outside touch are
 * both off, so a tap outside does not close it.
 */
package com.brinozo.spayh.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.utils.CheckUtils;

public class DialogPopwindow  extends PopupWindow{
	Context context;

    private View mMenuView;
    private View rootRv;
	private RecyclerView recyclerView;
    private TextView contentTv,sureTv,cancelTv;
    private View leftView;

    public DialogPopwindow(final Context context, View.OnClickListener itemsOnClick,String content, String cancel,String sure) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popup_dialog, null);
        rootRv = mMenuView.findViewById(R.id.root_lv);
        cancelTv =  mMenuView.findViewById(R.id.cancel_tv);
        sureTv =  mMenuView.findViewById(R.id.sure_tv);
        contentTv =  mMenuView.findViewById(R.id.content_tv);
        leftView =  mMenuView.findViewById(R.id.left_view);

        contentTv.setText(content);
        // When CheckUtils rejects the cancel text, both the cancel button and left_view beside it
        // are set to GONE, which leaves the confirm button alone in the row.
        if(CheckUtils.checkStringNoNull(cancel)){
            cancelTv.setText(cancel);
        }else{
            cancelTv.setVisibility(View.GONE);
            leftView.setVisibility(View.GONE);
        }
        sureTv.setText(sure);

        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setContentView(mMenuView);

        cancelTv.setOnClickListener(itemsOnClick);
        sureTv.setOnClickListener(itemsOnClick);

    }

}
