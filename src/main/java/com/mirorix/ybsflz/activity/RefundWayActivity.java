/*
 * Loads one refund by the "rid" extra and shows how it was paid back with its amount, and its
 * state. initViews looks up the two text views and the request started in initData writes into
 * them on success, so the lookup has to happen first; bindEvents wires nothing.
 */
package com.mirorix.ybsflz.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.OrderBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import retrofit2.Call;

/** Where refund "rid" goes, its amount and its state. */
public class RefundWayActivity extends BaseActivity {
    /** Refund states 1 to 3. */
    public static final String[] STATES = {"", "退款审核中", "已退款", "退款未通过"};
    public TextView tvWay;
    public TextView tvState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_way;
    }

    @Override
    public void initViews() {
        tvWay = findViewById(R.id.tv_way);
        tvState = findViewById(R.id.tv_state);
    }

    @Override
    public void initData() {
        // The refund id is read from the Intent's extras bundle, which the opening screen fills
        // with "rid"; the request runs asynchronously and answers through the HttpCallback.
        apiService.getRefundWay(getIntent().getExtras().getString("rid")).enqueue(new HttpCallback<BaseResponse<OrderBean.RefundBean>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<OrderBean.RefundBean>> call, BaseResponse<OrderBean.RefundBean> response) {
                OrderBean.RefundBean refund = response.getData();
                // Way and amount are joined with a colon and the coin unit, so way "W" and amount
                // "30" show "W:30学习币".
                tvWay.setText(String.format("%s:%s学习币", refund.getWay(), refund.getAmount()));
                // The status text is parsed to an int and used directly as an index: "2" picks
                // STATES[2]. Slot 0 is empty because the states count from 1.
                tvState.setText(STATES[Integer.parseInt(refund.getStatus())]);
            }
        });
    }

    @Override
    public void bindEvents() {
    }
}
