/*
 * Shows a full-screen dialog holding a tappable image and a close image. The five-argument
 * constructor sets the layout and style, lets a touch outside cancel the dialog, sizes the window,
 * and then wires both images through setListener. show() adds the animation and bottom gravity
 * once the window is up. Tapping the main image starts ChouJiangActivity from the stored context
 * and dismisses; the close image only dismisses.
 */
package com.brinozo.spayh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.businessmodel.mine.ChouJiangActivity;
import com.brinozo.spayh.utils.CommonUtils;

/**
 * 功能：弹出dialog
 */
public class ChouJiangDialog extends Dialog {

	Context mContext;
	
	public ChouJiangDialog(Context context) {
		// Width and height are MATCH_PARENT in WindowManager.LayoutParams, so the window
		// fills the screen. mContext is assigned only after this call, but it is read only inside
		// the click handler.
		this(context, R.layout.dialog_choujiang, R.style.dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		this.mContext = context;
	}
	
	/**
	 * setContentView runs before setListener because findViewById only finds the images once the
	 * layout is set.
	 */
	public ChouJiangDialog(Context context,  int layout, int style, int width,int height){
		super(context, style);
		setContentView(layout);
		setCanceledOnTouchOutside(true);
		
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.width = width;
		wl.height = height;
		getWindow().setAttributes(wl);
		
		setListener();
	}
	private void setListener() {
		ImageView imgv = findViewById(R.id.choujiang_img);
		ViewGroup.LayoutParams layoutParams = imgv.getLayoutParams();
		// Height is (screen width from getScreenWidth minus 150) / 0.83, truncated by the int
		// cast. For a width of 1080 this gives 930 / 0.83 ≈ 1120.48, so the height is 1120.
		layoutParams.height = (int) ((CommonUtils.getScreenWidth(BaseApplication.getInstance()) -150)/0.83);
		imgv.setLayoutParams(layoutParams);
		findViewById(R.id.choujiang_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ChouJiangActivity.class);
				mContext.startActivity(intent);
				dismiss();
			}
		});
		findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void show() {
		super.show();
		// Animation and gravity are applied after super.show(), and again on every later call.
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		getWindow().setGravity(Gravity.BOTTOM);
	}
	public interface onClickback  {
		void onShare(int pos);
	}
}
