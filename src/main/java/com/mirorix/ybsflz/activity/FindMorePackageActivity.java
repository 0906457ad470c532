/*
 * Lists recommended packages in a vertical RecyclerView. onCreate binds the views after the base
 * setup, initViews wires the adapter to the initially empty packages list, and initData requests
 * the data. A non-empty reply replaces the list and is pushed into the adapter, while an error
 * only shows a toast. No loading dialog is shown on this screen.
 */
package com.mirorix.ybsflz.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.RvFindMorePackageAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.PackageBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class FindMorePackageActivity extends BaseActivity {

    @BindView(R.id.tb)
    TopBar tb;
    @BindView(R.id.rv_find_more_package)
    RecyclerView rvFindMorePackage;


    private RvFindMorePackageAdapter adapter;
    private List<PackageBean> packages = new ArrayList<>();

    @Override
    public void initData() {
        // onSuccess uses the adapter created in initViews, so initViews must have run before a
        // reply arrives.
        apiService.getFindMorePackageData(45)
                .enqueue(new HttpCallback<BaseResponse<List<PackageBean>>>() {
                    @Override
                    public void onError(int responseCode, String errorMsg) {
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<List<PackageBean>>> call, BaseResponse<List<PackageBean>> response) {
                        // A null or empty reply keeps the previous packages. Otherwise the field
                        // is reassigned to the list from the response rather than filled in place.
                        if (response.getData() != null && response.getData().size() != 0) {
                            packages = response.getData();
                            adapter.setData(packages);
                        }
                    }
                });
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public void initViews() {
        adapter = new RvFindMorePackageAdapter(context, packages);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvFindMorePackage.setLayoutManager(manager);
        rvFindMorePackage.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds tb and rvFindMorePackage against this activity only after super.onCreate has
        // completed.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_more_package;
    }
}
