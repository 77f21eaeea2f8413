/*
 * Inflates layout_technician_sec on each secView() call and exposes its RecyclerView through a
 * public field, so callers must call secView() before they use recyclerView.
 */
package com.brinozo.spayh.popupwindow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.brinozo.spayh.R;

public class TechnicianSecView {
    public RecyclerView recyclerView;
    private Context context;
    public TechnicianSecView(Context context) {
        this.context=context;
    }
    /**
     * Each call inflates a fresh view and points recyclerView at that view's list.
     */
    public View secView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_technician_sec, null);
        recyclerView = view.findViewById(R.id.recyclerview);
        return view;
    }
}
