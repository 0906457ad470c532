/*
 * Shows a vertical list of recommended apps fetched from the server, with a back icon that closes
 * the screen. initViews creates the adapter over the still-empty apps list, and initData then
 * starts the request. The success callback hands the received list to the adapter. A loading
 * dialog covers the request and is dismissed on both success and error.
 */
package com.mirorix.ybsflz.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.RvFindMoreAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.FindMoreAppBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FindMoreActivity extends BaseActivity {
    @BindView(R.id.iv_topbar_back)
    ImageView ivTopbarBack;
    @BindView(R.id.rv_other_app)
    RecyclerView rvOtherApp;
    private RvFindMoreAdapter adapter;
    private List<FindMoreAppBean.ListEntity> apps = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // Setting the status bar here applies the white color each time the layout id is asked
        // for, as a side effect of that call.
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        return R.layout.activity_find_more;
    }

    @Override
    public void initData() {
        requestAppData();
    }

    @Override
    public void bindEvents() {
        ivTopbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindMoreActivity.this.finish();
            }
        });
    }

    @Override
    public void initViews() {
        // The cast holds because apps is created as an ArrayList. The adapter starts with no rows
        // and is filled later through setData.
        adapter = new RvFindMoreAdapter(context, (ArrayList<FindMoreAppBean.ListEntity>) apps);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvOtherApp.setLayoutManager(manager);
        rvOtherApp.setAdapter(adapter);
    }

    /**
     * 请求其他应用推荐信息
     */
    private void requestAppData() {
        showDialog("正在加载中....");
        // The dialog shown above is closed in each callback, so the request's outcome always ends
        // it.
        apiService.getFindMoreAppData(String.valueOf(45))
                .enqueue(new HttpCallback<BaseResponse<FindMoreAppBean>>() {
                    @Override
                    public void onError(int responseCode, String errorMsg) {
                        dismissDialog();
                        Toast.makeText(context,errorMsg,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<FindMoreAppBean>> call, BaseResponse<FindMoreAppBean> response) {
                        List<FindMoreAppBean.ListEntity> moreAppBen = response.getData().getList();
                        // A null or empty list leaves the adapter's current rows in place; the
                        // dialog is still dismissed below.
                        if (moreAppBen != null && moreAppBen.size() != 0) {
                            adapter.setData(moreAppBen);
                        }
                        dismissDialog();
                    }
                });
    }
}
