/*
 * Assigns each of VideoOrbitFragment's fifteen bound view fields from the inflated layout by id
 * and class. All work happens in the constructor; unbind is empty, so the fields keep their views
 * after unbinding.
 */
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

import butterknife.internal.Utils;

public class VideoOrbitFragment_ViewBinding implements Unbinder {
  /**
   * Lookups run in field order, and each throws with the quoted field name if its id is missing
   * from source or the view has another class, so one absent view stops all later assignments.
   */
  public VideoOrbitFragment_ViewBinding(VideoOrbitFragment target, View source) {
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ccvBgChart = Utils.findRequiredViewAsType(source, R.id.ccv_bg_chart, "field 'ccvBgChart'", BarChart.class);
    // ccv_bg_chart and ccv_whatch_time are both fetched as BarChart, and chart_video_count_pie as
    // PieChart; a different chart class in the layout fails at that lookup.
    target.ccvWhatchTime = Utils.findRequiredViewAsType(source, R.id.ccv_whatch_time, "field 'ccvWhatchTime'", BarChart.class);
    target.tvTimeChoose = Utils.findRequiredViewAsType(source, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    target.chartVideoCountPie = Utils.findRequiredViewAsType(source, R.id.chart_video_count_pie, "field 'chartVideoCountPie'", PieChart.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvWatchedVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_watched_video_num, "field 'tvWatchedVideoNum'", TextView.class);
    target.tvNotWatchedVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_not_watched_video_num, "field 'tvNotWatchedVideoNum'", TextView.class);
    target.tvWatchedVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_watched_video_time, "field 'tvWatchedVideoTime'", TextView.class);
    // The grid must be a MyGridView in the layout, since that exact class is requested.
    target.gvSubject = Utils.findRequiredViewAsType(source, R.id.gv_subject, "field 'gvSubject'", MyGridView.class);
    target.tvAllWatchedVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_all_watched_video_num, "field 'tvAllWatchedVideoNum'", TextView.class);
    target.tvAllWatchedVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_all_watched_video_time, "field 'tvAllWatchedVideoTime'", TextView.class);
    target.tvBeatStudentPercent = Utils.findRequiredViewAsType(source, R.id.tv_beat_student_percent, "field 'tvBeatStudentPercent'", TextView.class);
    target.llCheckLastStudyReport = Utils.findRequiredViewAsType(source, R.id.ll_check_last_study_report, "field 'llCheckLastStudyReport'", LinearLayout.class);
  }

  /**
   * Leaves every field set, so views from an old layout stay reachable through the fragment after
   * unbind.
   */
  @Override
  public void unbind() {
    // nothing to release
  }
}
