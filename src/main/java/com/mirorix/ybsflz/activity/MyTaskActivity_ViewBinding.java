/*
 * Binds the title bar, tab strip and pager of MyTaskActivity by id, failing with the quoted field
 * name when an id is missing or a view has another type. The activity's initViews uses the pager
 * and tab fields, so they must be bound before it runs.
 */
package com.mirorix.ybsflz.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TopBar;

import butterknife.internal.Utils;

public class MyTaskActivity_ViewBinding implements Unbinder {
  public MyTaskActivity_ViewBinding(MyTaskActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tlTaskType = Utils.findRequiredViewAsType(source, R.id.tl_task_type, "field 'tlTaskType'", TabLayout.class);
    target.vpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'vpTask'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
