// Stands in for BaseRecyclerViewAdapterHelper's BaseViewHolder: finds, fills and wires an item's child views.
package quickadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class ItemBindingHolder extends RecyclerView.ViewHolder {
    private final ItemBindingAdapter adapter;

    public ItemBindingHolder(View view, ItemBindingAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }

    public View getView(int viewId) {
        return itemView.findViewById(viewId);
    }

    public ItemBindingHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /** A click on this child goes to the adapter's OnItemChildClickListener. */
    public ItemBindingHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.childClickListener != null) adapter.childClickListener.onItemChildClick(adapter, v, getAdapterPosition());
            }
        });
        return this;
    }
}
