/*
 * Reads payMoney from the intent, shows it, and on the pay click posts the amount with the chosen
 * way. Success shows a toast and closes the screen; failure puts the server's message both in
 * tv_result and in a toast.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.callback.HttpCallback;

import retrofit2.Call;

/** Pays a recharge of "payMoney" yuan (one study coin per yuan) by the chosen way through the payment service. */
public class PayActivity extends BaseActivity {
    public TextView tvPayMoney;
    public RadioGroup rgPayWay;
    public TextView tvResult;
    public Button btnPay;
    /**
     * Whole yuan. It is 0 when the extra is missing, and that 0 is still posted if pay is pressed.
     */
    public int payMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initViews() {
        tvPayMoney = findViewById(R.id.tv_pay_money);
        rgPayWay = findViewById(R.id.rg_pay_way);
        tvResult = findViewById(R.id.tv_result);
        btnPay = findViewById(R.id.btn_pay);
    }

    @Override
    public void initData() {
        payMoney = getIntent().getIntExtra("payMoney", 0);
        // Both placeholders get the same number, so payMoney 50 reads 50元(50学习币).
        tvPayMoney.setText(String.format("%s元(%s学习币)", payMoney, payMoney));
    }

    @Override
    public void bindEvents() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than rb_alipay checked, including no choice (id -1), sends
                // wechat.
                String way = rgPayWay.getCheckedRadioButtonId() == R.id.rb_alipay ? "alipay" : "wechat";
                apiService.postRecharge(payMoney, way).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        tvResult.setText(msg);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
                        // Closes on success only; after an error the screen stays open for another
                        // try.
                        finish();
                    }
                });
            }
        });
    }
}
