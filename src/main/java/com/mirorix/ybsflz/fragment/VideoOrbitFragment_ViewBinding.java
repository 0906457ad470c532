package com.mirorix.ybsflz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.MyGridView;

import e0.b_2;

public class VideoOrbitFragment_ViewBinding implements Unbinder {
  public VideoOrbitFragment_ViewBinding(VideoOrbitFragment target, View source) {
    // The quoted string names the field being filled. Renaming a field such as ccvWhatchTime means
    // changing its string here too.
    target.crlRefresh = b_2.b(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ccvBgChart = b_2.b(source, R.id.ccv_bg_chart, "field 'ccvBgChart'", BarChart.class);
    target.ccvWhatchTime = b_2.b(source, R.id.ccv_whatch_time, "field 'ccvWhatchTime'", BarChart.class);
    target.tvTimeChoose = b_2.b(source, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    target.chartVideoCountPie = b_2.b(source, R.id.chart_video_count_pie, "field 'chartVideoCountPie'", PieChart.class);
    target.tvPercent = b_2.b(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvSubject = b_2.b(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvWatchedVideoNum = b_2.b(source, R.id.tv_watched_video_num, "field 'tvWatchedVideoNum'", TextView.class);
    target.tvNotWatchedVideoNum = b_2.b(source, R.id.tv_not_watched_video_num, "field 'tvNotWatchedVideoNum'", TextView.class);
    target.tvWatchedVideoTime = b_2.b(source, R.id.tv_watched_video_time, "field 'tvWatchedVideoTime'", TextView.class);
    target.gvSubject = b_2.b(source, R.id.gv_subject, "field 'gvSubject'", MyGridView.class);
    target.tvAllWatchedVideoNum = b_2.b(source, R.id.tv_all_watched_video_num, "field 'tvAllWatchedVideoNum'", TextView.class);
    target.tvAllWatchedVideoTime = b_2.b(source, R.id.tv_all_watched_video_time, "field 'tvAllWatchedVideoTime'", TextView.class);
    target.tvBeatStudentPercent = b_2.b(source, R.id.tv_beat_student_percent, "field 'tvBeatStudentPercent'", TextView.class);
    target.llCheckLastStudyReport = b_2.b(source, R.id.ll_check_last_study_report, "field 'llCheckLastStudyReport'", LinearLayout.class);
  }

  /**
   * Does nothing, so the fields keep their view references after unbind.
   */
  @Override
  public void unbind() {
    // nothing to release
  }
}
