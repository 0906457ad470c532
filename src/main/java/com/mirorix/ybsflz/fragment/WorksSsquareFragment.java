/*
 * Hosts two tabbed child fragments, a works list and the honour wall, in a ViewPager with matching
 * tab titles, and keeps the status bar colour set while visible. createView and onHiddenChanged
 * apply the colour, onFragmentCreated wires the start button to the host activity, and loadData
 * builds both children and connects the pager to the tabs.
 */
package com.mirorix.ybsflz.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.MainActivity;
import com.mirorix.ybsflz.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentTabAdapter;

import base.BaseFragment2;

import listener.DataLoadListener;

public class WorksSsquareFragment extends BaseFragment2   implements DataLoadListener {

	@BindView(R.id.tl_statistics)
	public TabLayout tlStatistics;

	@BindView(R.id.vp_statistics)
	public ViewPager vpStatistics;
	@BindView(R.id.iv_start_ai)
	public ImageView iv_start_ai;
	public MyWorksFragment worksFragment;
	public WorkWallFragment wallFragment;

	public List<Fragment> fragments = new ArrayList<>();

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		// Applied to the activity passed in, before inflating, so the colour covers the whole
		// screen rather than just this fragment.
		StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context,R.color.color_status_bar));
		return inflater.inflate(R.layout.fragment_works_square,container,false);
	}

	@Override
	public void onViewCreated(View v) {

	}

	@Override
	public void onFragmentCreated() {
		// The host activity must be MainActivity; the click casts it and asks it to request
		// permissions.
		iv_start_ai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity)getActivity()).requestPermissions();
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Re-applies the colour each time the fragment is shown again after being hidden.
		if(!hidden){
			StatusBarUtil.setColor(getActivity(), ContextCompat.getColor(context, R.color.color_status_bar));
		}
	}

	@Override
	public void loadData() {
		worksFragment = new MyWorksFragment();
		wallFragment = new WorkWallFragment();

		fragments.add(worksFragment);
		fragments.add(wallFragment);

		// Titles pair with fragments by index: 0 is worksFragment, 1 is wallFragment.
		String[] tabTitles = {"作品广场", "作品表彰墙"};
		// The child fragment manager ties both pages to this fragment rather than to the activity.
		FragmentTabAdapter adapter = new FragmentTabAdapter(getChildFragmentManager(), fragments,
				tabTitles);
		vpStatistics.setAdapter(adapter);
		tlStatistics.setIndicatorAutoFitText(true);
		tlStatistics.setupWithViewPager(vpStatistics);
	}

	@Override
	public void onLoadStateChanged(boolean success) {

	}
}
