/*
 * Shows a full-screen dialog with a money text and a claim image. Callers construct it, call
 * setData with the text, then show it. setData both fills moneyTv and attaches the claim listener,
 * so before it runs the claim image does nothing. Tapping claim shows a short toast and dismisses.
 */
package com.brinozo.spayh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.utils.MyToast;

/**
 * 功能：弹出dialog
 */
public class ChouJiangZjDialog extends Dialog {

	Context mContext;
	TextView moneyTv;
    private String money;
	
	public ChouJiangZjDialog(Context context) {
		// Width and height are MATCH_PARENT, so the window fills the screen.
		this(context, R.layout.dialog_choujiang_zj, R.style.dialog, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		this.mContext = context;
	}
	
	public ChouJiangZjDialog(Context context,  int layout, int style, int width,int height){
		super(context, style);
		setContentView(layout);
		setCanceledOnTouchOutside(true);
		
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.width = width;
		wl.height = height;
		getWindow().setAttributes(wl);


		moneyTv= findViewById(R.id.money_tv);
	}
	/**
	 * Each call stores the new text and runs setListener again, which replaces the earlier click
	 * listener.
	 */
	public void setData(String money) {
		this.money = money;
		setListener();

	}

	private void setListener() {
		// Text containing 恭喜 is shown whole. Any other text must contain 元, and only the part
		// before its first 元 is shown, so "8.88元" displays as "8.88".
		if(money.contains("恭喜")){
			moneyTv.setText(money);

		}else{
			String s = money.substring(0, money.indexOf("元"));
			moneyTv.setText(""+s);
		}
		findViewById(R.id.lq_img).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyToast.s("领取成功");
				dismiss();
			}
		});

	}

	@Override
	public void show() {
		super.show();
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		getWindow().setGravity(Gravity.BOTTOM);
	}
	public interface onClickback  {
		void onShare(int pos);
	}
}
