/*
 * Shows the server's cart in a ListView, sums the package prices into a total, lets each row
 * remove its package, and turns the whole cart into one order. items is the single list the
 * adapter reads. loadCart replaces its contents and refreshes, removeFromCart reloads after a
 * delete, and submitOrder joins the ids of whatever items holds at click time. A successful order
 * opens ConfirmOrderActivity with the new order's id and closes the cart.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.PackageBean;
import com.mirorix.ybsflz.bean.SubmitOrderBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/** The cart: its packages with their prices and a remove button each; submitting orders them all and opens ConfirmOrderActivity. */
public class ShoppingCartActivity extends BaseActivity {
    public ListView lvCart;
    public TextView tvTotal;
    public Button btnSubmit;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    public final List<PackageBean> items = new ArrayList<>();
    public ArrayAdapter<PackageBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initViews() {
        lvCart = findViewById(R.id.lv_cart);
        tvTotal = findViewById(R.id.tv_total);
        btnSubmit = findViewById(R.id.btn_submit);
        // The adapter is built over items itself, so after the list changes notifyDataSetChanged
        // is enough to redraw.
        adapter = new ArrayAdapter<PackageBean>(context, R.layout.item_cart, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled: a convertView is reused and only inflated when null, so the
                // texts and the delete listener are set again for every position.
                View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_cart, parent, false);
                final PackageBean item = getItem(position);
                ((TextView) row.findViewById(R.id.tv_title)).setText(item.getTitle());
                ((TextView) row.findViewById(R.id.tv_price)).setText(String.format("%s学习币", item.getPrice()));
                row.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures this row's package, so a recycled row gets a new
                        // listener for its new package.
                        removeFromCart(item.getId());
                    }
                });
                return row;
            }
        };
        lvCart.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadCart();
    }

    @Override
    public void bindEvents() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });
    }

    public void loadCart() {
        apiService.getShopCar().enqueue(new HttpCallback<BaseResponse<List<PackageBean>>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<PackageBean>>> call, BaseResponse<List<PackageBean>> response) {
                items.clear();
                items.addAll(response.getData());
                adapter.notifyDataSetChanged();
                // Prices arrive as strings and are summed as ints. Packages priced "30" and "45"
                // show 合计:75学习币, and an empty cart shows 0.
                int total = 0;
                for (PackageBean item : items) {
                    total += Integer.parseInt(item.getPrice());
                }
                tvTotal.setText(String.format("合计:%s学习币", total));
            }
        });
    }

    public void removeFromCart(String id) {
        apiService.postDeleteShopCar(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // The cart is refetched instead of being edited locally, so the list and the total
                // follow the server's state.
                loadCart();
            }
        });
    }

    public void submitOrder() {
        StringBuilder ids = new StringBuilder();
        for (PackageBean item : items) {
            // A comma goes only between ids: ids 3, 7 and 9 give "3,7,9". An empty cart gives an
            // empty string.
            ids.append(ids.length() == 0 ? "" : ",").append(item.getId());
        }
        // Only the second argument carries the cart's ids; the first and third are sent empty.
        apiService.postSubmitOrder("", ids.toString(), "").enqueue(new HttpCallback<BaseResponse<SubmitOrderBean>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SubmitOrderBean>> call, BaseResponse<SubmitOrderBean> response) {
                // The new order's id goes to the confirm screen as "id". The cart finishes, so
                // back does not return to it.
                Intent intent = new Intent(context, ConfirmOrderActivity.class);
                intent.putExtra("id", response.getData().getId());
                startActivity(intent);
                finish();
            }
        });
    }
}
