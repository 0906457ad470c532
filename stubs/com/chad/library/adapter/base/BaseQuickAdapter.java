// Stands in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: one layout per item, bound by convert, with item and child clicks.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseQuickAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {
    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }
    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, View view, int position); }

    private final int layoutResId;
    private final List<T> data;
    OnItemClickListener itemClickListener;
    OnItemChildClickListener childClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list is kept as it is here, so getItemCount would throw. The library's
        // BaseQuickAdapter puts an empty list in place of null.
        this.data = data;
    }

    protected abstract void convert(H holder, T item);

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        final H holder = (H) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), this);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        convert(holder, data.get(position));
    }
}
