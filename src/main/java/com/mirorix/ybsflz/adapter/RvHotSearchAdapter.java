/*
 * Shows a list of strings, one per row, each in the tv_btn text view of rv_item_hot_search, with
 * no click handling.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;

import java.util.List;

import app.adapter.BaseItemAdapter;

public class RvHotSearchAdapter extends BaseItemAdapter<String, RvHotSearchAdapter.ViewHolder> {


    public RvHotSearchAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is purely by position into items.
        holder.tvBtn.setText(items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, whereas the other adapters pass the parent with attachToRoot
        // false.
        View itemView = inflater.inflate(R.layout.rv_item_hot_search,
                null, false);
        return new ViewHolder(itemView);
    }

    /**
     * Static nested class, so it holds no reference to the adapter;
     * RvHotSearchAdapter$ViewHolder_ViewBinding assigns tvBtn.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_btn)
        public TextView tvBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
