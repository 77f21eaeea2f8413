/*
 * Holds up to nine prizes and draws each as a rounded cell. setHighlight and setDrawEnabled change
 * state and redraw only the cells they affect, so each step of a turning wheel redraws two cells.
 * The cell height comes from the parent's width so that three rows fill a square, and only the
 * draw cell ever calls the listener.
 */
package com.brinozo.spayh.businessmodel.mine.choujiang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.AwardListBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the 3x3 prize wheel: prizes with image and name, the draw button ("抽奖") at
 * index 4, and one highlighted cell while the wheel turns.
 */
public class LotteryAdapter extends RecyclerView.Adapter<LotteryAdapter.CellHolder> {
    /**
     * The centre of the 3x3 grid; the prize stored at this index is never shown.
     */
    public static final int DRAW_INDEX = 4;
    public static final int CELLS = 9;

    public interface OnItemClickListener {
        void onDrawItem();

        void onWinPrizeItem(Object prize);
    }

    private final Context context;
    private final List<AwardListBean> prizes = new ArrayList<>();
    /**
     * -1 means no cell is highlighted; setPrizes resets it to this.
     */
    private int highlight = -1;
    /**
     * Only changes the draw button's color; taps on it still reach onDrawItem when this is false.
     */
    private boolean drawEnabled = true;
    private OnItemClickListener listener;

    public LotteryAdapter(Context context) {
        this.context = context;
    }

    /** Keeps the first nine entries; entry 4 is the draw button whatever it holds. */
    public void setPrizes(List<AwardListBean> list) {
        prizes.clear();
        if (list != null) {
            // Example: 12 entries keep indices 0 to 8, while 4 entries give four cells and no draw
            // cell. The elements are copied into prizes, so later changes to list do not change
            // the held prizes.
            prizes.addAll(list.subList(0, Math.min(CELLS, list.size())));
        }
        highlight = -1;
        notifyDataSetChanged();
    }

    public AwardListBean getItem(int position) {
        return prizes.get(position);
    }

    public void setHighlight(int position) {
        int old = highlight;
        highlight = position;
        // Only in-range positions are notified, so -1, or an index made stale by a shorter list,
        // is skipped; moving from 2 to 5 redraws cells 2 and 5 only.
        if (old >= 0 && old < prizes.size()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < prizes.size()) {
            notifyItemChanged(position);
        }
    }

    public int getHighlight() {
        return highlight;
    }

    public void setDrawEnabled(boolean enabled) {
        drawEnabled = enabled;
        // Without a fifth entry there is no draw cell to redraw.
        if (prizes.size() > DRAW_INDEX) {
            notifyItemChanged(DRAW_INDEX);
        }
    }

    /** Only onDrawItem is called from here, when the draw cell is tapped. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    @Override
    public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lottery, parent, false);
        // Height is a third of the parent's inner width minus the cell's vertical margins; with
        // 300 px inner width and 4 px margins each, 100 - 8 gives 92 px. Before the parent is
        // measured the width is 0, and the layout's own height is kept.
        int width = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width > 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.height = width / 3 - params.topMargin - params.bottomMargin;
        }
        return new CellHolder(view);
    }

    @Override
    public void onBindViewHolder(CellHolder holder, int position) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()));
        if (position == DRAW_INDEX) {
            // When drawEnabled is false the cell is greyed but keeps its click listener.
            background.setColor(Color.parseColor(drawEnabled ? "#FF6A3D" : "#BBBBBB"));
            holder.image.setVisibility(View.GONE);
            holder.name.setText("抽奖");
            holder.name.setTextColor(Color.WHITE);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            holder.name.setTypeface(Typeface.DEFAULT_BOLD);
            // Also set on the name view, so a tap on the text reaches onDrawItem too.
            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDrawItem();
                    }
                }
            };
            holder.itemView.setOnClickListener(click);
            holder.name.setOnClickListener(click);
        } else {
            AwardListBean prize = prizes.get(position);
            background.setColor(Color.parseColor(position == highlight ? "#FFD54F" : "#FFF6E5"));
            // The border is density truncated to int pixels, never under 1 px; a density of 2.75
            // gives 2 px.
            background.setStroke(Math.max(1, (int) context.getResources().getDisplayMetrics().density),
                    Color.parseColor(position == highlight ? "#FF6A3D" : "#FFE0B2"));
            holder.name.setText(prize.getName());
            holder.name.setTextColor(Color.parseColor("#333333"));
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.name.setTypeface(Typeface.DEFAULT);
            holder.image.setVisibility(View.VISIBLE);
            String image = prize.getImage();
            if (image != null && image.length() > 0) {
                // A relative image path gets UrlAddress.URL prepended; a null or empty path clears
                // the image, so a recycled holder does not show the previous prize.
                ImageManager.getInstance().loadImage(context, image.startsWith("http") ? image : UrlAddress.URL + image, holder.image);
            } else {
                holder.image.setImageDrawable(null);
            }
            // Holders are recycled, so a cell that once served as the draw button must drop its
            // listeners here; clickability is reset explicitly because removing a listener does
            // not reset it.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            holder.name.setOnClickListener(null);
            holder.name.setClickable(false);
        }
        holder.itemView.setSelected(position == highlight);
        holder.itemView.setBackgroundDrawable(background);
    }

    static class CellHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        CellHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.lottery_img);
            name = (TextView) itemView.findViewById(R.id.lottery_name);
        }
    }
}
