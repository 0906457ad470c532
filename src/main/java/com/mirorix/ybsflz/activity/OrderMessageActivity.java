package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.MessageBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The order messages of the message centre (its row 1, request 4220). Loading them marks them read
 * on the server, so the result is set then and the centre hides the row's dot. A tap opens the
 * message as an order detail.
 */
public class OrderMessageActivity extends BaseActivity {
    @BindView(R.id.lv_order_message)
    public ListView lvOrderMessage;
    public List<String> messages = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    public void initViews() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, messages);
        lvOrderMessage.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showDialog("正在加载...");
        apiService.getOrderMessageData().enqueue(new HttpCallback<BaseResponse<List<MessageBean.OrderMessageBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<MessageBean.OrderMessageBean>>> call, BaseResponse<List<MessageBean.OrderMessageBean>> response) {
                for (MessageBean.OrderMessageBean m : response.getData()) {
                    messages.add(m.getMessage());
                }
                adapter.notifyDataSetChanged();
                setResult(RESULT_OK);
                dismissDialog();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindEvents() {
        lvOrderMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String message = messages.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("type", "order");
                bundle.putString("message", message);
                // The tab of the order's state: a refund request opens the refund tab, a paid order the paid tab.
                bundle.putInt("orderType", message.contains("退款申请") ? 4 : message.contains("支付成功") ? 2 : 1);
                startActivity(new Intent(context, MessageDetailActivity.class).putExtras(bundle));
            }
        });
    }
}
