/*
 * Abstract RecyclerView adapter base that adds item click and long-click callbacks and a shared
 * list of scroll listeners. The constructor registers one scroll listener on the given
 * RecyclerView, and it forwards every event to each entry in scrollListeners, so entries added
 * later still receive events. Subclasses still provide view creation and item count. They must let
 * this onBindViewHolder run for the click handlers to be attached.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseRecyclerAdapter.ItemViewHolder> {

    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;

    public List<RecyclerView.OnScrollListener> scrollListeners = new ArrayList<>();

    /**
     * Null until setContext is called; the adapter never fills it itself.
     */
    public Context context;

    public RecyclerView recyclerView;

    public BaseRecyclerAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                for (RecyclerView.OnScrollListener listener: scrollListeners) {
                    listener.onScrollStateChanged(view, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                for (RecyclerView.OnScrollListener listener: scrollListeners) {
                    listener.onScrolled(view, dx, dy);
                }
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Both handlers are set again on every bind. The listener fields are read when the click
     * happens, not at bind time, so a listener set after binding still works. The position passed
     * is the one captured at this bind.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position, holder);
            }
        });

        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no long-click listener this returns false, leaving the long press
                // unconsumed.
                return longClickListener != null && longClickListener.onItemLongClick(position, holder);
            }
        });
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
        public View getItemView() {
            return this.itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ItemViewHolder holder);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, ItemViewHolder holder);
    }
}
