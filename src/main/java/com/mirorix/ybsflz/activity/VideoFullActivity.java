package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;

import utils.ShareUtil;

/**
 * Plays one video full screen on the Polyv player, with its title. Extras: pl_id, shareId, title,
 * picUrl (the home tab's free videos, a course's videos) or vid, title, picUrl, canShare (the
 * on-demand list); sharing is offered unless canShare is false.
 */
public class VideoFullActivity extends BaseActivity {
    public PolyvVideoView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_full;
    }

    @Override
    public void initViews() {
        videoView = findViewById(R.id.video_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_share).setVisibility(getIntent().getBooleanExtra("canShare", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        String plId = getIntent().getStringExtra("pl_id");
        videoView.setVid(plId != null ? plId : getIntent().getStringExtra("vid"));
        videoView.start();
    }

    @Override
    public void bindEvents() {
        findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.shareToWeChat(VideoFullActivity.this, getIntent().getStringExtra("title"), "", null,
                        getIntent().getStringExtra("picUrl"), 0, 0);
            }
        });
    }

    @Override
    public void onPause() {
        videoView.pause();
        super.onPause();
    }
}
