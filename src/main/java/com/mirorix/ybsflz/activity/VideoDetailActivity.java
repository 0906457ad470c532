/*
 * Loads a course by "cid" into three views that share data: the video list, the horizontal episode
 * index and the discussion. The chosen video is kept in current. current is set by the load
 * (matching the "vid" extra), by the index, by a list selection and by a download click. Each
 * action button reads videos.get(current) only after open() has checked that the list is not empty
 * and that the video is free or bought. Replies and a 5016 return from the exercise screen rerun
 * initData, which rebuilds the lists.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.DiscussDetailListAdapter;
import com.mirorix.ybsflz.adapter.RecycleVideoIndexAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.DiscussReplyBean;
import com.mirorix.ybsflz.bean.VideoDetailBean;
import com.mirorix.ybsflz.bean.VideoDownloadInfo;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DeviceListAdapter;
import app.adapter.VideoAdapter;
import retrofit2.Call;

/**
 * A course's videos with the episode picker and the course's discussion (likes, replies) (extras cid, vid: the video to
 * start on, subject_id, module_id). Videos that are not free play, download and cast only when the
 * course is bought (have_buy). Passes 5016 (questions answered) back to the screen that started it.
 */
public class VideoDetailActivity extends BaseActivity implements VideoAdapter.OnSelectListener, VideoAdapter.OnExpandListener,
        VideoAdapter.OnDownloadClickListener, RecycleVideoIndexAdapter.IndexSelectListener {
    public TextView tvTitle;
    public RecyclerView rvVideoIndex;
    public ListView lvVideo;
    public ListView lvDiscuss;
    public VideoAdapter videoAdapter;
    public RecycleVideoIndexAdapter indexAdapter;
    public DiscussDetailListAdapter discussAdapter;
    /**
     * Filled in place by initData; videoAdapter holds this same list, so position n in the list,
     * in the index and in current all mean the same video.
     */
    public List<VideoDetailBean.VideosBean> videos = new ArrayList<>();
    /**
     * Shared in the same way with discussAdapter; reply looks up the tapped comment here by the
     * adapter's position.
     */
    public List<DiscussReplyBean.DataBean> comments = new ArrayList<>();
    /**
     * True only when the server reports have_buy as 1. Both open() and the discussion adapter
     * depend on it.
     */
    public boolean bought;
    /** The chosen video. */
    public int current;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        rvVideoIndex = findViewById(R.id.rv_video_index);
        lvVideo = findViewById(R.id.lv_video);
        lvDiscuss = findViewById(R.id.lv_discuss);
        videoAdapter = new VideoAdapter(context, videos);
        videoAdapter.setSelectListener(this);
        videoAdapter.setExpandListener(this);
        videoAdapter.setDownloadListener(this);
        lvVideo.setAdapter(videoAdapter);
        // The index starts empty and is filled through setData once the videos arrive.
        indexAdapter = new RecycleVideoIndexAdapter(context, new ArrayList<RecycleVideoIndexAdapter.VideoIndexItem>());
        indexAdapter.setSelectListener(this);
        rvVideoIndex.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvVideoIndex.setAdapter(indexAdapter);
        discussAdapter = new DiscussDetailListAdapter(context, comments);
        discussAdapter.setOnReplyClickListener(new DiscussDetailListAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(int position) {
                // The adapter reports only a position, so comments must stay in step with what the
                // adapter shows.
                reply(comments.get(position));
            }
        });
        lvDiscuss.setAdapter(discussAdapter);
    }

    @Override
    public void initData() {
        // The dialog is dismissed in both callbacks.
        showDialog("正在加载中....");
        apiService.getVideoDetail(getIntent().getStringExtra("cid")).enqueue(new HttpCallback<BaseResponse<VideoDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VideoDetailBean>> call, BaseResponse<VideoDetailBean> response) {
                dismissDialog();
                VideoDetailBean bean = response.getData();
                tvTitle.setText(bean.getTitle());
                // Any have_buy value other than 1 counts as not bought.
                bought = bean.getHave_buy() == 1;
                discussAdapter.setPurchased(bought);
                videos.clear();
                videos.addAll(bean.getVideos());
                comments.clear();
                comments.addAll(bean.getComments());
                discussAdapter.notifyDataSetChanged();
                List<RecycleVideoIndexAdapter.VideoIndexItem> items = new ArrayList<>();
                // Episode buttons are numbered from 1, so three videos give "1", "2" and "3". The
                // video whose id equals the "vid" extra becomes current. With no match current
                // keeps its previous value, which is 0 on the first load.
                for (int k = 0; k < videos.size(); k++) {
                    RecycleVideoIndexAdapter.VideoIndexItem item = indexAdapter.new VideoIndexItem();
                    item.setTitle(String.valueOf(k + 1));
                    items.add(item);
                    if (videos.get(k).getId().equals(getIntent().getStringExtra("vid"))) {
                        current = k;
                    }
                }
                // With no videos there is nothing to highlight; otherwise the chosen episode is
                // marked selected.
                if (!items.isEmpty()) {
                    items.get(current).setSelected(true);
                }
                indexAdapter.setData(items);
                videoAdapter.setSelectedPosition(current);
            }

            @Override
            public void onError(int errorCode, String message) {
                dismissDialog();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindEvents() {
        findViewById(R.id.tv_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open() both guards the click and shows the not-bought toast when it refuses.
                if (open()) {
                    VideoDetailBean.VideosBean video = videos.get(current);
                    Intent intent = new Intent(context, VideoFullActivity.class);
                    intent.putExtra("pl_id", video.getPl_id());
                    intent.putExtra("shareId", video.getId());
                    intent.putExtra("title", video.getTitle());
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.tv_exercise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open()) {
                    Intent intent = new Intent(context, ExerciseOnlineActivity.class);
                    // The video id string is parsed to an int for the exercise screen. Its answer
                    // code 5016 comes back through onActivityResult.
                    intent.putExtra("vid", Integer.parseInt(videos.get(current).getId()));
                    intent.putExtra("from", "VideoDetailActivity");
                    startActivityForResult(intent, 5016);
                }
            }
        });
        findViewById(R.id.tv_cast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open()) {
                    cast();
                }
            }
        });
    }

    /** Whether the chosen video may be watched: it is free or the course is bought. */
    public boolean open() {
        if (videos.isEmpty()) {
            return false;
        }
        // A video counts as free only when isfree is the string "1"; a bought course opens every
        // video.
        if (!bought && !"1".equals(videos.get(current).getIsfree())) {
            Toast.makeText(context, "您尚未购买此课程", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Asks for a reply to a comment (the adapter offers it only when the course is bought) and sends it. */
    public void reply(final DiscussReplyBean.DataBean comment) {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context).setTitle("回复 " + comment.getNick()).setView(input)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The comment id is parsed to an int. A successful reply reloads the whole
                        // course so the new reply appears.
                        apiService.postCommentReply(Integer.parseInt(comment.getId()), input.getText().toString())
                                .enqueue(new HttpCallback<BaseResponse>() {
                                    @Override
                                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                                        initData();
                                    }

                                    @Override
                                    public void onError(int errorCode, String message) {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }).show();
    }

    /** Looks for receivers and casts the chosen video to the one picked. */
    public void cast() {
        RecyclerView rvDevice = new RecyclerView(context);
        rvDevice.setLayoutManager(new LinearLayoutManager(context));
        final DeviceListAdapter deviceAdapter = new DeviceListAdapter(rvDevice, R.layout.item_device);
        rvDevice.setAdapter(deviceAdapter);
        // The picker is shown before browsing starts, so the list can fill while it is open.
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("选择投屏设备").setView(rvDevice).show();
        deviceAdapter.setDeviceSelectListener(new DeviceListAdapter.DeviceSelectListener() {
            @Override
            public void onDeviceSelected(int position, LelinkServiceInfo device) {
                deviceAdapter.setSelectedDevice(device);
                // Picking a device connects to it, starts playing the current video's pl_id, and
                // then closes the picker.
                LelinkSourceSDK.getInstance().connect(device);
                LelinkSourceSDK.getInstance().startPlayMedia(videos.get(current).getPl_id(), 102, false);
                dialog.dismiss();
            }
        });
        LelinkSourceSDK.getInstance().setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, final List<LelinkServiceInfo> list) {
                // The SDK's callback is handed to the UI thread before the adapter is touched.
                // Each result replaces the whole device list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceAdapter.replaceDevices(list);
                    }
                });
            }
        });
        // The listener is set before browsing starts, so the first results reach this dialog's
        // adapter.
        LelinkSourceSDK.getInstance().startBrowse();
    }

    @Override
    public void onSelect(int position) {
        // A row picked in the list moves current, which the play, exercise and cast buttons then
        // read.
        current = position;
    }

    @Override
    public void onIndexSelected(RecycleVideoIndexAdapter.ViewHolder viewHolder) {
        // The index position equals the video position, so it becomes current, and the list is
        // marked and scrolled to that video.
        current = viewHolder.getAdapterPosition();
        videoAdapter.setSelectedPosition(current);
        lvVideo.setSelection(current);
    }

    /** Opens the row's panel (description, rate, questions, credits). */
    @Override
    public void onExpand(int position, boolean isExpand) {
        // getChildAt counts only visible rows, so the adapter position is shifted by the first
        // visible one: position 12 with row 10 at the top is child 2.
        View row = lvVideo.getChildAt(position - lvVideo.getFirstVisiblePosition());
        ((VideoAdapter.VideoViewHolder) row.getTag()).expandableLayout.getMenuContainerLayout().getLayoutParams().height =
                ViewGroup.LayoutParams.WRAP_CONTENT;
        // The new WRAP_CONTENT height takes effect only after a layout pass.
        row.requestLayout();
    }

    @Override
    public void onDownloadClick(int position) {
        // The download row becomes current first, because open() checks the current video.
        current = position;
        if (!open()) {
            return;
        }
        final VideoDetailBean.VideosBean video = videos.get(position);
        // A video already in the adapter's download manager is refused, so it is never queued
        // twice.
        if (videoAdapter.downloadManager.isAdded(video.getPl_id())) {
            Toast.makeText(context, "已在下载列表中", Toast.LENGTH_SHORT).show();
            return;
        }
        // The video is recorded in the adapter's download manager before the download starts, so
        // the list can show it at once.
        videoAdapter.downloadManager.add(new VideoDownloadInfo(video.getPl_id(), 1, video.getTitle()));
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(video.getPl_id(), 1);
        downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownloadSuccess() {
                // On completion the manager marks the video downloaded and the list is redrawn.
                videoAdapter.downloadManager.setDownloaded(video.getPl_id());
                videoAdapter.notifyDataSetChanged();
            }
        });
        downloader.start();
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 5016: questions were answered; the progress is reloaded and the course list told
        if (resultCode == 5016) {
            // The code is passed on to this screen's own caller before the course is reloaded.
            setResult(5016);
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
