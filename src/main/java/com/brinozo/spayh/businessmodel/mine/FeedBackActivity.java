/*
 * Collects a feedback form: a contact string, a message and up to three images picked through
 * Matisse once storage and camera permissions are granted. listImg backs the image grid and may
 * end with the ADD sentinel, which shows as an add tile; deleting, picking and submitting all keep
 * that sentinel in step with the real paths. With images, submitting first uploads them through
 * the presenter, and onUploadImageSuccess then submits the form with the returned list; without
 * images, the form is submitted directly. A loading dialog is closed on success or failure.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.FeedBackImageAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.businessmodel.contract.FeedBackContract;
import com.brinozo.spayh.businessmodel.presenter.FeedBackPresenter;
import com.brinozo.spayh.img_browse.ImagePagerActivity;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.GlideEngine;
import com.brinozo.spayh.utils.MyToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zyao89.view.zloading.ZLoadingDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.feedbackView {
    @BindView(R.id.image)
    ImageView imageBtn;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.sub_btn)
    Button subBtn;
    @BindView(R.id.contract_et)
    EditText contractEt;
    @BindView(R.id.content_tv)
    EditText contentEt;
    FeedBackImageAdapter feedBackImageAdapter;
    ZLoadingDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feed_back;
    }


    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.mine_feedback_text01));

        // The grid starts with only the ADD tile.
        listImg.add(ADD);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        feedBackImageAdapter = new FeedBackImageAdapter(listImg, mContext);
        recyclerView.setAdapter(feedBackImageAdapter);

        feedBackImageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()) {

                    case R.id.delete_img:
                        // Three entries means either three images (no ADD) or two images plus ADD;
                        // removing from a full list puts ADD back, so [a,b,c] minus b becomes
                        // [a,c,ADD]. Shorter lists already end with ADD, so only the removal is
                        // needed.
                        if (listImg.size() == 3) {
                            boolean hasAdd = false;
                            for (String i : listImg) {
                                if (i.equals(ADD)) {
                                    hasAdd = true;
                                } 
                            }
                            if (hasAdd) {
                                listImg.remove(position);
                            } else {
                                listImg.remove(position);
                                listImg.add(ADD);
                            }
                        } else {
                            listImg.remove(position);
                        }
                        adapter.notifyDataSetChanged();
                        break;

                    default:
                        break;
                }
            }
        });
        feedBackImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ADD is always the last entry, so an image's adapter position equals its index in
                // urls and can be passed as the starting page.
                if (listImg.get(position).equals(ADD)) {
                    getPermission();
                } else {
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i=0;i<listImg.size();i++){
                        if (!listImg.get(i).equals(ADD)){
                            urls.add(listImg.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", position);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected FeedBackPresenter onCreatePresenter() {
        return new FeedBackPresenter(mContext);
    }

    @Override
    protected void loadData() {

    }

    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Picking opens only when every requested permission is granted; otherwise a toast asks
        // the user to enable the camera permission.
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)//所有申请的权限
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {//申请的权限全部允许
                            pickImage();

                        } else {
                            Toast.makeText(FeedBackActivity.this, "请打开相机权限", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    int REQUEST_CODE_CHOOSE = 1;

    void pickImage() {
        // The cap also counts the ADD tile: with [a, ADD] the size is 2, so 4 - 2 = 2 more images
        // can be chosen, keeping the total at three.
        int c = 4;//总共图片
        c -= (listImg.size());
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(c)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.brinozo.spayh.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);

    }

    @OnClick({R.id.image, R.id.sub_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicking the image view is bound but does nothing.
            case R.id.image:

                break;
            case R.id.sub_btn:
                String contractString = contractEt.getText().toString();
                String contentString = contentEt.getText().toString();
                // Both fields must pass CheckUtils before anything is sent; each failure shows its
                // own toast and stops.
                if (!CheckUtils.checkStringNoNull(contractString)) {
                    MyToast.s(mContext.getResources().getString(R.string.mine_address_text30));
                    return;
                }
                if (!CheckUtils.checkStringNoNull(contentString)) {
                    MyToast.s(mContext.getResources().getString(R.string.mine_address_text31));
                    return;
                }
                // ADD is filtered out so only picked file paths are sent.
                List<String> imgList = new ArrayList<>();
                for (String i : listImg) {
                    if (!i.equals(ADD)) {
                        imgList.add(i);
                    }
                }
                // The loading dialog is kept in dialog so onSuccess and onFail can dismiss it.
                dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                if (imgList.size() > 0) {
                    // Upload comes first; the form is sent from onUploadImageSuccess with the
                    // returned list.
                    mPresenter.onUploadImage(imgList);
                } else {
                    List<String> list = new ArrayList<>();
                    mPresenter.onSubmit(contractString,contentString,list);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sentinel entry for the add tile, compared with equals throughout.
     */
    String ADD = "add";

    List<String> listImg = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the list unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> path = Matisse.obtainPathResult(data);
            // The ADD tile is dropped before the new paths are appended so it can be re-added at
            // the end.
            for (int i = 0; i < listImg.size(); i++) {
                if (listImg.get(i).equals(ADD)) {
                    listImg.remove(i);
                }
            }
            listImg.addAll(path);
            // ADD comes back only while there are fewer than three entries: one old image plus one
            // new one gives 2, so the tile is appended, while three images leave no tile.
            if (listImg.size() < 3) {
                listImg.add(ADD);
            }
            feedBackImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onUploadImageSuccess(List<String> list) {
        // The fields are read again when the upload finishes, so edits made during the upload are
        // what gets submitted.
        String contractString = contractEt.getText().toString();
        String contentString = contentEt.getText().toString();
        mPresenter.onSubmit(contractString,contentString,list);
    }

    @Override
    public void onSuccess() {
        if(dialog!=null){
            dialog.dismiss();
        }
        MyToast.s(mContext.getResources().getString(R.string.mine_address_text25));
        // The screen closes after a confirmation toast.
        finish();
    }

    @Override
    public void onFail(int i) {
        // A failure only closes the loading dialog and leaves the form filled, so it can be sent
        // again.
        if(dialog!=null){
            dialog.dismiss();
        }
    }
}
