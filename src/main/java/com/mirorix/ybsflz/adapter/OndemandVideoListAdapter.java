/*
 * Lists on-demand video beans as plain rows, each showing the bean's title. The list can be
 * swapped with setData, and a null list shows as an empty list.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirorix.ybsflz.bean.OndemadVideoBean;

import java.util.List;

/** The user's on-demand videos, one title a row. */
public class OndemandVideoListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * May be null; getCount then reports zero rows, so getView is never asked for a row.
     */
    private List<OndemadVideoBean> videos;

    public OndemandVideoListAdapter(Context context, List<OndemadVideoBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setData(List<OndemadVideoBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when setData brings another list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which is why getView can cast
            // convertView to one.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(videos.get(position).getTitle());
        return convertView;
    }
}
