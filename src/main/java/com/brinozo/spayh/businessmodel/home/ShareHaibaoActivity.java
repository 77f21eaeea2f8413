/*
 * Shows a poster built from intent extras: a name, an avatar loaded from the server URL plus the
 * given path, an introduction, and shareUrl drawn as a QR code. The poster is shared as an image
 * to WeChat or QQ through UMeng's ShareAction. The first share click renders rootLv into a bitmap,
 * writes it as a PNG under external storage and keeps the file in haibaoFile, which later clicks
 * reuse. If no file results, a toast is shown and nothing is shared.
 */
package com.brinozo.spayh.businessmodel.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.utils.ZXingUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareHaibaoActivity extends BaseActivity {


    @BindView(R.id.photo_img)
    ImageView photoImg;
    @BindView(R.id.save_tv)
    ImageView saveTv;
    @BindView(R.id.xiazai_lv)
    LinearLayout xiazaiLv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.ercode_img)
    ImageView ercodeImg;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    String name;
    String avater; //头像
    String introduction; //描述
    String shareUrl;
    /**
     * Null until saveToLocal has written a PNG. Once set, it is reused by every later share, so
     * the poster is rendered at most once per activity instance.
     */
    public File haibaoFile;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_share_haibao;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "生成海报");
        name = getIntent().getStringExtra("name");
        avater = getIntent().getStringExtra("avater");
        introduction = getIntent().getStringExtra("introduction");
        shareUrl = getIntent().getStringExtra("shareUrl");
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + avater, photoImg);
        nameTv.setText(name);
        infoTv.setText(introduction);
        // Encodes shareUrl as a 150 by 150 black-on-white bitmap shown in ercodeImg.
        Bitmap qrCodeBitmap = ZXingUtils.createQRCodeBitmap(shareUrl, 150, 150, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
        ercodeImg.setImageBitmap(qrCodeBitmap);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_wx, R.id.tv_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wx:
                if (haibaoFile == null) {
                    savePoster();
                }
                // Checked again because savePoster can return without setting the file, either
                // when the drawing cache is null or when the write fails.
                if (haibaoFile == null) {
                    MyToast.s("海报保存失败");
                    break;
                }
                UMImage thumb = new UMImage(this, haibaoFile);
                // The same image serves as its own thumbnail.
                thumb.setThumb(thumb);
                ShareAction shareAction = new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(thumb);// 微信好友
                shareAction.share();
                break;
            case R.id.tv_qq:
                if (haibaoFile == null) {
                    savePoster();
                }
                if (haibaoFile == null) {
                    MyToast.s("海报保存失败");
                    break;
                }
                UMImage qqImg = new UMImage(this, haibaoFile);
                qqImg.setThumb(qqImg);
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(qqImg).share();
                break;
        }

    }

    /**
     * Renders rootLv into a bitmap through its drawing cache and hands it to saveToLocal. The
     * layout is first measured with UNSPECIFIED specs, which let it report its unconstrained size.
     */
    private void savePoster() {
        rootLv.setDrawingCacheEnabled(true); // 开启绘图缓存功能
        // 设置尺寸信息
        rootLv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // getDrawingCache can return null; saveToLocal is then skipped and haibaoFile stays null.
        Bitmap drawingCache = rootLv.getDrawingCache(); // 返回绘制后生成的位图
        if (drawingCache != null) {
            saveToLocal(drawingCache);
        }
    }

    /**
     * 保存bitmap到本地
     *
     * @param bitmap 要保存的bitmap
     */
    public void saveToLocal(Bitmap bitmap) {
        File appDir = null;
        try {
            appDir = new File(Environment.getExternalStorageDirectory(), mContext.getString(R.string.app_name));
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // A millisecond timestamp in the name gives each save a new file rather than
            // overwriting an earlier one.
            String fileName = "view_" + System.currentTimeMillis() + ".png";
            File file = new File(appDir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // 保存图片后发送广播通知更新数据库
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos)) {
                    fos.flush();
                    fos.close();
                    Uri uri = Uri.fromFile(file);
                    // The media scanner broadcast lets the gallery index the new file.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    mContext.sendBroadcast(mediaScanIntent);
                    // Set last, so haibaoFile only ever refers to a file whose write finished.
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
