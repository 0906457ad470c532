/*
 * The "id" extra is loaded through getOrderDetail, the product list and the amount and balance
 * texts are filled, and the answer is kept in order for the pay button. Paying compares the
 * balance with the amount. When it is short, it opens OnlineRechargeActivity; otherwise payOrder()
 * posts the payment and finishes. After a paid order, a "type" extra of "goOndemandList" also
 * opens MyOndemandListActivity. The reload in onRestart() picks up the new balance after a
 * recharge.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.RvOrderItmeProductAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.ConfirmOrderBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import retrofit2.Call;

/**
 * Confirms order "id": its products, price and the study-coin balance. Pays from the balance, or sends
 * the user to recharge when it is short. A paid order answers 5013 to the caller's 5005/5006.
 */
public class ConfirmOrderActivity extends BaseActivity {
    public RecyclerView rvProducts;
    public TextView tvAmount;
    public TextView tvBalance;
    public Button btnPay;
    public RvOrderItmeProductAdapter adapter;
    public String orderId;
    /**
     * Holds the last loaded order, which the pay check reads.
     */
    public ConfirmOrderBean order;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews() {
        rvProducts = findViewById(R.id.rv_products);
        tvAmount = findViewById(R.id.tv_amount);
        tvBalance = findViewById(R.id.tv_balance);
        btnPay = findViewById(R.id.btn_pay);
        adapter = new RvOrderItmeProductAdapter(context);
        rvProducts.setLayoutManager(new LinearLayoutManager(context));
        rvProducts.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Read again on every reload, including each one from onRestart().
        orderId = getIntent().getExtras().getString("id");
        // The loading dialog is closed on both success and error.
        showDialog("正在加载中...");
        apiService.getOrderDetail(orderId).enqueue(new HttpCallback<BaseResponse<ConfirmOrderBean>>() {
            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<ConfirmOrderBean>> call, BaseResponse<ConfirmOrderBean> response) {
                // The amount is shown as the server's text and the balance as the coin count.
                order = response.getData();
                adapter.setData(order.getProduct());
                tvAmount.setText(String.format("应付:%s学习币", order.getAmount()));
                tvBalance.setText(String.format("学习币余额:%s", order.getCoins()));
                dismissDialog();
            }
        });
    }

    /** Coming back (e.g. from recharge) reads the order and the balance again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    @Override
    public void bindEvents() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount text is parsed as an integer. With 80 coins and amount "100", 80 <
                // 100 opens recharge.
                if (order.getCoins() < Integer.parseInt(order.getAmount())) {
                    Toast.makeText(context, "学习币余额不足，请先充值", Toast.LENGTH_SHORT).show();
                    // This screen stays underneath, so coming back from recharge runs onRestart()
                    // and reloads.
                    startActivity(new Intent(context, OnlineRechargeActivity.class));
                } else {
                    payOrder();
                }
            }
        });
    }

    public void payOrder() {
        apiService.postPayOrder(orderId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                // A failed payment only shows the message; the screen stays open.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                // Set before finish(), so the caller receives 5013.
                setResult(5013);
                if ("goOndemandList".equals(getIntent().getStringExtra("type"))) {
                    startActivity(new Intent(context, MyOndemandListActivity.class));
                }
                finish();
            }
        });
    }
}
