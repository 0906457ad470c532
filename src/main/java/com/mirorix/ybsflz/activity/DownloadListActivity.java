/*
 * Reads every download stored in DownloadDatabase and turns each into one list row: its title,
 * plus （下载中） while the database reports it not yet downloaded. The blank view is shown when there
 * are no downloads. A tap opens VideoFullActivity for that entry with sharing turned off. The
 * downloads list and the row list are built in the same order, so a row's position indexes
 * downloads directly.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.bean.VideoDownloadInfo;
import com.mirorix.ybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import download.DownloadDatabase;

/** The videos added for download (DownloadDatabase), the last added first; a tap plays one. */
public class DownloadListActivity extends BaseActivity {
    public ListView listView;
    /**
     * Filled in initData with one entry per row, in row order, and read by the click listener.
     */
    public List<VideoDownloadInfo> downloads;

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_list;
    }

    @Override
    public void initViews() {
        ((TopBar) findViewById(R.id.topbar)).setTitle("我的下载");
        listView = findViewById(R.id.listView);
    }

    @Override
    public void initData() {
        DownloadDatabase database = new DownloadDatabase(context);
        downloads = database.getAll();
        List<String> rows = new ArrayList<>();
        for (VideoDownloadInfo info : downloads) {
            // For example, an unfinished entry titled 课程一 shows as 课程一（下载中）, while a finished one
            // shows its bare title.
            rows.add(info.getTitle() + (database.isDownloaded(info.getVid()) ? "" : "（下载中）"));
        }
        findViewById(R.id.tv_blank).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void bindEvents() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, VideoFullActivity.class);
                intent.putExtra("vid", downloads.get(position).getVid());
                intent.putExtra("title", downloads.get(position).getTitle());
                intent.putExtra("canShare", false);
                startActivity(intent);
            }
        });
    }
}
