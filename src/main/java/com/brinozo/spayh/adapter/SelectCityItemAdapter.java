/*
 * A RecyclerView adapter over AZItemEntity entries, each carrying a city name and its sort letter.
 * getSortLettersFirstPosition returns the first index with a given letter. getSortLetters gives
 * AZTitleDecoration the letter of any position. Each bound row sends its city name to the listener
 * set through setIntefaceClick.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.azlist.AZItemEntity;
import com.brinozo.spayh.view.azlist.AZTitleDecoration;

import java.util.List;

/**
 * The A-Z city list: one row per city, grouped by the entries' sort letters (the titles are drawn
 * by {@link AZTitleDecoration}); a tap hands the city to {@link IntefaceClick}.
 */
public class SelectCityItemAdapter extends RecyclerView.Adapter<SelectCityItemAdapter.ViewHolder> implements AZTitleDecoration.Source {

    public interface IntefaceClick {
        void onclick(String location);
    }

    /**
     * Kept by reference, not copied. Changes the caller makes to this list show up only after a
     * notify call.
     */
    private final List<AZItemEntity<String>> mData;
    private final Context mContext;
    /**
     * Null until setIntefaceClick is called. Taps before then are ignored by the null check in
     * onBindViewHolder.
     */
    private IntefaceClick intefaceClick;

    public SelectCityItemAdapter(List<String> hotCityList, List<AZItemEntity<String>> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public void setIntefaceClick(IntefaceClick intefaceClick) {
        this.intefaceClick = intefaceClick;
    }

    /**
     * @return the first position of the letter, -1 when no city has it
     */
    public int getSortLettersFirstPosition(String letter) {
        // A linear scan on each call. equals compares whole strings, so "a" does not match "A".
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public String getSortLetters(int position) {
        return mData.get(position).getSortLetters();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_city_select_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the listener can capture this position's city. The listener is replaced on each
        // rebind, so a recycled row reports its current city.
        final String city = mData.get(position).getValue();
        holder.cityTv.setText(city);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intefaceClick != null) {
                    intefaceClick.onclick(city);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows mData, so positions from the framework stay within the list.
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView cityTv;

        ViewHolder(View itemView) {
            super(itemView);
            cityTv = itemView.findViewById(R.id.city_name_tv);
        }
    }
}
