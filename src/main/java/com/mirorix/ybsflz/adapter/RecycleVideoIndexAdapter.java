/*
 * Shows a list of titled index entries with single selection. Each VideoIndexItem keeps its own
 * selected flag, and selectedView remembers the TextView that was last selected. Clicks and binds
 * of selected items both go through selectView. That method clears the old view, rewrites every
 * item's flag from the holder's adapter position, marks the new view and notifies the
 * IndexSelectListener, if one was set with setSelectListener. The flags outlive recycling, so a
 * rebound row recovers its state from the model and not from the view.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;

import java.util.List;

import app.adapter.BaseItemAdapter;

import util.DensityUtils;

public class RecycleVideoIndexAdapter extends BaseItemAdapter<RecycleVideoIndexAdapter.VideoIndexItem, RecycleVideoIndexAdapter.ViewHolder> {
    public View selectedView;
    public IndexSelectListener selectListener;

    public RecycleVideoIndexAdapter(Context context, List<VideoIndexItem> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VideoIndexItem videoIndexItem = list.get(position);
        // The params are cast to RecyclerView.LayoutParams, so llContainer must be the row's root
        // view. Changing leftMargin in place works here because binding happens before the row is
        // laid out.
        ViewGroup.MarginLayoutParams layoutParams =
            (RecyclerView.LayoutParams) holder.llContainer.getLayoutParams();
        // Only the first row gets 13.5dp on its left. The else branch resets the margin, since a
        // recycled holder may carry the first row's margin.
        if (position == 0) {
            layoutParams.leftMargin = DensityUtils.dp2px(context, 13.5f);
        } else {
            layoutParams.leftMargin = DensityUtils.dp2px(context, 0);
        }

        // Binding a selected item goes through selectView, so the listener can fire during a bind
        // and not only on a click, for example when a recycled TextView differs from selectedView.
        // Unselected items just clear the flag left on the recycled view.
        if (videoIndexItem.isSelected()) {
            selectView(holder);
        } else {
            holder.tvVideoIndex.setSelected(false);
        }
        holder.tvVideoIndex.setText(videoIndexItem.getTitle());
        // A new listener replaces the previous one on each bind, so a click always acts on the
        // holder as last bound.
        holder.tvVideoIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectView(holder);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_index, parent, false);
        return new ViewHolder(view);
    }

    public void setSelectListener(IndexSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Marks the holder's item as the only selected one. The listener fires only when selection
     * moves to a different TextView, or to the selected one after a rebind cleared it. Selecting
     * the current one again changes nothing.
     */
    public final void selectView(ViewHolder holder) {
        if (!(selectedView == holder.tvVideoIndex && holder.tvVideoIndex.isSelected())) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            // Flags follow the adapter position and not the view. With three items and the holder
            // at position 1, the flags become false, true, false.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(i == holder.getAdapterPosition());
            }
            holder.tvVideoIndex.setSelected(true);
            if (selectListener != null) {
                selectListener.onIndexSelected(holder);
            }
        }
        // This is set even when nothing changed, so the next call compares against the latest
        // holder's TextView.
        selectedView = holder.tvVideoIndex;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_container) public LinearLayout llContainer;
        @BindView(R.id.tv_video_index) public TextView tvVideoIndex;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface IndexSelectListener {
        void onIndexSelected(ViewHolder viewHolder);
    }

    /**
     * Because this is an inner class and not static, new items must be made through an adapter
     * instance, as adapter.new VideoIndexItem().
     */
    public class VideoIndexItem {
        public String title;
        public boolean selected;

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
