/*
 * Shows a wrap-content popup holding a QR code image and dims the host Activity window while it is
 * up. The constructor inflates popup_qr_code and dims the host at once through
 * setBackgroundAlpha(0.5f). It then draws a 600 by 600 black-on-white QR bitmap from a fixed
 * string via ZXingUtils. Both the dismiss override and the dismiss listener restore alpha 1, so
 * the window brightens however the popup closes.
 */
package com.brinozo.spayh.popupwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brinozo.spayh.R;
import com.brinozo.spayh.utils.ZXingUtils;

public class QR_CodePopupwindow extends PopupWindow{

	Activity context;

	private View mMenuView;
    ImageView imageView;


	@SuppressLint("InflateParams")
	public QR_CodePopupwindow(Activity context, final CloseListener closeListener) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popup_qr_code, null);

		imageView = mMenuView.findViewById(R.id.image);

		//设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		//设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setFocusable(true);
		//点击外部退出
		this.setOutsideTouchable(true);
		//设置弹窗的View
		this.setContentView(mMenuView);
		//设置背景颜色
		setBackgroundAlpha(0.5f);//0.0~1.0
		//设置消失的监听
		this.setOnDismissListener(new poponDismissListener());

        // The bitmap is built on the calling thread each time a popup is constructed, and the
        // encoded content does not depend on any constructor argument.
        Bitmap bitmap = ZXingUtils.createQRCodeBitmap("222222222222222222222222222222222", 600, 600, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        imageView.setImageBitmap(bitmap);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		setBackgroundAlpha(1f);
	}
	public void setBackgroundAlpha(float f){
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = f;
		// Only exactly 1f clears FLAG_DIM_BEHIND; every other value, 0.5f included, adds the flag
		// along with the new alpha.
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
