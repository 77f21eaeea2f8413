/*
 * Binds ProjectBean entries to project cards showing photo, name, price per session, duration in
 * minutes, how many chose it, company name and a flow of part tags. The RatingBar is resized to
 * the star icon's height and always shows five stars. getList builds a separate fixed list of tag
 * strings.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DoorToDoorItemAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    Context mContext;

    public DoorToDoorItemAdapter(@Nullable List<ProjectBean> data, Context mContext) {
        super(R.layout.activity_shop_details_project_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {

        RatingBar ratingbar = helper.getView(R.id.ratingbar);
        // The star bitmap is decoded on every bind only to read its height, which becomes the
        // RatingBar's height.
        Bitmap myIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_xing_true);
        int ratingHeight = myIcon.getHeight();
        //RatingBar 大小
        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) ratingbar.getLayoutParams();
        // The cast above needs the RatingBar's parent to be a RelativeLayout; the width is left to
        // wrap its stars.
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = ratingHeight;
        ratingbar.setLayoutParams(mParams);
        // The rating is fixed at 5 for every item, and nothing from the bean feeds it.
        ratingbar.setRating(5);
        ImageView image = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getPhoto(), image);
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.number_tv, item.getPrice() + "元 / 次");
        helper.setText(R.id.time_tv, item.getLength() + "分钟");
        helper.setText(R.id.order_num_tv, item.getOrderNumber() + "人选择");
        helper.setText(R.id.shop_name_tv, item.getCompanyName());
        List<String> list = item.getPartList();
        FlowLayout flow = helper.getView(R.id.flow);
        // partList supplies the tags; the empty listener means tapping a tag does nothing.
        flow.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {

            }
        });
    }

    /**
     * Returns a new list on each call with seven fixed tag strings, some of them repeated.
     */
    public List<String> getList() {
        List<String> list = new ArrayList<>();
        list.add("全身");
        list.add("特别舒服");
        list.add("手法适中");
        list.add("全身");
        list.add("伤身");
        list.add("伤身");
        list.add("伤身");

        return list;
    }
}
