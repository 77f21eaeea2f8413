/*
 * Screen where the user rates the mechanic of an order: it shows the mechanic's avatar and name
 * from the order passed in the intent, asks the presenter for selectable tags, and tracks the star
 * count and the anonymous or real-name choice. Tags arrive in onGetDictListByTypeSuccess and fill
 * the list that the grid adapter shares, and each tap toggles a tag's selection flag. On submit,
 * the selected labels are joined and sent with the text, anonymity flag, order id and star count
 * while a loading dialog shows. Both onSubmitSuccess and onFail dismiss the dialog; success also
 * posts an OrderSucessEventBus and closes the screen.
 */
package com.brinozo.spayh.businessmodel.order;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.AddEvaluateItemAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.DictListByTypeBean;
import com.brinozo.spayh.bean.OrderListBean;
import com.brinozo.spayh.bean.eventbus.OrderSucessEventBus;
import com.brinozo.spayh.businessmodel.contract.AddEvaluteContract;
import com.brinozo.spayh.businessmodel.presenter.AddEvalutePresenter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.utils.MyToast;
import com.brinozo.spayh.view.CircleImageView;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddEvaluateActivity extends BaseActivity<AddEvalutePresenter> implements AddEvaluteContract.addEvaluteView {

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.biaoqian_rlv)
    RecyclerView biaoqianRlv;
    @BindView(R.id.content_tv)
    EditText contentTv;
    @BindView(R.id.niming_tv)
    TextView nimingTv;
    @BindView(R.id.shiming_tv)
    TextView shimingTv;
    @BindView(R.id.sub_btn)
    Button subBtn;
    @BindView(R.id.photo_img)
    CircleImageView photoImg;
    @BindView(R.id.nike_name_tv)
    TextView nikeNameTv;
    List<DictListByTypeBean> biaoqianList = new ArrayList<>();
    AddEvaluateItemAdapter addEvaluateItemAdapter;
    /**
     * Starts at 5, so submitting without touching the bar sends "5".
     */
    private int xingNums = 5;
    /**
     * Starts true, so submitting without tapping either option sends an anonymous evaluation.
     */
    private boolean isNiMing=true;
    OrderListBean orderListBean;
   /**
    * Null until the first submit, which is why both callbacks check it before dismissing.
    */
   ZLoadingDialog dialog;
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_evaluate;
    }

    @Override
    protected void initViews() {
        initTitle(true, true, "评星评级");
        // If the intent has no "mechanicInfo" extra, the header stays unfilled and submit refuses
        // with a toast.
        orderListBean = getIntent().getParcelableExtra("mechanicInfo");
        if (orderListBean != null) {
            // The avatar path is relative and is appended to UrlAddress.URL; the default icon
            // serves as both placeholder and error image.
            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + orderListBean.getMechanicAvatar(), photoImg, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
            nikeNameTv.setText(orderListBean.getMechanicName());
        }
        // The tags come back later through onGetDictListByTypeSuccess, or through onFail.
        mPresenter.onGetBiaoQian("comment_label");
        biaoqianRlv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The adapter holds biaoqianList itself. Callbacks must change this list in place rather
        // than assign a new one, or the adapter stops seeing updates.
        addEvaluateItemAdapter = new AddEvaluateItemAdapter(biaoqianList, mContext);
        biaoqianRlv.setAdapter(addEvaluateItemAdapter);
        addEvaluateItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DictListByTypeBean dictListByTypeBean = biaoqianList.get(position);
                // Tags toggle independently, so any number can be selected at once.
                dictListByTypeBean.setSelectFlag(!dictListByTypeBean.isSelectFlag());
                biaoqianList.set(position, dictListByTypeBean);
                addEvaluateItemAdapter.notifyDataSetChanged();
            }
        });

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float v, boolean fromUser) {
                // The cast truncates the rating, so 3.5 stars becomes 3. The value changes only
                // when the bar reports a change.
                xingNums = (int) v;
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected AddEvalutePresenter onCreatePresenter() {
        return new AddEvalutePresenter(mContext);
    }


    /**
     * The two options act as a radio pair: each one swaps the on and off icons and sets isNiMing.
     */
    @OnClick({R.id.niming_tv, R.id.shiming_tv, R.id.sub_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.niming_tv:
                nimingTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cz_on, 0, 0, 0);
                shimingTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cz_off, 0, 0, 0);
                isNiMing=true;
                break;
            case R.id.shiming_tv:
                shimingTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cz_on, 0, 0, 0);
                nimingTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cz_off, 0, 0, 0);
                isNiMing=false;

                break;
            case R.id.sub_btn:
                // Without the order there is nothing to rate.
                if (orderListBean == null) {
                    MyToast.s("提交错误");
                    break;
                }
                // The text is sent as typed, even when it is empty.
                String content = contentTv.getText().toString();
                StringBuilder stringBuilder = new StringBuilder();
                // comma-separated labels of the selected tags
                for (int i = 0; i < biaoqianList.size(); i++) {
                    DictListByTypeBean dictListByTypeBean = biaoqianList.get(i);
                    if (dictListByTypeBean.isSelectFlag()){
                        // The comma goes only before labels after the first. Selecting A and C out
                        // of A, B, C gives "A,C", and selecting nothing gives an empty string.
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(dictListByTypeBean.getLabel());
                    }

                }
                // Kept in the field so that the success or failure callback can dismiss it. Each
                // submit replaces the reference.
                dialog=CommonUtils.getDialog(mContext,getResources().getString(R.string.login_text10));
                // The star count is sent as text; 4 becomes "4".
                mPresenter.onSubmit(isNiMing, content, stringBuilder.toString(), orderListBean.getId(), xingNums + "");
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        if (dialog!=null){
            dialog.dismiss();
        }
        OrderSucessEventBus eventBus=new OrderSucessEventBus();
        eventBus.setSucess(true);
        // Any subscriber to OrderSucessEventBus on the default bus learns that the evaluation was
        // accepted.
        EventBus.getDefault().post(eventBus);
        MyToast.s("评论成功");
        AddEvaluateActivity.this.finish();
    }

    @Override
    public void onGetDictListByTypeSuccess(ArrayList<DictListByTypeBean> list) {
        // Clearing and refilling keeps the same list object that the adapter holds.
        biaoqianList.clear();
        biaoqianList.addAll(list);
        addEvaluateItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail() {
        // The screen stays open so the user can submit again.
        MyToast.s("提交错误");
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}
