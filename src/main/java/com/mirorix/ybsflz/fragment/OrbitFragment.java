package com.mirorix.ybsflz.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentTabAdapter;
import base.BaseFragment2;

import listener.DataLoadListener;

/**
 * The study statistics: loadData puts the exercise and video statistics in the pager under the tab
 * strip. onViewCreated does nothing.
 */
public class OrbitFragment extends BaseFragment2 implements DataLoadListener {
    @BindView(R.id.tlStatistics)
    public TabLayout tlStatistics;
    @BindView(R.id.vpStatistics)
    public ViewPager vpStatistics;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false; the returned view is attached by the fragment
        // framework.
        return inflater.inflate(R.layout.fragment_orbit, container,false);
    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public void loadData() {
        // The two statistics pages, one tab each; titles pair with the fragments by index.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new TestOrbitFragment());
        fragments.add(new VideoOrbitFragment());
        vpStatistics.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), fragments, new String[]{"做题统计", "视频统计"}));
        tlStatistics.setupWithViewPager(vpStatistics);
    }

}
