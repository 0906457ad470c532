/*
 * Shows one kind of order, picked by the int type passed to newInstance, as a paged list with
 * pull-to-refresh and load-more. onViewCreated reads the type, wires the list and refresh
 * listeners, sets the empty-list text and shows a loading dialog. loadData then requests the
 * current page and either replaces or appends the adapter's data. The fragment hands itself to the
 * adapter as the ApiService whose cancelOrder, deleteOrder, buyAgain and cancelRefund it
 * overrides, and each action reports success to the hosting activity through OrderActionListener.
 */
package com.mirorix.ybsflz.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.ConfirmOrderActivity;
import com.mirorix.ybsflz.adapter.RvOrderAdapter;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.OrderBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.List;

import base.BaseFragment2;

import retrofit2.Call;

import api.ApiService;

import util.DensityUtils;
import util.SpaceItemDecoration;

public class OrderFragment extends BaseFragment2 implements ApiService, CanRefreshLayout.OnRefreshListener,
		CanRefreshLayout.OnLoadMoreListener {
	@BindView(R.id.can_content_view)
	public RecyclerView rvFragmentOrder;
	@BindView(R.id.crl_refresh)
	public CanRefreshLayout crlRefresh;
	@BindView(R.id.layout_blank)
	public FrameLayout layoutBlank;
	@BindView(R.id.tv_blank_des)
	public TextView tvBlankDes;
	public RvOrderAdapter adapter;
	/**
	 * Set in onStart and never cleared, so reloadIfStarted reloads only once the fragment has
	 * started at least once.
	 */
	public boolean started = false;
	/**
	 * One-based page of the order list; 1 means the next result replaces the list, anything higher
	 * means it is appended.
	 */
	public int page = 1;
	public OrderActionListener listener;
	/**
	 * Order category sent with each getOrder request; 3 and 4 also pick their own empty-list text.
	 */
	public int type;

	/**
	 * Stores type in the arguments Bundle under "type", where onViewCreated reads it back, so the
	 * value survives the system recreating the fragment.
	 */
	public static OrderFragment newInstance(int type){
		OrderFragment fragment = new OrderFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type",type);
		fragment.setArguments(bundle);
		return fragment;
	}


	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_order, container, false);
	}


	@Override
	public void onViewCreated(View v) {
		Bundle arguments = getArguments();
		if(arguments!=null){
			// Missing arguments or a missing key both leave type at 0, which falls to the generic
			// empty-list text below.
			type = arguments.getInt("type", 0);
		}
		crlRefresh.setOnRefreshListener(this);
		crlRefresh.setOnLoadMoreListener(this);
		adapter = new RvOrderAdapter(context);
		rvFragmentOrder.setLayoutManager(new LinearLayoutManager(context));
		rvFragmentOrder.addItemDecoration(new SpaceItemDecoration(context,
				1, DensityUtils.dp2px(context,
				7.5f), ContextCompat.getColor(context, R.color.color_divider)));
		rvFragmentOrder.setAdapter(adapter);
		adapter.setApiService(this);
		String msg ;
		switch (type){
			case 3:
				msg = "您没有取消的订单哦";
				break;
			case 4:
				msg = "您没有退款的订单哦";
				break;
			default: msg = "居然空空的，快去下单吧";
		}
		tvBlankDes.setText(msg);
		// Either callback of loadData closes this dialog, or reloadIfStarted does when the
		// fragment has not started yet.
		showDialog("正在加载中...");
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The hosting activity must implement OrderActionListener; otherwise this cast throws
		// ClassCastException as the fragment attaches.
		this.listener = (OrderActionListener) getActivity();
	}

	@Override
	public void onFragmentCreated() {
	}

	@Override
	public void loadData() {
		// Sends the current page and type; both callbacks stop the refresh and load-more spinners,
		// whichever one was running, and close the loading dialog.
		apiService.getOrder(page,type).enqueue(new HttpCallback<BaseResponse<List<OrderBean>>>() {
			@Override
			public void onError(int code, String msg) {
				dismissDialog();
				crlRefresh.refreshComplete();
				crlRefresh.loadMoreComplete();
				// A failed later page steps back, so the next load-more asks for it again.
				if (page > 1) {
					page--;
				}
			}

			@Override
			public void onSuccess(Call<BaseResponse<List<OrderBean>>> call, BaseResponse<List<OrderBean>> response) {
				List<OrderBean> data = response.getData();
				// Page 1 replaces the data, as after a pull-to-refresh; pages 2 and up append, so
				// three successful loads of 10 orders leave 30 rows.
				if (page == 1) {
					adapter.setData(data);
				} else {
					adapter.addData(data);
					adapter.notifyDataSetChanged();
				}
				crlRefresh.refreshComplete();
				crlRefresh.loadMoreComplete();
				// Checks the merged list, not the page just received, so an empty later page keeps
				// existing rows visible and the blank view hidden.
				if (adapter.getData().size() == 0) {
					layoutBlank.setVisibility(View.VISIBLE);
				} else {
					layoutBlank.setVisibility(View.GONE);
				}
				dismissDialog();
			}
		});

	}

	@Override
	public void onLoadMore() {
		// Advances before loading so loadData asks for the next page; onError steps it back if
		// that request fails.
		page++;
		loadData();
	}

	@Override
	public void onStart() {
		super.onStart();
        started = true;
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadData();
	}

	/**
	 * Lets the host force a fresh first-page load; before onStart has run it only closes the
	 * loading dialog shown in onViewCreated.
	 */
	public void reloadIfStarted() {
		if (started) {
			page = 1;
			loadData();
		}else {
			dismissDialog();
		}
	}

	@Override
	public void cancelOrder(String orderId) {
		showDialog("正在加载中...");
		apiService.postCancelOrder(orderId).enqueue(new HttpCallback<BaseResponse>() {
			@Override
			public void onError(int code, String msg) {
				dismissDialog();
				Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
				Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
				listener.onOrderCancelled();
			}
		});
	}

	@Override
	public void deleteOrder(String orderId) {
		showDialog("正在加载中...");
		apiService.postDeleteOrder(orderId).enqueue(new HttpCallback<BaseResponse>() {
			@Override
			public void onError(int code, String msg) {
				dismissDialog();
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
				Toast.makeText(context,"删除成功",Toast.LENGTH_SHORT).show();
				listener.onOrderDeleted();
			}
		});
	}




	@Override
	public void buyAgain(final String orderId) {
		showDialog("正在加载中...");
		// The order id arrives as a String but this request takes an int, so a non-numeric id
		// throws NumberFormatException before any request is sent.
		apiService.postNewlyBuy(Integer.parseInt(orderId)).enqueue(new HttpCallback<BaseResponse>() {
			@Override
			public void onError(int code, String msg) {
				dismissDialog();
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
				Intent intent = new Intent(context, ConfirmOrderActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", orderId);
				// The same id goes to ConfirmOrderActivity under "id"; the result returns to the
				// activity that context refers to with request code 5006, so context must be an
				// Activity.
				intent.putExtras(bundle);
				((Activity)context).startActivityForResult(intent, 5006);
				listener.onBuyNowStarted();
			}
		});
	}

	@Override
	public void cancelRefund(final String orderId) {
		showDialog("正在加载中...");
		apiService.postCancelRefundOrder(orderId).enqueue(new HttpCallback<BaseResponse>() {
			@Override
			public void onError(int code, String msg) {
				dismissDialog();
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
				listener.onRefundCancelled();
				Toast.makeText(context,"取消成功",Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Implemented by the activity hosting this fragment; each method is called after the matching
	 * request succeeds.
	 */
	public interface OrderActionListener {
		void onOrderCancelled();

		void onBuyNowStarted();

		void onOrderDeleted();

		void onRefundCancelled();
	}
}
