/*
 * Sends a refund request for the order in the "oid" extra with the typed reason when submit is
 * clicked. Nothing is loaded up front, and the order id is read only at click time. On success it
 * toasts, sets result 5015 and closes. On error it stays open for another try.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.callback.HttpCallback;

import retrofit2.Call;

/** Asks a refund of order "oid" with the reason typed; a sent request answers 5015 to the caller's 5004. */
public class RequestRefundActivity extends BaseActivity {
    public EditText etReason;
    public Button btnSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_refund;
    }

    @Override
    public void initViews() {
        etReason = findViewById(R.id.et_reason);
        btnSubmit = findViewById(R.id.btn_submit);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvents() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oid = getIntent().getExtras().getString("oid");
                // Each click sends a new request with the reason text as it stands in the field.
                apiService.postRequestRefund(oid, etReason.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context, "退款申请已提交", Toast.LENGTH_SHORT).show();
                        // setResult comes before finish so that a caller that started this screen
                        // for a result receives 5015 when it closes.
                        setResult(5015);
                        finish();
                    }
                });
            }
        });
    }
}
