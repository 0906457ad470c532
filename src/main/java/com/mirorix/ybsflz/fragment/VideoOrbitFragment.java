/*
 * Inflates the fragemt_video_orbit layout and exposes its refresh layout, two bar charts, a pie
 * chart, a subject grid and the watched-video text views as bound fields. createView is the only
 * method with a body; onViewCreated, onFragmentCreated, loadData and onRefresh are empty, so the
 * views keep what the layout defines.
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
public class VideoOrbitFragment extends BaseFragment2 implements  CanRefreshLayout.OnRefreshListener {
    @BindView(R.id.crl_refresh)
    public CanRefreshLayout crlRefresh;
    @BindView(R.id.ccv_bg_chart)
    public BarChart ccvBgChart;
    @BindView(R.id.ccv_whatch_time)
    public BarChart ccvWhatchTime;
    @BindView(R.id.tv_time_choose)
    public TextView tvTimeChoose;
    @BindView(R.id.chart_video_count_pie)
    public PieChart chartVideoCountPie;
    @BindView(R.id.tv_percent)
    public TextView tvPercent;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_watched_video_num)
    public TextView tvWatchedVideoNum;
    @BindView(R.id.tv_not_watched_video_num)
    public TextView tvNotWatchedVideoNum;
    @BindView(R.id.tv_watched_video_time)
    public TextView tvWatchedVideoTime;
    @BindView(R.id.gv_subject)
    public MyGridView gvSubject;
    @BindView(R.id.tv_all_watched_video_num)
    public TextView tvAllWatchedVideoNum;
    @BindView(R.id.tv_all_watched_video_time)
    public TextView tvAllWatchedVideoTime;
    @BindView(R.id.tv_beat_student_percent)
    public TextView tvBeatStudentPercent;
    @BindView(R.id.ll_check_last_study_report)
    public LinearLayout llCheckLastStudyReport;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Passing false leaves attaching to the fragment framework; attaching here as well would
        // give the view two parents and throw.
        return inflater.inflate(R.layout.fragemt_video_orbit,container,false);
    }

    @Override
    public void onViewCreated(View v) {

    }

    @Override
    public void onFragmentCreated() {

    }


    @Override
    public void loadData() {

    }

    @Override
    public void onRefresh() {

    }
}
