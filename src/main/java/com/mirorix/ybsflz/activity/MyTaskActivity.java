/*
 * Shows three task lists in tabs and, on the first resume, a one-time dialog about earning points
 * by doing tasks. initViews builds the tab adapter over the shared fragments list and links the
 * TabLayout to the ViewPager. initData then fills that same list and notifies the adapter, so the
 * adapter must exist before initData runs.
 */
package com.mirorix.ybsflz.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;
import com.mirorix.ybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentTabAdapter;

import fragment.TaskListFragment;

import prefs.PrefsHelper;

public class MyTaskActivity extends BaseActivity {
  @BindView(R.id.topbar)
  public TopBar topbar;
  @BindView(R.id.tl_task_type)
  public TabLayout tlTaskType;
  @BindView(R.id.vp_task)
  public ViewPager vpTask;
  public List<Fragment> fragments = new ArrayList<>();
  public FragmentTabAdapter adapter;

  @Override
  public void initData() {
    // The indexes 1, 2 and 3 create three fragments, and each one is given its own index.
    for (int i = 1; i < 4; i++) {
      fragments.add(TaskListFragment.newInstance(i));
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_task;
  }

  @Override
  public void initViews() {
    adapter =
      new FragmentTabAdapter(getSupportFragmentManager(), fragments,
        getResources().getStringArray(R.array.tab_my_task));
    vpTask.setAdapter(adapter);
    tlTaskType.setupWithViewPager(vpTask);
  }

  @Override
  public void bindEvents() {

  }

  @Override
  public void onResume() {
    super.onResume();
    // The "mytask" flag is saved right after the dialog is shown, so the dialog appears only until
    // that preference is set.
    if (!PrefsHelper.getBoolean(this, "mytask")) {
      MyDailogBuilder builder = new MyDailogBuilder(this);
      builder.setTitle("温馨提示");
      builder.setIcon(R.drawable.lingjiang, getResources().getColor(R.color.colorTextNormal));
      builder.setMessage("  做任务就会获得丰厚的积分奖励，积分可用于在商场兑换礼物哦~");
      builder.setPositiveButton("我知道了", null);
      builder.create();
      builder.show();
      PrefsHelper.putBoolean(this, "mytask", true);
    }
  }
}
