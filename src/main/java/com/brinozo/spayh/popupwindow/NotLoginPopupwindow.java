/*
 * Shows a full-width popup asking the user to log in, dimming the host Activity's window behind
 * it. The constructor already calls setBackgroundAlpha(0.5f), so the host dims as soon as the
 * popup is built, before it is shown. Both the dismiss override and the dismiss listener set alpha
 * back to 1. The close button only forwards to the CloseListener and leaves dismissal to the
 * caller, while the login text starts login through CommonUtils and then dismisses.
 */
package com.brinozo.spayh.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.utils.CommonUtils;

/**
 * 功能：用于没有登录是的弹窗
 */
public class NotLoginPopupwindow extends PopupWindow{

	Activity context;
	
	private View mMenuView;
	private ImageView not_open_bnt;
	private TextView loginTv;



	@SuppressLint("InflateParams")
	public NotLoginPopupwindow(Activity context, final CloseListener closeListener) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_not_login, null);

		not_open_bnt = mMenuView.findViewById(R.id.not_open_bnt);
		loginTv = mMenuView.findViewById(R.id.login_tv);

		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		// Being focusable and outside-touchable, with a background set, lets a tap outside close
		// the popup, which then runs the dismiss listener.
		this.setFocusable(true);
		//点击外部退出
		this.setOutsideTouchable(true);
		//设置弹窗的View
		this.setContentView(mMenuView);
		//设置背景颜色
		setBackgroundAlpha(0.5f);//0.0~1.0
		//设置消失的监听
		this.setOnDismissListener(new poponDismissListener());
		not_open_bnt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (closeListener!=null) {
					closeListener.onClickClose();
				}
			}
		});
		loginTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.startLogin(context, "1");
				dismiss();
			}
		});

	}

	@Override
	public void dismiss() {
		super.dismiss();
		setBackgroundAlpha(1f);
	}
	/**
	 * Writes alpha onto the Activity window and toggles FLAG_DIM_BEHIND. Exactly 1 clears the
	 * flag; any other value, such as 0.5, sets that alpha and adds the flag.
	 */
	public void setBackgroundAlpha(float f){
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = f;
		if(f == 1){
			context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}else{
			context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		context.getWindow().setAttributes(lp);
	}
	
	class poponDismissListener implements OnDismissListener{
		
		@Override
		public void onDismiss() {
			Log.v("List_noteTypeActivity:", "我是关闭事件");
			setBackgroundAlpha(1f);
		}
		
	}
	public interface CloseListener  {
		void onClickClose();
	}
}
