/*
 * Shows the signed-in user's courses in a vertical pull-to-refresh list, filled from the
 * getMyChapter request. initViews creates the adapter over the shared courses list and registers
 * for ReloadEvent. initData and onRefresh run the same request and treat the reply the same way.
 * initData also runs again when a ReloadEvent arrives or when a result comes back with code 5016.
 * Both callbacks call adapter.setData, so initViews must have run before any response arrives. An
 * empty reply or a failed request shows layoutBlank in place of the list.
 */
package com.mirorix.ybsflz.activity;

import a5.ReloadEvent;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.RvMyCourseAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.MyChapterBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import listener.DataLoadListener;

import event.Event;
import event.EventBus;
import event.EventSubscriber;

/**我的课程页面*/
public class XGNewMyCourseActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, EventSubscriber<ReloadEvent>,
        DataLoadListener {

    @BindView(R.id.itv_back)
    IconTextView itv_back;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerView rvCourse;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.layout_blank)
    RelativeLayout layoutBlank;
    @BindView(R.id.iv_blank)
    ImageView ivBlank;

    boolean loading;
    RvMyCourseAdapter adapter;
    /**
     * Starts empty so the adapter built in initViews has a non-null list. Each successful load
     * replaces it with the list from the response, which may be null.
     */
    private List<MyChapterBean.CourseBean> courses = new ArrayList<>(); //课程详情

    @Override
    public int getLayoutId() {
        // Runs each time the layout id is requested, so the status bar colour is set as a side
        // effect of that call.
        com.jaeger.library.StatusBarUtil.setColor(this,ContextCompat.getColor(context, R.color.color_status_bar));
        return R.layout.activity_my_course;
    }

    @Override
    public void initData() {
        // The dialog is dismissed in both callbacks, so it never outlives the request.
        showDialog("正在加载中....");
        // Uses the same fixed arguments as onRefresh, so both paths load the same data.
        apiService.getMyChapter(-1, -1, -1,"android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onError(int errorCode, String message) {
                // Only the blank layout changes here. Any rows the adapter already holds are kept.
                layoutBlank.setVisibility(View.VISIBLE);
                loading = false;
                dismissDialog();

                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                dismissDialog();
                loading = false;
                MyChapterBean chapterBean = response.getData();
                courses = chapterBean.getCourse();
                // A null or zero-size list, for example an empty course array, shows the blank
                // layout and skips adapter.setData.
                if(courses != null && courses.size() != 0){
                    layoutBlank.setVisibility(View.GONE);
                    adapter.setData(courses);
                }else {
                    layoutBlank.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy. Each ReloadEvent delivered in between calls
        // initData.
        EventBus.getInstance().register(this, ReloadEvent.class);

        crlRefresh.setOnRefreshListener(this);

        // The adapter receives the initial empty list. Later loads hand it new lists through
        // setData.
        adapter = new RvMyCourseAdapter(context,courses);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(adapter);
    }

    @Override
    public void bindEvents() {
        itv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, DownloadListActivity.class));
            }
        });

        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 5016 triggers a reload, whatever the requestCode is.
        if(resultCode == 5016){
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Same request as initData but with no dialog and no change to loading. crlRefresh.refreshComplete() is
        // called on both the success path and the error path.
        apiService.getMyChapter(-1, -1, -1,"android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                crlRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                MyChapterBean chapterBean = response.getData();
                // Handles the reply exactly as initData does, and also ends the refresh animation
                // at the end.
                courses = chapterBean.getCourse();
                if(courses != null && courses.size() != 0){
                    layoutBlank.setVisibility(View.GONE);
                    adapter.setData(courses);
                }else {
                    layoutBlank.setVisibility(View.VISIBLE);
                }
                crlRefresh.refreshComplete();
            }
        });
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

    @Override
    public void onEvent(Event<ReloadEvent> event) {
        // A reload arriving as an event goes through initData, so it shows the loading dialog,
        // unlike a pull-to-refresh.
        initData();
    }
}
