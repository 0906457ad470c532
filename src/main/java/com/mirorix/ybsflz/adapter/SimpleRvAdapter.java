/*
 * Shows a string array in a RecyclerView, one row per string, each row inflated from the given
 * layout and its root TextView set to the string.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** One row per string, each row the given layout whose root is a TextView (the feedback types). */
public class SimpleRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public int layoutId;
    public String[] items;

    public SimpleRvAdapter(Context context, int layoutId, String[] items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; no child
        // views are looked up.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}
