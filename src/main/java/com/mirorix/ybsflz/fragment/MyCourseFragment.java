/*
 * Shows the user's bought courses in a pull-to-refresh list using the activity_my_course layout,
 * with two header icons that open the watch history and the download list. loadData, every pull
 * and a 5016 result all run onRefresh, which fetches course/mine and replaces the adapter's rows.
 * Both response paths end with refreshComplete, so the refresh state ends whatever the outcome.
 */
package com.mirorix.ybsflz.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.DownloadListActivity;
import com.mirorix.ybsflz.activity.VideoHistoryActivity;
import com.mirorix.ybsflz.adapter.RvMyCourseAdapter;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.MyChapterBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment2;

import retrofit2.Call;

/** 我的课程 as a tab: the job of XGNewMyCourseActivity (history, downloads, the bought courses). */
public class MyCourseFragment extends BaseFragment2 implements CanRefreshLayout.OnRefreshListener {
    /**
     * These ids belong to activity_my_course. can_content_view is bound as a RecyclerView, so that
     * layout must declare it as one.
     */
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
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.layout_blank)
    RelativeLayout layoutBlank;
    RvMyCourseAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_my_course, container, false);
    }

    @Override
    public void onViewCreated(View view) {
        crlRefresh.setOnRefreshListener(this);
        rvCourse.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list so the RecyclerView has an adapter before the
        // first response arrives. Later loads call setData on this same instance.
        rvCourse.setAdapter(adapter = new RvMyCourseAdapter(context, new ArrayList<MyChapterBean.CourseBean>()));
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, VideoHistoryActivity.class));
            }
        });
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DownloadListActivity.class));
            }
        });
    }

    @Override
    public void loadData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Every load sends the same arguments: sid, mid and cid all -1, and os "android".
        apiService.getMyChapter(-1, -1, -1, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                List<MyChapterBean.CourseBean> courses = response.getData().getCourse();
                // Visibility and data use the same test. A null or empty list shows the blank
                // layout and leaves the adapter's earlier rows in place. For example, three
                // courses hide the blank view and replace the rows with those three.
                layoutBlank.setVisibility(courses != null && courses.size() != 0 ? View.GONE : View.VISIBLE);
                if (courses != null && courses.size() != 0) adapter.setData(courses);
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // The error path also calls refreshComplete, so a failed pull still ends the
                // refresh state.
                crlRefresh.refreshComplete();
            }
        });
    }

    /** MainActivity hands result 5016 (a course bought or changed) here: the list reloads. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so 5016 arriving under any request code reloads the
        // list. super runs afterwards either way.
        if (resultCode == 5016) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
