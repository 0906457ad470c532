/*
 * Shows one cell per entry of OnlineRechargeActivity.MONEY_OPTIONS, each as the amount followed by
 * 元, and keeps one selected position. A tap first tells the listener, then marks that cell
 * selected and redraws all cells. The cell count and texts follow the activity's array.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.OnlineRechargeActivity;

/** The recharge amounts to pick, one cell per OnlineRechargeActivity.MONEY_OPTIONS entry; one cell at a time is selected. */
public class RvRechargeMoneyAdapter extends RecyclerView.Adapter<RvRechargeMoneyAdapter.ViewHolder> {
    private final Context context;
    private OnMoneySelectedListener listener;
    /**
     * -1 means no cell is selected; it changes only through setSelectedPosition.
     */
    private int selectedPosition = -1;

    public RvRechargeMoneyAdapter(Context context) {
        this.context = context;
    }

    public void setOnMoneySelectedListener(OnMoneySelectedListener listener) {
        this.listener = listener;
    }

    /** -1 selects nothing. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redrawing every cell clears the old cell, since each bind sets selected from position ==
        // selectedPosition.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_recharge_money, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // e.g. an option of 50 reads 50元.
        holder.tvMoney.setText(String.format("%s元", OnlineRechargeActivity.MONEY_OPTIONS[position]));
        holder.tvMoney.setSelected(position == selectedPosition);
        // The click listener is set on each bind, so the captured position is the cell's current
        // one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener clears the typed amount, which resets the selection, so it runs first.
                listener.onMoneySelected(position, position);
                setSelectedPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return OnlineRechargeActivity.MONEY_OPTIONS.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMoney = itemView.findViewById(R.id.tv_money);
        }
    }

    /**
     * Cells map one to one onto MONEY_OPTIONS, so the same index arrives as both position and
     * optionIndex.
     */
    public interface OnMoneySelectedListener {
        void onMoneySelected(int position, int optionIndex);
    }
}
