/*
 * Inflates the fragemt_text_orbit layout and exposes its refresh layout, two bar charts, a pie
 * chart, a grid and several text views as bound fields. Every lifecycle and data hook here has an
 * empty body, so the views show only what the layout itself defines and onRefresh does nothing.
 */
package com.mirorix.ybsflz.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.MyGridView;

import base.BaseFragment2;

/**
 * Implements OnRefreshListener, but nothing in this class hands it to crlRefresh.
 */
public class TestOrbitFragment extends BaseFragment2 implements CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.ccv_bg_chart)
    public BarChart ccvBgChart;
    @BindView(R.id.ccv_test_num)
    public BarChart ccvTestNum;
    @BindView(R.id.tv_time_choose)
    public TextView tvTimeChoose;
    @BindView(R.id.chart_test_count_pie)
    public PieChart chartTestCountPie;
    @BindView(R.id.tv_percent)
    public TextView tvPercent;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_complete_question_num)
    public TextView tvCompleteQuestionNum;
    @BindView(R.id.tv_right_rate)
    public TextView tvRightRate;
    @BindView(R.id.tv_do_queation_time)
    public TextView tvDoQueationTime;
    @BindView(R.id.gv_subject)
    public MyGridView gvSubject;
    @BindView(R.id.tv_total_complete_question_num)
    public TextView tvTotalCompleteQuestionNum;
    @BindView(R.id.tv_total_tight_rate)
    public TextView tvTotalTightRate;
    @BindView(R.id.tv_beat_student_percent)
    public TextView tvBeatStudentPercent;
    @BindView(R.id.ll_check_last_study_report)
    public LinearLayout llCheckLastStudyReport;


    @Override
    public void loadData() {

    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching to the fragment framework; attaching here as well would
        // give the view two parents and throw.
        return inflater.inflate(R.layout.fragemt_text_orbit,container,false);
    }

    @Override
    public void onViewCreated(View v) {

    }

    @Override
    public void onFragmentCreated() {

    }

    @Override
    public void onRefresh() {

    }
}
