package com.mirorix.ybsflz.fragment;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TabLayout.TabLayout;

import base.BaseFragment2;

import listener.DataLoadListener;

/**
 * loadData and onViewCreated do nothing here; the tab strip and pager are only bound.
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
        View view =inflater.inflate(R.layout.fragment_orbit, container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public void loadData() {

    }

}
