/*
 * Builds a full-width list popup that flips one of two caller-owned arrow icons while it is up.
 * The constructor inflates the layout, puts a RecyclerView on a vertical list with an adapter, and
 * at once sets the left or right arrow (type 0 or 1) to pull_down. An item tap, a tap on the
 * in_detaile_popup view, or any dismissal sets that same arrow back to pull_up. typeFlag is the
 * state these handlers share, and setBackgroundAlpha dims or undims the host activity's window.
 */
package com.brinozo.spayh.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.TechnicianPopupItemAdapter;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.weiget.popupwindow.BasePopup;

import java.util.ArrayList;
import java.util.List;

public class TechnicianLeftPopup extends BasePopup {
    Activity context;
    private final RelativeLayout detailePopup;
    private View mMenuView;
    private RecyclerView recyclerView;
    /**
     * 0 selects leftImage and 1 selects rightImage; any other value leaves both arrows unchanged
     * in every handler.
     */
    int typeFlag;
    ImageView leftImage, rightImage;
    TechnicianPopupItemAdapter technicianPopupItemAdapter;
    private TextView zixunTv;
    private TextView mineTv;
    private TextView c2cTv;

    public TechnicianLeftPopup(final Activity context, final int type, ImageView leftImage, ImageView rightImage) {
        this.context = context;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        typeFlag = type;
        //加载布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_technicianleft, null);


        recyclerView = mMenuView.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter is created with null data, so the list shows no rows until items are given
        // to it.
        technicianPopupItemAdapter = new TechnicianPopupItemAdapter(null);
        recyclerView.setAdapter(technicianPopupItemAdapter);


        technicianPopupItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Shows the tapped position followed by three asterisks; for example, a tap on the
                // third row shows "2***".
                MyToast.s(i + "***");
                if (type == 0) {
                    leftImage.setImageResource(R.mipmap.pull_up);
                } else if (type == 1) {
                    rightImage.setImageResource(R.mipmap.pull_up);
                }
                // Dismissing also runs the dismiss listener below, which sets the same arrow to
                // pull_up a second time.
                dismiss();
            }
        });

        detailePopup = mMenuView.findViewById(R.id.in_detaile_popup);

        // The arrow points down from construction onward, not from the moment the popup is shown.
        if (type == 0) {
            leftImage.setImageResource(R.mipmap.pull_down);
        } else if (type == 1) {
            rightImage.setImageResource(R.mipmap.pull_down);
        }

        detailePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeFlag == 0) {
                    leftImage.setImageResource(R.mipmap.pull_up);
                } else if (typeFlag == 1) {
                    rightImage.setImageResource(R.mipmap.pull_up);
                }
                dismiss();
                // Stops any animation still running on the tapped view after the popup closes.
                detailePopup.clearAnimation();
            }
        });
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // A tap outside or Back closes the popup without the handlers above, so the arrow is put
        // back here too.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (typeFlag == 0) {
                    leftImage.setImageResource(R.mipmap.pull_up);
                } else if (typeFlag == 1) {
                    rightImage.setImageResource(R.mipmap.pull_up);
                }
            }
        });
    }

    @Override
    protected void initAttributes() {

    }


    @Override
    protected void initViews(View view, BasePopup basePopup) {

    }

    /**
     * Returns a new list of five empty strings on each call, so its size is always 5.
     */
    public List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add("");
        }
        return list;
    }


    /**
     * Sets the host window's alpha and keeps the dim flag in step: exactly 1.0f clears
     * FLAG_DIM_BEHIND, and any other value, such as 0.5f, adds it. The attributes are written back
     * with setAttributes, because changing lp alone does not update the window.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1.0f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    /**
     * On dismissal, returns the host window to full opacity by calling setBackgroundAlpha(1f).
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            setBackgroundAlpha(1f);
        }
    }


}
