/*
 * Binds WorksSsquareFragment's tab bar, pager and AI start image by id from source. It throws if
 * any view is missing or has another type, and unbind clears nothing.
 */
package com.mirorix.ybsflz.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class WorksSsquareFragment_ViewBinding implements Unbinder {
  public WorksSsquareFragment_ViewBinding(WorksSsquareFragment target, View source) {
    target.tlStatistics = Utils.findRequiredViewAsType(source, R.id.tl_statistics, "field 'tlStatistics'", TabLayout.class);
    target.vpStatistics = Utils.findRequiredViewAsType(source, R.id.vp_statistics, "field 'vpStatistics'", ViewPager.class);
    target.iv_start_ai = Utils.findRequiredViewAsType(source, R.id.iv_start_ai, "field 'iv_start_ai'", ImageView.class);
  }

  @Override
  public void unbind() {
    // nothing to release
  }
}
