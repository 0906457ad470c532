/*
 * Fills OrderFragment's four bound view fields from its inflated layout by view id.
 */
package com.mirorix.ybsflz.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws with the quoted field name if the id is missing from source or the view has
   * another type, so the layout must contain all four views.
   */
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    target.rvFragmentOrder = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvFragmentOrder'", RecyclerView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    target.tvBlankDes = Utils.findRequiredViewAsType(source, R.id.tv_blank_des, "field 'tvBlankDes'", TextView.class);
  }

  @Override
  public void unbind() {
    // nothing to release
  }
}
