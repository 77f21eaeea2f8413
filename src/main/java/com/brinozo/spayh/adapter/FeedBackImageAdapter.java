/*
 * Shows feedback pictures in a grid. The entry "add" is a placeholder tile with an add icon and no
 * delete button. Every other entry is an image source loaded as given, with no URL prefix.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.utils.ImageManager;

import java.util.List;

public class FeedBackImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;
    /**
     * The same list reference that was handed to the superclass.
     */
    List<String> data;


    public FeedBackImageAdapter(@Nullable List<String> data, Context mContext) {
        super(R.layout.activity_feed_back_item, data);
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView image = helper.getView(R.id.image);
        ImageView deleteImg = helper.getView(R.id.delete_img);
        if (item.equals("add")){

            image.setImageResource(R.mipmap.icon_add);
            deleteImg.setVisibility(View.GONE);
        }else {

            ImageManager.getInstance().loadImage(mContext, item, image);
            deleteImg.setVisibility(View.VISIBLE);
        }

        // The delete click is registered on every row, including the add tile, where the button is
        // hidden.
        helper.addOnClickListener(R.id.delete_img);
    }
}
