/*
 * Fetches the user's watch history from the back end and lists each entry's video title; a tap
 * opens VideoDetailActivity with that entry's chapter and video ids. BaseActivity calls initViews,
 * initData and bindEvents in that order, so listView is found before the request is sent and
 * before its click listener is set. The titles are built from history in the same order, so a
 * row's position indexes straight into history.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.LastVideoSeeData;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/** The videos the user watched, newest first; a tap opens the video in its course. */
public class VideoHistoryActivity extends BaseActivity {
    public ListView listView;
    /**
     * Starts as an empty list, so a tap before the answer arrives has no row to hit; the answer's
     * data replaces the list as a whole.
     */
    public List<LastVideoSeeData> history = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_list;
    }

    @Override
    public void initViews() {
        ((TopBar) findViewById(R.id.topbar)).setTitle("观看历史");
        listView = findViewById(R.id.listView);
    }

    @Override
    public void initData() {
        apiService.getVideoHistory().enqueue(new HttpCallback<BaseResponse<List<LastVideoSeeData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<LastVideoSeeData>>> call, BaseResponse<List<LastVideoSeeData>> response) {
                // On a failed request this line never runs, so the list from the last successful
                // load stays.
                history = response.getData();
                List<String> titles = new ArrayList<>();
                // One title per bean in list order, e.g. beans A, B, C give rows 0, 1, 2 titled
                // with A's, B's and C's video titles.
                for (LastVideoSeeData h : history) {
                    titles.add(h.getVideo_title());
                }
                // The blank view shows only when no titles came back, e.g. zero entries show it,
                // one or more hide it.
                findViewById(R.id.tv_blank).setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
            }

            @Override
            public void onError(int errorCode, String message) {
                // The back end's message is shown as is, and the list is left untouched.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindEvents() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Extras "cid" and "vid" come from the tapped entry, e.g. a tap on row 2 sends
                // history.get(2)'s chapter id and video id.
                Intent intent = new Intent(context, VideoDetailActivity.class);
                intent.putExtra("cid", history.get(position).getChapter_id());
                intent.putExtra("vid", history.get(position).getVideo_id());
                startActivity(intent);
            }
        });
    }
}
