/*
 * Builds the technician section view by inflating layout_technician_sec.
 */
package com.brinozo.spayh.businessmodel.technician;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brinozo.spayh.R;

/**
 * 技师
 */
public class TechnicianSecView {
    private Context context;
    public TechnicianSecView(Context context){
        this.context = context;
    }

    public View secView(){
        // With a null root, the layout's own root layout parameters are not applied until the
        // caller attaches the view to a parent.
        return LayoutInflater.from(context).inflate(R.layout.layout_technician_sec, null);

    }
}
