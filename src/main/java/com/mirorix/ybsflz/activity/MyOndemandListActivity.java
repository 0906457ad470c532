/*
 * Lists the user's on-demand videos and opens a full-screen player for the tapped one after
 * checking the network. The list is fetched again on every resume. The empty-state layout is shown
 * when the fetch fails or returns no items, and the adapter is handed the new list. On Wi-Fi,
 * playback starts directly. On other networks it starts with a toast when the saved mobile-data
 * switch is on, and otherwise a dialog offers the settings screen.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.OndemandVideoListAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.OndemadVideoBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import util.NetworkUtil;

import prefs.PrefsHelper;

public class MyOndemandListActivity extends BaseActivity {
  @BindView(R.id.lv_ondemand)
  public ListView lvOndemand;
  @BindView(R.id.tv_blank)
  public TextView tvBlank;
  @BindView(R.id.ll_blank)
  public LinearLayout llBlank;
  public OndemandVideoListAdapter adapter;
  public List<OndemadVideoBean> videoList;

  @Override
  public void initData() {
    // The adapter starts on an empty list, and loadVideoList supplies the data later.
    videoList = new ArrayList<>();
    adapter = new OndemandVideoListAdapter(context, videoList);
    lvOndemand.setAdapter(adapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_poly_video_list;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void bindEvents() {
    lvOndemand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OndemadVideoBean video = videoList.get(position);
        Intent intent = new Intent(MyOndemandListActivity.this,
            VideoFullActivity.class);
        Bundle bundle = new Bundle();
        // The extras carry the video's id, title and cover image URL, with sharing turned off.
        bundle.putString("vid", video.getVid());
        bundle.putString("title", video.getTitle());
        bundle.putString("picUrl", video.getImg());
        bundle.putBoolean("canShare", false);
        intent.putExtras(bundle);
        // The result is compared with ConnectivityManager constants, and -1 is treated as no
        // connection.
        int netType = NetworkUtil.getNetworkType(context);
        // The boolean saved under CARD_NET_SWITCH decides whether playback off Wi-Fi may start
        // without asking.
        boolean mobileDataAllowed = PrefsHelper.getBoolean(context, "CARD_NET_SWITCH");
        switch (netType) {
          case ConnectivityManager.TYPE_WIFI:
            startActivity(intent);
            break;
          // Any type other than Wi-Fi or -1 lands here, including mobile data. Case order does not
          // matter, because -1 is matched by its own label.
          default:
            if (mobileDataAllowed) {
              startActivity(intent);
              Toast.makeText(context, "您正在使用流量观看", Toast.LENGTH_SHORT).show();
            } else {
              MyDailogBuilder builder = new MyDailogBuilder(context);
              builder.setTitle("提示");
              builder.setMessage("当前无wifi，是否允许用流量播放");
              builder.addCancelButton();
              // The dialog never starts playback; it only opens settings, so the user must turn
              // the switch on and tap the video again.
              builder.setPositiveButton("前往设置", new MyDailogBuilder.OnPositiveClickListener() {
                @Override
                public void onClick(AlertDialog dialog) {
                  Intent intent = new Intent(context, SettingActivity.class);
                  startActivity(intent);
                  dialog.dismiss();
                }
              });
              builder.create();
              builder.show();
            }
            break;
          case -1:
            Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
            break;
        }

      }
    });
  }

  @Override
  public void onPause() {
    // The page name passed to onPageEnd matches the one passed to onPageStart in onResume, so the
    // analytics visit is paired.
    MobclickAgent.onPageEnd("我的点播列表页面");
    super.onPause();
  }

  @Override
  public void onResume() {
    // Reloading here refreshes the list every time the screen comes back to the foreground, for
    // example on return from the player.
    loadVideoList();
    MobclickAgent.onPageStart("我的点播列表页面");
    super.onResume();
  }

  /**
   * Fetches the whole list in one request with no paging. An error only shows the empty-state view
   * and leaves the adapter's current rows as they are.
   */
  public final void loadVideoList() {
    apiService.getOndemandVideoListData().enqueue(
      new HttpCallback<BaseResponse<List<OndemadVideoBean>>>() {
        @Override
        public void onError(int code, String message) {
          llBlank.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(Call<BaseResponse<List<OndemadVideoBean>>> call,
                              BaseResponse<List<OndemadVideoBean>> response) {
          // The field is replaced rather than filled, so later item clicks index into this new
          // list.
          videoList = response.getData();
          if (videoList != null) {
            if (videoList.size() > 0) {
              llBlank.setVisibility(View.GONE);
            } else {
              llBlank.setVisibility(View.VISIBLE);
            }
          } else {
            llBlank.setVisibility(View.VISIBLE);
          }
          // setData is called even with a null or empty list, so the adapter follows the latest
          // successful response.
          adapter.setData(videoList);
        }
      });
  }


}
