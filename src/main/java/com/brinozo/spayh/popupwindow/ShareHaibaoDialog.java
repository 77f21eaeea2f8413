/*
 * Builds a share poster dialog showing a photo, a name, info text and a QR code of the share link,
 * with a download row that saves the poster as a PNG. Callers construct it, call setInfo to fill
 * the views, then show it centered. The constructor already captures rootLv and saves it once
 * through savePoster. Tapping the download row hides that row, captures and saves again, and
 * dismisses. Each successful save leaves the bitmap in Haibaobitmap and the file in haibaoFile for
 * the caller.
 */
package com.brinozo.spayh.popupwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinozo.spayh.R;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.utils.ZXingUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 功能：弹出dialog
 */
public class ShareHaibaoDialog extends Dialog {

	LinearLayout rootLv,xiazaiLv;
    TextView nameTv,infoTv;
	ImageView photoImg,ercodeImg;
	String name,photo,info,shareUrl;
    public Bitmap Haibaobitmap;
    public File haibaoFile;
	private onClickback callback;
	private Context context;
	
	public ShareHaibaoDialog(Context context) {
		// Width and height are WRAP_CONTENT, so the dialog is sized to its layout.
		this(context, R.layout.dialog_share_haibao, R.style.dialog, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		this.context = context;
	}
	public  void setInfo(String name,String photo,String info,String shareUrl){
		this.name = name;
		this.photo = photo;
		this.info = info;
		this.shareUrl = shareUrl;
        // The photo argument is appended to the base address in UrlAddress.URL before ImageManager
        // loads it into photoImg.
        ImageManager.getInstance().loadImage(context, UrlAddress.URL + photo, photoImg);
        nameTv.setText(name);
        infoTv.setText(info);

		// Encodes shareUrl as a 150 by 150 black-on-white QR bitmap shown in ercodeImg.
		Bitmap bitmap = ZXingUtils.createQRCodeBitmap(shareUrl, 150, 150, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
		ercodeImg.setImageBitmap(bitmap);
	}
	
	public ShareHaibaoDialog(Context context,  int layout, int style, int width,int height){
		super(context, style);
		setContentView(layout);
		setCanceledOnTouchOutside(true);
		
		rootLv = findViewById(R.id.root_lv);
		nameTv = findViewById(R.id.name_tv);
		infoTv = findViewById(R.id.info_tv);
		photoImg = findViewById(R.id.photo_img);
		ercodeImg = findViewById(R.id.ercode_img);
		xiazaiLv = findViewById(R.id.xiazai_lv);
		
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.width = width;
		wl.height = height;
		getWindow().setAttributes(wl);
		setListener();
        savePoster();
	}
	private void setListener() {
	    findViewById(R.id.xiazai_lv).setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
                    // The row is hidden before savePoster, so it is not drawn into the captured
                    // poster.
                    xiazaiLv.setVisibility(View.GONE);
                    savePoster();
	                dismiss();
	            }
	    });
	}
	@Override
	public void show() {
		super.show();
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		getWindow().setGravity(Gravity.CENTER);
	}
	public interface onClickback  {
		void onShare(int pos);
	}


	 /**
     * 保存海报为图片
     */
    private void savePoster() {
        //生成图片
        rootLv.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED lets rootLv take its own preferred size before the drawing
        // cache is read. getDrawingCache can return null; then nothing is saved, but Haibaobitmap
        // is still overwritten with null.
        rootLv.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap = rootLv.getDrawingCache();
        Haibaobitmap = bitmap;
        if (bitmap != null) {
            saveToLocal(bitmap);
        }
 
    }
    /**
     * 保存图片到本地
     */
    public void saveToLocal(Bitmap bitmap) {
        try {
            // Files go into a folder named after the app_name string at the root of external
            // storage, and mkdir creates only that one level.
            File appDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The millisecond timestamp gives each save a new file name, so repeated saves do not
            // overwrite earlier posters.
            String fileName = "view_" + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                //通过io流的方式来压缩保存图片
                boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                if (isSuccess) {
                    fos.flush();
                    fos.close();
                    Uri uri = Uri.fromFile(file);
                    // The media scanner broadcast makes the new file show up in the gallery. The
                    // toast and haibaoFile are set only when compress reports success.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    context.sendBroadcast(intent);//这个广播的目的就是更新图库，发了这个广播进入相册就可以找到保存的图片
                    Toast.makeText(context, "保存图片到相册成功", Toast.LENGTH_SHORT).show();
                    haibaoFile = file;
                }
 
            } catch (IOException e) {
                e.printStackTrace();
            }
 
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
