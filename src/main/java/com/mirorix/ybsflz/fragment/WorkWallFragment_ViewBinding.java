/*
 * Fills WorkWallFragment's list, refresh layout and empty-state view from its inflated layout by
 * id.
 */
package com.mirorix.ybsflz.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class WorkWallFragment_ViewBinding implements Unbinder {
  public WorkWallFragment_ViewBinding(WorkWallFragment target, View source) {
    target.rv = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rv'", RecyclerView.class);
    target.crl_refresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crl_refresh'", CanRefreshLayout.class);
    // The empty view is fetched as a plain View with no type check, so any view class at
    // include_emput is accepted; a missing id still throws.
    target.include_emput = Utils.findRequiredView(source, R.id.include_emput, "field 'include_emput'");
  }

  @Override
  public void unbind() {
    // nothing to release
  }
}
