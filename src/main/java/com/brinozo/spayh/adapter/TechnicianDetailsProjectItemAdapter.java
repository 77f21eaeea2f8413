/*
 * Binds service projects to rows showing a check mark from the item's check flag, a photo, the
 * name, the price per session, the duration in minutes and a flow of part labels. Selection state
 * lives in each ProjectBean, so changing the flag and refreshing the adapter redraws the check
 * image.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TechnicianDetailsProjectItemAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    Context mContext;
    public TechnicianDetailsProjectItemAdapter(@Nullable List<ProjectBean> data, Context mContext) {
        super(R.layout.activity_technician_details_project_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
       ImageView check_img = helper.getView(R.id.check_img);
        // Both images are set explicitly so that a recycled row never keeps the previous item's
        // check state.
        if(item.isCheckFlag()){
            check_img.setImageResource(R.mipmap.icon_check);
        }else {
            check_img.setImageResource(R.mipmap.icon_no_check);
        }
        /**
         * 图片
         */
        ImageView image = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+item.getPhoto(), image);
        helper.setText(R.id.name_tv,item.getName());
        helper.setText(R.id.number_tv,item.getPrice()+"元 / 次");
        helper.setText(R.id.time_tv,item.getLength()+"分钟");
        List<String> list = item.getPartList();
        FlowLayout flow = helper.getView(R.id.flow);
        // The flow layout receives the part list on every bind, and its click listener does
        // nothing.
        flow.setViews(list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {

            }
        });
    }
    /**
     * Builds a new list of seven fixed labels on each call, in insertion order, with repeats kept.
     */
    public List<String> getList(){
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
