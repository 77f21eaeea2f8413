/*
 * Inflates the popupwindow_technicianleft layout and exposes its list and two buttons as public
 * fields for the caller to wire up. firstView must run before those fields are read, since they
 * are null until it does. Each call inflates a fresh layout and replaces the fields. getList
 * returns a new list of five empty strings on every call.
 */
package com.brinozo.spayh.popupwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.TechnicianPopupItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class TechnicianFirstView {

    public RecyclerView recyclerView;
    public TextView chongzhiTv,sureTv;
    private Context context;
    public TechnicianPopupItemAdapter technicianPopupItemAdapter;

    public TechnicianFirstView(Context context) {
        this.context = context;
    }

    public View firstView(){
        View layout = LayoutInflater.from(context).inflate(R.layout.popupwindow_technicianleft, null);
        recyclerView = layout.findViewById(R.id.recyclerview);
        chongzhiTv = layout.findViewById(R.id.chongzhi_tv);
        sureTv = layout.findViewById(R.id.sure_tv);


        return layout;
    }
    public List<String> getList(){
        List<String> mData = new ArrayList<>();
        for(int i=0;i<5;i++){
            mData.add("");
        }
        return mData;
    }

}
