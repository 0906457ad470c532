/*
 * Shows a paged vertical list of honour-wall entries with pull-to-refresh and load-more; tapping
 * an entry opens its detail screen by id. initViews builds the adapter over the shared items list
 * and registers the listeners. getData fetches one page, passing the page field as a string, then
 * replaces or extends items and redraws. Because the adapter reads items directly, every change
 * goes through items followed by notifyDataSetChanged.
 */
package com.mirorix.ybsflz.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.AIFontDetialsActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.WorkerWallBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import adapter.WorkerWallAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import base.BaseFragment2;

import retrofit2.Call;

public class WorkWallFragment extends BaseFragment2 {
    @BindView(R.id.can_content_view)
    public RecyclerView rv;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crl_refresh;
    @BindView(R.id.include_emput)
    public View include_emput;
    /**
     * Backing list owned by this fragment and shared with the adapter; getData changes it in place
     * rather than giving the adapter a new list.
     */
    public ArrayList<WorkerWallBean> items = new ArrayList<>();
    public WorkerWallAdapter adapter;
    /**
     * One-based page for getHonourList; 1 clears items before adding, higher values append.
     */
    public int page = 1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_work_wall,container,false);
    }

    @Override
    public void onViewCreated(View v) {
        initViews();
    }

    @Override
    public void onFragmentCreated() {

    }

    @Override
    public void loadData() {
        // Both refresh listeners call loadData, which only forwards to getData.
        getData();
    }

    /**
     * 初始化列表和刷新监听
     */
    public void initViews() {
        // Load-more advances page before loading. After the first page, the next request asks for
        // page 2; a failed request steps it back.
        crl_refresh.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });
        crl_refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Resetting to 1 makes the next success clear items first, so refreshed data is
                // not appended to old rows.
                page = 1;
                loadData();
            }
        });

        adapter = new WorkerWallAdapter(items);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // 子条目点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the entry from the adapter's own data, which is items, so position matches
                // the tapped row.
                WorkerWallBean item = (WorkerWallBean) adapter.getData().get(position);
                AIFontDetialsActivity.start(context,item.getId());
            }
        });

        // 子条目上控件点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only logs the id of the tapped child view; no other action follows.
                LogUtil.d("子条目点击事件" + view.getId());
            }
        });
    }

    /**
     * 加载数据
     */
    public final void getData() {
        // The page number is sent as its decimal string, e.g. page 3 becomes "3".
        apiService.getHonourList(page+"").enqueue(new HttpCallback<BaseResponse<List<WorkerWallBean>>>() {
            @Override
            public void onError(int code, String msg) {
                crl_refresh.loadMoreComplete();
                crl_refresh.refreshComplete();
                // A failed later page steps back, so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<WorkerWallBean>>> call, BaseResponse<List<WorkerWallBean>> response) {
                // Both spinners are stopped whichever gesture started the request, on success and
                // on error alike.
                crl_refresh.loadMoreComplete();
                crl_refresh.refreshComplete();
                List<WorkerWallBean> data = response.getData();
                // A null or empty page returns here, leaving items, the empty view and page
                // unchanged; an empty page 4 leaves page at 4, so the next load-more asks for 5.
                if (data == null || data.size() == 0) {
                    return;
                }
                // Page 1 replaces the contents in place, e.g. 10 old rows become the 8 just
                // received; later pages add to the end.
                if (page == 1) {
                    items.clear();
                    items.addAll(data);
                } else
                    items.addAll(data);
                if (items.size()==0){
                    include_emput.setVisibility(View.VISIBLE);
                }else {
                    include_emput.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }
}
