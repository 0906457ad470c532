/*
 * Recharge screen where an amount is chosen from a 3-column grid of MONEY_OPTIONS or typed in.
 * Both paths write the static selectedMoney, update the total and study-coin labels, and clear the
 * other input. The pay button passes selectedMoney to PayActivity as "payMoney" only when it is
 * above 0. initViews resets the grid selection and the amount to 0 each time the screen is built.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.RvRechargeMoneyAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.view.TopBar;

import utils.GridSpacingItemDecoration;

import util.SpanUtils;

public class OnlineRechargeActivity extends BaseActivity implements RvRechargeMoneyAdapter.OnMoneySelectedListener {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.btn_pay)
    public Button btnPay;
    @BindView(R.id.tv)
    public TextView tv;
    @BindView(R.id.tv_totalmoney)
    public TextView tvTotalmoney;
    @BindView(R.id.tv_supermoney)
    public TextView tvSupermoney;
    @BindView(R.id.paybar)
    public RelativeLayout paybar;
    @BindView(R.id.iv_online_recharge)
    public ImageView ivOnlineRecharge;
    @BindView(R.id.tv_introduction)
    public TextView tvIntroduction;
    @BindView(R.id.rv_recharge_money)
    public RecyclerView rvRechargeMoney;
    @BindView(R.id.et_recharge)
    public EditText etRecharge;
    @BindView(com.garvorix.max_library.R.id.scrollView)
    public ScrollView scrollView;

    public RvRechargeMoneyAdapter adapter;

    /**
     * Indexed by the optionIndex that the adapter reports. Index 2 gives 500, shown as "500元" and
     * "(500学习币)", so the coin label always equals the amount.
     */
    public static final int[] MONEY_OPTIONS = {100, 300, 500, 1000, 2000, 3000, 4000, 5000, 6000};
    /**
     * Static, so the value outlives this activity instance until it is set again; each opening of
     * the screen starts it at 0. 0 means nothing chosen.
     */
    public static int selectedMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_recharge;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvents() {
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 shows the hint toast. A negative typed amount matches neither branch, so
                // nothing happens.
                if (selectedMoney > 0) {
                    Intent intent = new Intent(OnlineRechargeActivity.this, PayActivity.class);
                    intent.putExtra("payMoney", getSelectedMoney());
                    startActivity(intent);
                } else if (selectedMoney == 0) {
                    Toast.makeText(context, "请选择或输入金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        etRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the grid highlight, because a typed amount replaces a chosen
                // one.
                adapter.setSelectedPosition(-1);
                if (!SpanUtils.isEmpty((CharSequence) etRecharge.getText().toString())) {
                    // parseInt throws NumberFormatException on text that is not an int, for
                    // example a number longer than int's range such as 99999999999.
                    selectedMoney = Integer.parseInt(String.valueOf(etRecharge.getText()));
                    tvTotalmoney.setText(etRecharge.getText() + "元");
                    tvSupermoney.setText(String.format("(%s学习币)", etRecharge.getText()));
                } else {
                    selectedMoney = 0;
                    tvTotalmoney.setText("");
                    tvSupermoney.setText("");
                }
            }
        });
    }

    @Override
    public void initViews() {
        // With 3 columns, the 9 options fill 3 rows.
        rvRechargeMoney.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new RvRechargeMoneyAdapter(context);
        adapter.setOnMoneySelectedListener(this);
        rvRechargeMoney.setAdapter(adapter);
        rvRechargeMoney.addItemDecoration(new GridSpacingItemDecoration(context));
        adapter.setSelectedPosition(-1);
        // selectedMoney is static, so it is reset here; without this, an amount chosen on an
        // earlier visit would still be set.
        selectedMoney = 0;

    }

    @Override
    public void onMoneySelected(int position, int optionIndex) {
        // This must come before the assignment below. Clearing the field runs the watcher, which
        // sets selectedMoney to 0; assigning first would let the watcher wipe the chosen amount.
        etRecharge.setText(null);
        selectedMoney = MONEY_OPTIONS[optionIndex];
        tvTotalmoney.setText(selectedMoney + "元");
        tvSupermoney.setText(String.format("(%s学习币)", selectedMoney));
    }

    /**
     * Returns the value just stored.
     */
    public static int setSelectedMoney(int money) {
        selectedMoney = money;
        return selectedMoney;
    }

    public static int getSelectedMoney() {
        return selectedMoney;
    }

    /**
     * Static accessor for the adapter of a given instance.
     */
    public static RvRechargeMoneyAdapter getAdapter(OnlineRechargeActivity activity) {
        return activity.adapter;
    }
}
