/*
 * Reads the remaining draw count and the video id from the intent, shows the count and loads the
 * winners list. The draw button disables itself and posts a draw for the vid. On success it marks
 * the result OK, lowers the local count, shows the prize, refreshes the count and reloads the
 * winners. showCount decides the button's enabled state from lotteryCount.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.LotteryListBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import app.adapter.LotteryListAdapter;
import retrofit2.Call;

/**
 * The draw earned by an exercise (extras "hasLotteryCount", "vid" as a String) and the list of
 * winners. A draw sets RESULT_OK for the exercise screen, which waits on request 5009.
 */
public class LotteryActivity extends BaseActivity {
    public TextView tvCount;
    public TextView tvPrize;
    public Button btnDraw;
    public ListView lvLottery;
    /**
     * A local copy only; the server is not asked for the count again after a draw.
     */
    public int lotteryCount;
    public String vid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lottery;
    }

    @Override
    public void initViews() {
        tvCount = findViewById(R.id.tv_lottery_count);
        tvPrize = findViewById(R.id.tv_lottery_prize);
        btnDraw = findViewById(R.id.btn_lottery_draw);
        lvLottery = findViewById(R.id.lv_lottery);
    }

    @Override
    public void initData() {
        // A missing extra gives 0, which leaves the draw button disabled.
        lotteryCount = getIntent().getIntExtra("hasLotteryCount", 0);
        vid = getIntent().getStringExtra("vid");
        showCount();
        loadWinners();
    }

    @Override
    public void bindEvents() {
        btnDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so a second tap cannot post another draw while one
                // is pending.
                btnDraw.setEnabled(false);
                apiService.postLottery(vid).enqueue(new HttpCallback<BaseResponse<LotteryListBean.LotlistBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LotteryListBean.LotlistBean>> call, BaseResponse<LotteryListBean.LotlistBean> response) {
                        setResult(RESULT_OK);
                        // From 2 the count drops to 1 and showCount keeps the button on; from 1 it
                        // drops to 0 and the button stays off.
                        lotteryCount--;
                        tvPrize.setText("恭喜获得：" + response.getData().getLottery());
                        showCount();
                        loadWinners();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public void showCount() {
        tvCount.setText("剩余抽奖次数：" + lotteryCount);
        btnDraw.setEnabled(lotteryCount > 0);
    }

    public void loadWinners() {
        apiService.getLotteryList().enqueue(new HttpCallback<BaseResponse<LotteryListBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LotteryListBean>> call, BaseResponse<LotteryListBean> response) {
                // Each load builds a new adapter from the returned list.
                lvLottery.setAdapter(new LotteryListAdapter(context, response.getData().getLotlist()));
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
