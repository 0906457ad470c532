/*
 * Assigns each of TestOrbitFragment's fifteen bound view fields from the inflated layout, matching
 * each field to its view id and class. The constructor does all the work; unbind is empty, so the
 * fields keep their views afterwards.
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

public class TestOrbitFragment_ViewBinding implements Unbinder {
  /**
   * Lookups run in field order, and each throws with the quoted field name if its id is absent
   * from source or the view is not of the requested class, so the first failure stops every later
   * assignment.
   */
  public TestOrbitFragment_ViewBinding(TestOrbitFragment target, View source) {
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    // Both bar charts are requested as BarChart, so another chart class at either id in the layout
    // fails here.
    target.ccvBgChart = Utils.findRequiredViewAsType(source, R.id.ccv_bg_chart, "field 'ccvBgChart'", BarChart.class);
    target.ccvTestNum = Utils.findRequiredViewAsType(source, R.id.ccv_test_num, "field 'ccvTestNum'", BarChart.class);
    target.tvTimeChoose = Utils.findRequiredViewAsType(source, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    target.chartTestCountPie = Utils.findRequiredViewAsType(source, R.id.chart_test_count_pie, "field 'chartTestCountPie'", PieChart.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvCompleteQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_complete_question_num, "field 'tvCompleteQuestionNum'", TextView.class);
    target.tvRightRate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tvRightRate'", TextView.class);
    target.tvDoQueationTime = Utils.findRequiredViewAsType(source, R.id.tv_do_queation_time, "field 'tvDoQueationTime'", TextView.class);
    // The grid is requested as MyGridView rather than a plain GridView, so the layout must declare
    // that class or a subclass of it.
    target.gvSubject = Utils.findRequiredViewAsType(source, R.id.gv_subject, "field 'gvSubject'", MyGridView.class);
    target.tvTotalCompleteQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_total_complete_question_num, "field 'tvTotalCompleteQuestionNum'", TextView.class);
    target.tvTotalTightRate = Utils.findRequiredViewAsType(source, R.id.tv_total_tight_rate, "field 'tvTotalTightRate'", TextView.class);
    target.tvBeatStudentPercent = Utils.findRequiredViewAsType(source, R.id.tv_beat_student_percent, "field 'tvBeatStudentPercent'", TextView.class);
    target.llCheckLastStudyReport = Utils.findRequiredViewAsType(source, R.id.ll_check_last_study_report, "field 'llCheckLastStudyReport'", LinearLayout.class);
  }

  /**
   * Nothing is cleared, so the fragment's fields still point at the old views after unbinding.
   */
  @Override
  public void unbind() {
    // nothing to release
  }
}
