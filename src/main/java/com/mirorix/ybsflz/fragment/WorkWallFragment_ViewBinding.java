package com.mirorix.ybsflz.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mirorix.ybsflz.R;

import e0.b_2;

public class WorkWallFragment_ViewBinding implements Unbinder {
  public WorkWallFragment_ViewBinding(WorkWallFragment target, View source) {
    target.rv = b_2.b(source, 2131296370, "field 'rv'", RecyclerView.class);
    target.crl_refresh = b_2.b(source, R.id.crl_refresh, "field 'crl_refresh'", CanRefreshLayout.class);
    // include_emput is declared as a plain View, so unlike the other fields it takes the call
    // without a class argument.
    target.include_emput = b_2.a(source, R.id.include_emput, "field 'include_emput'");
  }

  @Override
  public void unbind() {
    // nothing to release
  }
}
