/*
 * Lists orders, each with its id, time, price, status, a nested product list and a row of action
 * buttons chosen by order and refund status. onBindViewHolder stores the row's order in
 * currentOrder and fills the text. It then calls bindButtons, which reads currentOrder through
 * showButtons, and setupListeners, whose click handlers capture that order. Cancel, delete, buy
 * again and cancel refund call apiService, which is assigned only through setApiService. Pay,
 * refund and refund way open other screens, and the first two do so for a result.
 */
package com.mirorix.ybsflz.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.ConfirmOrderActivity;
import com.mirorix.ybsflz.activity.RefundWayActivity;
import com.mirorix.ybsflz.activity.RequestRefundActivity;
import com.mirorix.ybsflz.bean.OrderBean;
import com.mirorix.ybsflz.net.RetrofitClient;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.adapter.BaseItemAdapter;

import api.ApiService;

import util.DensityUtils;
import util.SpanUtils;

public class RvOrderAdapter extends BaseItemAdapter<OrderBean,RvOrderAdapter.OrderViewHolder> {

   /**
    * Shared between onBindViewHolder and the button methods, it holds whichever order was bound
    * last. bindButtons and showButtons are correct only when called right after it is set.
    */
   public OrderBean currentOrder;
    public ApiService apiService;

    public RvOrderAdapter(Context context) {
        super(context);
        RetrofitClient.getAPIService();
    }

