package com.mirorix.ybsflz.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mirorix.ybsflz.R;

import e0.b_2;

public class OrderFragment_ViewBinding implements Unbinder {
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    target.rvFragmentOrder = b_2.b(source, 2131296370, "field 'rvFragmentOrder'", RecyclerView.class);
    target.crlRefresh = b_2.b(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.layoutBlank = b_2.b(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    target.tvBlankDes = b_2.b(source, R.id.tv_blank_des, "field 'tvBlankDes'", TextView.class);
  }

  @Override
  public void unbind() {
    // nothing to release
  }
}
