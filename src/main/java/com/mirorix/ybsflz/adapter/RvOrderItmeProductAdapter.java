/*
 * Binds the products of one order to RecyclerView rows, showing each product's title and its price
 * followed by 学习币. Rows come from the list held in BaseItemAdapter.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.OrderBean;

import app.adapter.BaseItemAdapter;

/** The products of one order: title and price in study coins. */
public class RvOrderItmeProductAdapter extends BaseItemAdapter<OrderBean.ProductBean, RvOrderItmeProductAdapter.ViewHolder> {

    /**
     * No list is passed here; rows are read from the base class's list field.
     */
    public RvOrderItmeProductAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_order_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderBean.ProductBean product = list.get(position);
        holder.tvTitle.setText(product.getTitle());
        // e.g. a price of 30 shows as 30学习币; %s prints the price as its string form.
        holder.tvPrice.setText(String.format("%s学习币", product.getPrice()));
    }

    /**
     * Static, so it holds no link to the adapter; both views are found once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
