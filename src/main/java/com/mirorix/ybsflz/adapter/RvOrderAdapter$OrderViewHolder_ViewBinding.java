package com.mirorix.ybsflz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills each view field of an order row holder, including the button container, from the inflated
 * row. Every lookup expects that view to exist with the stated type, and the quoted text names the
 * field it fills.
 */
public class RvOrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
    public RvOrderAdapter$OrderViewHolder_ViewBinding(RvOrderAdapter.OrderViewHolder holder, View view) {
        holder.tvOrderid = Utils.findRequiredViewAsType(view, 2131297397, "field 'tvOrderid'", TextView.class);
        holder.tvCreattime = Utils.findRequiredViewAsType(view, 2131297271, "field 'tvCreattime'", TextView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(view, 2131297465, "field 'tvStatus'", TextView.class);
        holder.rvProduct = Utils.findRequiredViewAsType(view, 2131297070, "field 'rvProduct'", RecyclerView.class);
        holder.btnCancelOrder = Utils.findRequiredViewAsType(view, 2131296328, "field 'btnCancelOrder'", TextView.class);
        holder.btnPay = Utils.findRequiredViewAsType(view, 2131296352, "field 'btnPay'", TextView.class);
        holder.btnRefund = Utils.findRequiredViewAsType(view, 2131296356, "field 'btnRefund'", TextView.class);
        holder.btnNewlybuy = Utils.findRequiredViewAsType(view, 2131296349, "field 'btnNewlybuy'", TextView.class);
        holder.btnCancelRefund = Utils.findRequiredViewAsType(view, 2131296329, "field 'btnCancelRefund'", TextView.class);
        holder.btnRefundway = Utils.findRequiredViewAsType(view, 2131296357, "field 'btnRefundway'", TextView.class);
        holder.btnDeleteOrder = Utils.findRequiredViewAsType(view, 2131296339, "field 'btnDeleteOrder'", TextView.class);
        holder.llBtn = Utils.findRequiredViewAsType(view, 2131296849, "field 'llBtn'", LinearLayout.class);
        holder.tvOrderPrice = Utils.findRequiredViewAsType(view, 2131297396, "field 'tvOrderPrice'", TextView.class);
    }

    /**
     * Nothing is released here, so the holder fields keep their views.
     */
    public void unbind() {
    }
}
