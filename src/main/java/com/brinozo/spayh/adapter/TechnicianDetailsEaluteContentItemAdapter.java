/*
 * Binds each comment to a row with a star rating, the author's avatar, the author's nickname or an
 * anonymous label, the text and the date. It also registers the like area for child clicks. The
 * rating bar is resized every time a row is bound so that its height matches the star image.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.CommentContentBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.view.CircleImageView;

import java.util.List;

public class TechnicianDetailsEaluteContentItemAdapter extends BaseQuickAdapter<CommentContentBean, BaseViewHolder> {

    Context mContext;

    public TechnicianDetailsEaluteContentItemAdapter(@Nullable List<CommentContentBean> data, Context context) {
        super(R.layout.fragment_technician_details_evalute_content_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentContentBean item) {
        RatingBar rp = helper.getView(R.id.ratingbar);
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_xing_true);
        int height = bitmap.getHeight();
        // 评分条高度与星星图片高度一致
        LinearLayout.LayoutParams pm = (LinearLayout.LayoutParams) rp.getLayoutParams();
        pm.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        pm.height = height;
        rp.setLayoutParams(pm);

        /**
         * 评论星星
         */
        rp.setRating(item.getStar());
        // Taps on this child go to the adapter's item-child click listener, not to the row click
        // listener.
        helper.addOnClickListener(R.id.zan_lv);

        CircleImageView photo_img = helper.getView(R.id.photo_img);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getCreateBy().getAvatar(), photo_img, R.mipmap.icon_default_photo, R.mipmap.icon_default_photo);
        // When the anonymous flag is set only the nickname is hidden; the avatar above still comes
        // from the author record.
        if(item.isAnonymous()){
            helper.setText(R.id.nike_name_tv, "匿名用户");
        }else {
            helper.setText(R.id.nike_name_tv, item.getCreateBy().getNickname());
        }
        helper.setText(R.id.content_tv, item.getContent());
        helper.setText(R.id.date_tv, item.getCreateDate());
    }
}