    public void setApiService(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.rv_item_order,parent,false);
        return new OrderViewHolder(view,true);
    }

    @Override
    public void onBindViewHolder(final OrderViewHolder holder, final int position) {
        // Set first because bindButtons and showButtons read currentOrder instead of taking the
        // order as a parameter.
        currentOrder=getData().get(position);
        holder.tvOrderid.setText(String.format("订单号:%s", currentOrder.getOrderid()));
        holder.tvCreattime.setText(String.format("下单时间:%s", currentOrder.getCreate_time()));
        holder.tvOrderPrice.setText(SpanUtils.colorText( String.format("学习币:%s", currentOrder.getAmount()),context.getResources().getColor(R.color.color_price),1.0F));
        holder.tvStatus.setText(getStatusText(position));
        // A new product adapter is built on every bind, so a recycled row never keeps the previous
        // order's products.
        RvOrderItmeProductAdapter adapter = new RvOrderItmeProductAdapter(context);
        holder.rvProduct.setLayoutManager(new LinearLayoutManager(context));
        holder.rvProduct.setAdapter(adapter);
        adapter.setData(currentOrder.getProduct());
        adapter.notifyDataSetChanged();
        bindButtons(holder, position);
        setupListeners(holder, currentOrder);
    }

    // 根据订单状态和退款状态决定显示哪些按钮
    public final void bindButtons(OrderViewHolder holder, int position) {
        // The status label maps to a button set: 0 pending payment, 1 paid, 2 refunded, 3
        // cancelled. Any other status shows no button.
        String statusText=getStatusText(position);
        int status=-1;
        // String.valueOf turns a null label into "null", which matches no case. An unknown status
        // therefore leaves status at -1 instead of throwing in the string switch.
        switch (String.valueOf(statusText)){
            case "待支付":
                status=0;
                break;
            case "支付成功":
                status=1;
                break;
            case "已退款":
                status=2;
                break;
            case "已取消":
                status=3;
                break;
        }
        switch (status){
            case 0:
                showButtons(holder,R.id.btn_pay,R.id.btn_cancel_order);
                break;
            case 1:
                // For a paid order, a refund with status "3" shows only the refund way button.
                // Otherwise, if the first product's is_package is "2", every button becomes
                // INVISIBLE and keeps its space. In all other cases the refund button shows.
                // get(0) needs at least one product.
                if(currentOrder.getRefund()!=null
                        &&currentOrder.getRefund().getStatus().equals("3")){
                    showButtons(holder,R.id.btn_refundway);
                }else if(currentOrder.getProduct().get(0).getIs_package().equals("2")){
                    for (int i = 0; i <holder.llBtn.getChildCount() ; i++) {
                        holder.llBtn.getChildAt(i).setVisibility(View.INVISIBLE);
                    }
                }else{
                    showButtons(holder,R.id.btn_refund);
                }
                break;
            case 2:
                // Refunded orders always show refund way. Refund status "2" adds delete and "1"
                // adds cancel refund, and these are the two cases where showButtons gives refund
                // way a 12dp right margin.
                if(currentOrder.getRefund() !=null){
                    if(currentOrder.getRefund().getStatus().equals("2")){
                        showButtons(holder,R.id.btn_refundway,R.id.btn_delete_order);
                    }else if(currentOrder.getRefund().getStatus().equals("1")){
                        showButtons(holder,R.id.btn_refundway,R.id.btn_cancel_refund);
                    }else{
                        showButtons(holder,R.id.btn_refundway);
                    }
                }else{
                    showButtons(holder,R.id.btn_refundway);
                }
                break;
            case 3:
                showButtons(holder,R.id.btn_newlybuy,R.id.btn_delete_order);
                break;
            default:
                showButtons(holder);
                break;
        }
    }
    /**
     * Hides every child of llBtn with GONE, then shows each child whose id is in ids. An empty ids
     * array leaves no button visible, and ids that match no child are ignored.
     */
    public void showButtons(OrderViewHolder holder ,  int... ids){
        for (int i = 0; i <holder.llBtn.getChildCount() ; i++) {
            holder.llBtn.getChildAt(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < holder.llBtn.getChildCount(); i++) {
            for (int j = 0; j < ids.length; j++) {
                if(holder.llBtn.getChildAt(i).getId()==ids[j])
                    if(ids[j]==R.id.btn_refundway&&currentOrder.getRefund()!=null){
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.llBtn.getChildAt(i).getLayoutParams();
                        if(Integer.parseInt(currentOrder.getRefund().getStatus())==2||Integer.parseInt(currentOrder.getRefund().getStatus())==1){
                            layoutParams.rightMargin= DensityUtils.dp2px(context,12.0F);
                        }else{
                            layoutParams.rightMargin=0;
                        }
                        holder.llBtn.getChildAt(i).setVisibility(View.VISIBLE);
                    }else{
                        holder.llBtn.getChildAt(i).setVisibility(View.VISIBLE);
                    }

            }
        }
    }
    public String getStatusText(int position) {
        String statusText = null;
        // A null status throws NullPointerException in the string switch. A status other than "1"
        // to "4" returns null.
        String status=getData().get(position).getStatus();
        switch (status){
           case "1":
               statusText="待支付";
               break;
           case "2":
               statusText="支付成功";
               break;
           case "3":
               statusText="已退款";
               break;
           case "4":
               statusText="已取消";
               break;
       }
        return statusText;
    }

    /**
     * The listeners capture order instead of reading currentOrder, so each tap acts on the order
     * this row was bound with.
     */
    public final void setupListeners(OrderViewHolder holder, final OrderBean order) {
        holder.btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDailogBuilder builder = new MyDailogBuilder(context,R.style.MyDailogBuilder);
                builder.setMessage("确认取消此订单?");
                builder.addCancelButton();
                builder.setPositiveButton("确定",new MyDailogBuilder.OnPositiveClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                       apiService.cancelOrder(order.getId());
                        dialog.dismiss();
                    }
                },true);
                builder.create();
                builder.show();
            }
        });
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    Intent intent = new Intent(context, ConfirmOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", order.getId());
                    // A package order, where the first product's is_package is "2", adds type
                    // goOndemandList. Other orders send only the id. Request code 5005 returns to
                    // the hosting Activity.
                    if(order.getProduct().get(0).getIs_package().equals("2")){
                        bundle.putString("type", "goOndemandList");
                    }
                    intent.putExtras(bundle);
                    ((Activity)context).startActivityForResult(intent, 5005);
            }
        });
        // The refund listener is attached only when the order has a pay time. The time since
        // payment is measured here, at bind time, not when the button is tapped.
        if(order.getPay_time()!=null){
            String nowTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
            // Dashes become slashes so the pay time uses the same yyyy/MM/dd layout as the
            // formatted current time before both go through the Date(String) parser.
            String payTime = order.getPay_time().replaceAll("-", "/");
             Date d1 = new Date(payTime);
            Date d2 = new Date(nowTime);
            final long diff = d2.getTime() - d1.getTime();
            holder.btnRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A price of exactly "0" is refused first. The limit is 3*24*60*60*1000 =
                    // 259200000 ms. A diff of four days, 345600000 ms, is refused, while two days
                    // opens RequestRefundActivity with code 5004.
                    if (order.getAmount().equals("0")) {
                        Toast.makeText(context, "免费课程无法申请退款哟~", Toast.LENGTH_SHORT).show();
                    } else if (diff > 3 * 24 * 60 * 60 * 1000) {
                        // 支付超过三天不能退款
                        Toast.makeText(context, "该订单已过退款期限：三个工作日，无法退款", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, RequestRefundActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("oid", order.getId());
                        intent.putExtras(bundle);
                        ((Activity) context).startActivityForResult(intent, 5004);
                    }
                }
            });
        }
        holder.btnNewlybuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderId="" +Integer.parseInt(order.getId());
                apiService.buyAgain(order.getId());
            }
        });
        holder.btnDeleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDailogBuilder builder = new MyDailogBuilder(context,R.style.MyDailogBuilder);
                builder.setMessage("确认删除此订单?");
                builder.addCancelButton();
                builder.setPositiveButton("确定",new MyDailogBuilder.OnPositiveClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {
                        apiService.deleteOrder(order.getId());
                        dialog.dismiss();
                    }
                },true);
                builder.create();
                builder.show();
            }
        });
        holder.btnRefundway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RefundWayActivity.class);
                // The refund id is read at tap time from the captured order. An order without a
                // refund passes none, and the screen shows the server's answer.
                String rid=order.getRefund()==null?null:order.getRefund().getId();
                Bundle bundle =new Bundle();
                bundle.putString("rid",rid);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.btnCancelRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // getRefund is not null-checked here. The button shows only for refunded orders
               // whose refund status is "1", and that case is reached only after bindButtons has
               // found a refund.
               apiService.cancelRefund(order.getRefund().getId());
            }
        });

    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_orderid)
        public TextView tvOrderid;
        @BindView(R.id.tv_creattime)
        public TextView tvCreattime;
        @BindView(R.id.tv_status)
        public TextView tvStatus;
        @BindView(R.id.rv_product)
        public RecyclerView rvProduct;
        @BindView(R.id.btn_cancel_order)
        public TextView btnCancelOrder;
        @BindView(R.id.btn_pay)
        public TextView btnPay;
        @BindView(R.id.btn_refund)
        public TextView btnRefund;
        @BindView(R.id.btn_newlybuy)
        public TextView btnNewlybuy;
        @BindView(R.id.btn_cancel_refund)
        public TextView btnCancelRefund;
        @BindView(R.id.btn_refundway)
        public TextView btnRefundway;
        @BindView(R.id.btn_delete_order)
        public TextView btnDeleteOrder;
        @BindView(R.id.ll_btn)
        public LinearLayout llBtn;
        @BindView(R.id.tv_order_price)
        public TextView tvOrderPrice;

        /**
         * With isShow false, no view is bound and every field stays null. onCreateViewHolder
         * always passes true.
         */
        public OrderViewHolder(View itemView,boolean isShow) {
            super(itemView);
            if(isShow){
                ButterKnife.bind(this,itemView);
            }
        }

    }
}
