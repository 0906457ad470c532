/*
 * Assigns each view field of RvOrderAdapter.OrderViewHolder from the order row by id. The holder's
 * constructor reaches this class through ButterKnife.bind only when its isShow flag is true, which
 * onCreateViewHolder always passes.
 */
package com.mirorix.ybsflz.adapter;

import com.mirorix.ybsflz.R;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvOrderAdapter$OrderViewHolder_ViewBinding implements Unbinder {
    /**
     * Makes thirteen lookups. Each throws IllegalStateException with the quoted field name if
     * rv_item_order lacks the id or holds a view of another type. The seven button fields are
     * typed TextView, so any TextView subclass fits there.
     */
    public RvOrderAdapter$OrderViewHolder_ViewBinding(RvOrderAdapter.OrderViewHolder holder, View view) {
        holder.tvOrderid = Utils.findRequiredViewAsType(view, R.id.tv_orderid, "field 'tvOrderid'", TextView.class);
        holder.tvCreattime = Utils.findRequiredViewAsType(view, R.id.tv_creattime, "field 'tvCreattime'", TextView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        holder.rvProduct = Utils.findRequiredViewAsType(view, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        holder.btnCancelOrder = Utils.findRequiredViewAsType(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", TextView.class);
        holder.btnPay = Utils.findRequiredViewAsType(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
        holder.btnRefund = Utils.findRequiredViewAsType(view, R.id.btn_refund, "field 'btnRefund'", TextView.class);
        holder.btnNewlybuy = Utils.findRequiredViewAsType(view, R.id.btn_newlybuy, "field 'btnNewlybuy'", TextView.class);
        holder.btnCancelRefund = Utils.findRequiredViewAsType(view, R.id.btn_cancel_refund, "field 'btnCancelRefund'", TextView.class);
        holder.btnRefundway = Utils.findRequiredViewAsType(view, R.id.btn_refundway, "field 'btnRefundway'", TextView.class);
        holder.btnDeleteOrder = Utils.findRequiredViewAsType(view, R.id.btn_delete_order, "field 'btnDeleteOrder'", TextView.class);
        // llBtn is the parent that showButtons scans by child id to choose which buttons appear.
        holder.llBtn = Utils.findRequiredViewAsType(view, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        holder.tvOrderPrice = Utils.findRequiredViewAsType(view, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    }

    public void unbind() {
    }
}
