/*
 * Shows the user's works in a two-column grid with pull-to-refresh and load-more. Tapping a work
 * opens its detail screen, and a work is deleted after a confirmation dialog. The page field
 * drives paging: refresh sets it to 1, load-more raises it, and loadWorks sends it to the server
 * and lowers it again on failure. Refresh and load-more both go through initData, which only calls
 * loadWorks. The adapter holds the works list, so every change is made to that list and followed
 * by notifyDataSetChanged.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.MyWorksBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter.MyWorksAdapter;

import retrofit2.Call;

import util.DensityUtils;

/**
 * description：我的作品
 */
public class MyWorksActivity extends BaseActivity {
  @BindView(R.id.rv)
  public RecyclerView rv;
  @BindView(R.id.crl_refresh)
  public CanRefreshLayout crl_refresh;
  @BindView(R.id.include_emput)
  public View include_emput;
  public MyWorksAdapter adapter;
  /**
   * The adapter is built on this list, so the list must be changed in place and never replaced.
   */
  public ArrayList<MyWorksBean.DataBean> works = new ArrayList<>();

  /**
   * Page number for the next request, starting at 1. Refresh resets it; load-more raises it before
   * reloading, and a failed load-more lowers it again.
   */
  public int page = 1;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_works;
  }

  @Override
  public void initData() {
    loadWorks();
  }

  @Override
  public void initViews() {
    crl_refresh.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // The counter is raised before the request, and the error path lowers it again.
        page++;
        initData();
      }
    });
    crl_refresh.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        page = 1;
        initData();
      }
    });
    adapter = new MyWorksAdapter(works);
    // Two columns; getItemOffsets below uses position parity to place each item's margins.
    rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
    rv.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    rv.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int dp15 = DensityUtils.dp2px(MyWorksActivity.this, 15);
        int left = 0;
        int right = 0;
        int top = dp15;
        int bottom = 0;
        // Even positions are in the left column and odd positions in the right. Position 4, for
        // example, gets 15dp on the left and 7dp on the right, and position 5 the reverse. That
        // gives a 14dp gap between columns, 15dp at both screen edges, and 15dp above every item.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (position % 2 == 0) {
          left = DensityUtils.dp2px(MyWorksActivity.this, 15);
          right = DensityUtils.dp2px(MyWorksActivity.this, 7);
        } else {
          left = DensityUtils.dp2px(MyWorksActivity.this, 7);
          right = DensityUtils.dp2px(MyWorksActivity.this, 15);
        }
        outRect.set(left, top, right, bottom);
      }
    });

    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyWorksBean.DataBean dataBean = (MyWorksBean.DataBean) adapter.getData().get(position);
        // The detail screen is opened with the tapped work's id.
        AIFontDetialsActivity.start(context, dataBean.getId());
      }
    });

    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        LogUtil.d("子条目点击事件" + view.getId());
        switch (view.getId()) {
          case R.id.iv_delect://删除
            MyDailogBuilder builder = new MyDailogBuilder(MyWorksActivity.this);
            builder.setMessage("确定删除该作品");
            builder.addCancelButton();
            builder.setPositiveButton("确定", new MyDailogBuilder.OnPositiveClickListener() {
              @Override
              public void onClick(AlertDialog dialog) {
                dialog.dismiss();
                //执行删除操作
                MyWorksBean.DataBean dataBean =
                  (MyWorksBean.DataBean) MyWorksActivity.this.adapter.getData().get(position);
                requestDeleteWork(dataBean);
              }
            });
            builder.create();
            builder.show();
            break;
        }
      }
    });
  }


  @Override
  public void bindEvents() {

  }

  public final void loadWorks() {
    // The page number is sent as a string, so page 3 becomes "3".
    apiService.getMyWorkes(page + "").enqueue(new HttpCallback<BaseResponse<MyWorksBean>>() {
      @Override
      public void onError(int code, String message) {
        // Both spinners are stopped on every outcome because the same call serves both refresh and
        // load-more.
        crl_refresh.loadMoreComplete();
        crl_refresh.refreshComplete();
        // Undoes the load-more increment so the next load-more asks for the same page again. For
        // example, a failed page 3 sets the field back to 2, and page 1 is never lowered.
        if (page > 1) {
          page--;
        }
      }

      @Override
      public void onSuccess(Call<BaseResponse<MyWorksBean>> call,
                            BaseResponse<MyWorksBean> response) {
        crl_refresh.loadMoreComplete();
        crl_refresh.refreshComplete();
        MyWorksBean myWorksBean = response.getData();
        // This local hides the page field. The server's current_page decides the merge: "1" clears
        // and refills the list, and any other value appends to it.
        MyWorksBean.PageBean page = myWorksBean.getPage();
        if ("1".equals(page.getCurrent_page())) {
          works.clear();
          works.addAll(myWorksBean.getData());
        } else {
          works.addAll(myWorksBean.getData());
        }
        // The empty-state view shows whenever the merged list has no items.
        if (works.size() == 0) {
          include_emput.setVisibility(View.VISIBLE);
        } else {
          include_emput.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
      }
    });
  }

  /**
   * 启动我的作品
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, MyWorksActivity.class);
    context.startActivity(intent);
  }

  /**
   * 删除我的作品条目
   */
  public final void requestDeleteWork(final MyWorksBean.DataBean dataBean) {
    LogUtil.d("删除条目");
    apiService.delectMyWork(dataBean.getId()).enqueue(new HttpCallback<BaseResponse<String>>() {
      @Override
      public void onError(int code, String message) {

      }

      @Override
      public void onSuccess(Call<BaseResponse<String>> call, BaseResponse<String> response) {
        works.remove(dataBean);
        adapter.notifyDataSetChanged();
      }
    });
  }
}
