/*
 * Horizontal RecyclerView that shows flash-sale rounds as text labels built by an inner adapter.
 * It keeps its own copy of the rounds and a selected index. Selecting a round, by code or by a
 * click, redraws every label and scrolls to it when the index is in range. A click also notifies
 * the listener.
 */
package com.veldarel.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldarel.shoppingguide.model.RushBuyRoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of flash-sale rounds: each label shows the round's time and its status; the
 * selected one is bold and coloured.
 */
public class RecyclerIndicatorView extends RecyclerView {

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }

    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_SELECTED = 0xFFFF4C3B;

    /**
     * The list is owned by this view. setRounds copies the caller's items into it, so later
     * changes to the caller's list are not seen.
     */
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    /**
     * The index starts at 0 and is not checked against the list size, so an index past the end
     * simply leaves no label bold.
     */
    private int selectedPosition;
    private OnIndicatorClickListener indicatorClickListener;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Layout manager and adapter are both set in the constructor, so getAdapter never returns
        // null later.
        setAdapter(new IndicatorAdapter());
    }

    public void setRounds(List<RushBuyRoundBean> list) {
        rounds.clear();
        // A null list leaves the strip empty.
        if (list != null) {
            rounds.addAll(list);
        }
        getAdapter().notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every label is rebound, because both the old and the new selection change colour.
        getAdapter().notifyDataSetChanged();
        // The strip scrolls only for an index inside the list, so a stale or negative index
        // updates the selection without scrolling.
        if (position >= 0 && position < rounds.size()) {
            smoothScrollToPosition(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        indicatorClickListener = listener;
    }

    private static String statusText(int status) {
        // Status 0 and 1 each have their own label. Every other value, negatives included, gets
        // the third.
        switch (status) {
            case 0:
                return "已结束";
            case 1:
                return "抢购中";
            default:
                return "即将开始";
        }
    }

    private class IndicatorAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView label = new TextView(parent.getContext());
            // 14 dp of horizontal padding. At density 2.0 that is 28 px on each side.
            int padding = (int) (14 * getResources().getDisplayMetrics().density);
            label.setPadding(padding, 0, padding, 0);
            label.setGravity(Gravity.CENTER);
            label.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(label) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            RushBuyRoundBean round = rounds.get(position);
            TextView label = (TextView) holder.itemView;
            // The label has two lines: the round's time text, then its status label.
            label.setText(round.getRound_show() + "\n" + statusText(round.getStatus()));
            boolean selected = position == selectedPosition;
            label.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            // Both colour and weight are set on every bind, so a recycled label does not keep the
            // style of the selected one.
            label.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not taken from the bind, because items
                    // can shift after binding. NO_POSITION, during a data change, ignores the
                    // click.
                    int clicked = holder.getAdapterPosition();
                    if (clicked == NO_POSITION) {
                        return;
                    }
                    // The view is updated before the listener runs, so getSelectedPosition already
                    // returns the clicked index inside the callback.
                    setSelectedPosition(clicked);
                    if (indicatorClickListener != null) {
                        indicatorClickListener.onIndicatorClick(clicked);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }
}
