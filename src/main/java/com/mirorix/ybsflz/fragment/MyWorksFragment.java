/*
 * Lists works in a two-column grid with pull-to-refresh and load-more, fetching them page by page
 * through apiService.getSquareList. setListeners, run from onViewCreated, wires the refresh
 * layout, builds the adapter over the works list and sets the item and like-icon clicks. getData
 * then fills that same list and notifies the adapter, so the list and the adapter must keep
 * sharing one object. The page field is shared: refresh resets it, load-more raises it, and
 * getData's callbacks read it and roll it back. Tapping a work opens its details by cp_id; tapping
 * its like icon runs togglePraise.
 */
package com.mirorix.ybsflz.fragment;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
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
import com.mirorix.ybsflz.bean.MyWorksFragmentBean;
import com.mirorix.ybsflz.bean.WorkPraiseBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import app.adapter.WorksAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import base.BaseFragment2;

import retrofit2.Call;

import util.DensityUtils;

public class MyWorksFragment extends BaseFragment2 {
    /**
     * The adapter reads this list directly. It is only changed in place (clear, addAll), and each
     * change is followed by a notify call.
     */
    public ArrayList<MyWorksFragmentBean> works = new ArrayList<>();
    public WorksAdapter worksAdapter;
    /**
     * 1-based number of the last requested page, sent to the server as a string.
     */
    public int page = 1;
    @BindView(R.id.can_content_view)
    public RecyclerView rv;
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crl_refresh;
    @BindView(R.id.include_emput)
    public View include_emput;

    @Override
    public void loadData() {
        getData();
    }

    public void setListeners() {
        crl_refresh.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request. A failed or empty later page steps it back,
                // so loadData always fetches the page after the last one loaded.
                page=page+1;
                loadData();
            }
        });
        crl_refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes getData replace the list instead of
                // appending to it.
                page=1;
                loadData();
            }
        });
        worksAdapter = new WorksAdapter(works);
        // Two spans in vertical order, not reversed, so items fill each row left to right.
        rv.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        rv.setAdapter(worksAdapter);
        worksAdapter.notifyDataSetChanged();

        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 15dp above it and nothing below.
                int top = DensityUtils.dp2px(context, 15f);
                int left;
                int right;
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
                int posIndex = lp.getViewLayoutPosition();//偶数位置在左列
                // With two spans, an even position gets 15dp at the outer left edge and 7dp toward
                // the middle, and odd positions mirror this. Two neighbours therefore leave 7 + 7
                // = 14dp between them. Example: position 3 is odd, so it gets left 7dp and right
                // 15dp.
                if (posIndex % 2 == 0) {
                    left = DensityUtils.dp2px(context, 15f);
                    right = DensityUtils.dp2px(context, 7f);
                } else {
                    left = DensityUtils.dp2px(context, 7f);
                    right = DensityUtils.dp2px(context, 15f);
                }
                outRect.set(left, top, right, 0);
            }
        });

        worksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is the works list, so this is the same bean the list holds.
                MyWorksFragmentBean bean = (MyWorksFragmentBean)adapter.getData().get(position);
                AIFontDetialsActivity.start(context, bean.getCp_id());
            }
        });

        worksAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the like icon reacts; clicks on other child views are ignored.
                if (view.getId() == R.id.iv_brushitem_dianzan) {
                    togglePraise(position);
                }
            }
        });
    }

    public final void getData() {
        // page is read when the request is built and read again when the reply arrives.
        apiService.getSquareList(page + "").enqueue(new HttpCallback<BaseResponse<List<MyWorksFragmentBean>>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Both indicators are stopped, whichever gesture started the request.
                crl_refresh.loadMoreComplete();
                crl_refresh.refreshComplete();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<MyWorksFragmentBean>>> call, BaseResponse<List<MyWorksFragmentBean>> response) {
                crl_refresh.loadMoreComplete();
                crl_refresh.refreshComplete();
                List<MyWorksFragmentBean> data = response.getData();
                // A null or empty page 1 empties the list and shows the empty view. A null or
                // empty later page keeps the list and steps the page back.
                if (data != null && data.size() != 0){
                    if (page == 1) {
                        works.clear();
                        works.addAll(data);
                    } else {
                        works.addAll(data);
                    }
                } else if (page == 1) {
                    works.clear();
                } else {
                    page--;
                }
                // The empty view follows the final list size. It shows after an empty first page
                // and hides as soon as any work is present.
                if (works.size() == 0){
                    include_emput.setVisibility(View.VISIBLE);
                }else {
                    include_emput.setVisibility(View.GONE);
                }
                worksAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params.
        return inflater.inflate(R.layout.fragment_myworks, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        setListeners();
    }

    /**
     * 点赞、取消点赞
     */
    public final void togglePraise(int position) {
        LogUtil.d("点赞取消点赞");
        // The bean and position are captured now and reused when the reply arrives.
        MyWorksFragmentBean bean = works.get(position);
        apiService.setPraise(bean.getCp_id()).enqueue(new HttpCallback<BaseResponse<WorkPraiseBean>>() {

            @Override
            public void onSuccess(Call<BaseResponse<WorkPraiseBean>> call, BaseResponse<WorkPraiseBean> response) {
                WorkPraiseBean data = response.getData();
                // The server's praised flag and count overwrite the local ones as strings, and
                // only that row is redrawn.
                bean.setIs_praised(String.valueOf(data.getIs_praised()));
                bean.setPraise_amount(String.valueOf(data.getPraise_amount()));
                worksAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void bindListeners() {

    }
}
