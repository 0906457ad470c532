/*
 * Loads a list of ads from apiService.getAdsData while a loading dialog is shown. The results are
 * appended to adsList, which RvAdsAdapter also holds, so a notify redraws them. A null payload
 * shows the no-ads layout instead. Tapping a row opens that ad's link in WebDisActivity. onSuccess
 * calls adsAdapter, so initViews must have created the adapter before the response arrives.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.RvAdsAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.AdsData;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import listener.OnRecyclerItemClickListener;

/**
 * 列表广告
 */
public class AdsActivity extends BaseActivity{

	@BindView(R.id.rv_ads)
	public RecyclerView rvAds;
	@BindView(R.id.tv_no_ads)
	public TextView tvNoAds;

	@BindView(R.id.rl_no_ads)
	public RelativeLayout rlNoAds;

	@BindView(R.id.activity_ads)
	public FrameLayout activityAds;

	/**
	 * This one list instance is passed to the adapter; the shown code only appends to it, so the
	 * adapter always sees the same data the click handler indexes.
	 */
	public List<AdsData.DataBean> adsList = new ArrayList<>();
	public RvAdsAdapter adsAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_ads;
	}

	@Override
	public void initData() {
		showDialog("正在加载...");
		apiService.getAdsData().enqueue(new HttpCallback<BaseResponse<List<AdsData.DataBean>>>() {
			@Override
			public void onSuccess(Call<BaseResponse<List<AdsData.DataBean>>> call, BaseResponse<List<AdsData.DataBean>> response) {
				// Only a null payload shows the empty layout; a non-null empty list hides it and
				// leaves the list blank.
				if(response.getData() != null){
					rlNoAds.setVisibility(View.GONE);
					adsList.addAll(response.getData());
					adsAdapter.notifyDataSetChanged();
				}else {
					rlNoAds.setVisibility(View.VISIBLE);
				}

				// The loading dialog is dismissed on both the success path and the error path.
				dismissDialog();
			}

			@Override
			public void onError(int code, String message) {
				dismissDialog();
				Toast.makeText(AdsActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	public void initViews() {
		rvAds.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
		adsAdapter = new RvAdsAdapter(context,adsList);
		rvAds.setAdapter(adsAdapter);
	}

	@Override
	public void bindEvents() {
		rvAds.addOnItemTouchListener(new OnRecyclerItemClickListener(rvAds) {
			@Override
			public void onItemClick(RecyclerView.ViewHolder vh) {
				// The adapter position indexes adsList directly, which matches because the adapter
				// was built on this same list.
				AdsData.DataBean adsData = adsList.get(vh.getAdapterPosition());
				Intent intent = new Intent(context,WebDisActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("jump_url",adsData.getLinkurl());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
