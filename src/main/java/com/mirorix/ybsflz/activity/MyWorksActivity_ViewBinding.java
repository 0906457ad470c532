/*
 * Binds the grid, the refresh layout and the empty-state view of MyWorksActivity by id, failing
 * with the quoted field name when an id is missing or a view has the wrong type. The empty-state
 * view is bound as a plain View because the activity only toggles its visibility.
 */
package com.mirorix.ybsflz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class MyWorksActivity_ViewBinding implements Unbinder {
  public MyWorksActivity_ViewBinding(MyWorksActivity target, View source) {
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.crl_refresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crl_refresh'", CanRefreshLayout.class);
    target.include_emput = Utils.findRequiredView(source, R.id.include_emput, "field 'include_emput'");
  }

  @Override
  public void unbind() {
  }
}
