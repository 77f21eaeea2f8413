package com.brinozo.spayh.businessmodel.mine.choujiang.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brinozo.spayh.bean.AwardListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3x3 prize wheel (square unless its height is fixed). Tapping the draw cell (index 4) calls
 * onDrawItem, also when no draw is left (setShouldStartNestTurn(false) only greys the button), so
 * the screen can react to the server's refusal; taps are ignored while the wheel turns.
 * setWin(name) turns the highlight round the outer cells (one full round and then on to the first
 * cell whose prize name equals name, about 0.3 to 0.65 s in all) and then calls
 * onWinPrizeItem(that prize), or onWinPrizeItem(null) after one round when no cell matches.
 */
public class LotteryRecyclerView extends RecyclerView {
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private static final long STEP_DELAY = 30;
    private static final long SLOW_STEP_DELAY = 80;

    private final LotteryAdapter lotteryAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Integer> ring = new ArrayList<>();
    private LotteryAdapter.OnItemClickListener listener;
    private boolean shouldStartNestTurn = true;
    private boolean running;
    private int ringPosition = -1;
    private int remainingSteps;
    private AwardListBean winner;

    private final Runnable stepTask = new Runnable() {
        @Override
        public void run() {
            ringPosition = (ringPosition + 1) % ring.size();
            lotteryAdapter.setHighlight(ring.get(ringPosition));
            remainingSteps--;
            if (remainingSteps > 0) {
                handler.postDelayed(this, remainingSteps <= 3 ? SLOW_STEP_DELAY : STEP_DELAY);
            } else {
                finishTurn();
            }
        }
    };

    public LotteryRecyclerView(Context context) {
        this(context, null);
    }

    public LotteryRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LotteryRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        setNestedScrollingEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        lotteryAdapter = new LotteryAdapter(context);
        lotteryAdapter.setOnItemClickListener(new LotteryAdapter.OnItemClickListener() {
            @Override
            public void onDrawItem() {
                if (!running && listener != null) {
                    listener.onDrawItem();
                }
            }

            @Override
            public void onWinPrizeItem(Object prize) {
            }
        });
        setAdapter(lotteryAdapter);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            heightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /** Nine cells (more are dropped); index 4 is the draw button. */
    public void setPrizeList(List<AwardListBean> prizeList) {
        cancelTurn();
        ringPosition = -1;
        lotteryAdapter.setPrizes(prizeList);
    }

    public void setOnBtnClickListener(LotteryAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Whether a draw is left; shown on the button, taps still reach onDrawItem. */
    public void setShouldStartNestTurn(boolean shouldStartNestTurn) {
        this.shouldStartNestTurn = shouldStartNestTurn;
        lotteryAdapter.setDrawEnabled(shouldStartNestTurn);
    }

    public boolean isShouldStartNestTurn() {
        return shouldStartNestTurn;
    }

    public boolean isRunning() {
        return running;
    }

    /** Turns the wheel and stops on the prize named prizeName; ignored while a turn runs. */
    public void setWin(String prizeName) {
        if (running) {
            return;
        }
        ring.clear();
        for (int index : RING) {
            if (index < lotteryAdapter.getItemCount()) {
                ring.add(index);
            }
        }
        winner = null;
        int target = -1;
        for (int i = 0; i < ring.size() && target < 0; i++) {
            AwardListBean prize = lotteryAdapter.getItem(ring.get(i));
            if (prizeName != null && prizeName.equals(prize.getName())) {
                target = i;
                winner = prize;
            }
        }
        running = true;
        if (ring.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finishTurn();
                }
            });
            return;
        }
        int n = ring.size();
        if (ringPosition >= n) {
            ringPosition = -1;
        }
        remainingSteps = n + (target < 0 ? 0 : ((target - ringPosition) % n + n) % n);
        handler.postDelayed(stepTask, STEP_DELAY);
    }

    private void finishTurn() {
        running = false;
        if (listener != null) {
            listener.onWinPrizeItem(winner);
        }
    }

    private void cancelTurn() {
        handler.removeCallbacksAndMessages(null);
        running = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTurn();
        super.onDetachedFromWindow();
    }
}
