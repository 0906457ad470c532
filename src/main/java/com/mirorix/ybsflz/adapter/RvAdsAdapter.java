/*
 * Shows ad entries from AdsData.DataBean as recycle_item_ads rows. Unlike the other adapters here,
 * it keeps its own context and item list and extends RecyclerView.Adapter directly. Each bind sets
 * the title, shows or hides the description, trims the end time for display and loads the image
 * with Picasso. The static ViewHolder binds its views through ButterKnife.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.AdsData;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RvAdsAdapter extends RecyclerView.Adapter<RvAdsAdapter.ViewHolder> {

    public Context context;
    public List<AdsData.DataBean> items;

    public RvAdsAdapter(Context context, List<AdsData.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.iv)
        public ImageView iv;
        @BindView(R.id.tv_date)
        public TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AdsData.DataBean adsData = items.get(position);
        holder.tvTitle.setText(adsData.getTitle());
        // An empty content string hides the description, and any other text shows it.
        if (!adsData.getContent().equals("")) {
            // a recycled holder may still have the description hidden
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(adsData.getContent());
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }
        // Keeps the first 16 characters of the end time. A shorter string makes substring throw
        // StringIndexOutOfBoundsException, so every end time must be at least that long.
        holder.tvDate.setText(adsData.getEnd_time().substring(0,16));
        // Picasso's into call on a recycled ImageView drops the request made for its earlier item,
        // so an old image does not land in this row.
        Picasso.with(context).load(adsData.getImg()).into(holder.iv);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycle_item_ads, parent, false);
        return new ViewHolder(view);
    }
}
