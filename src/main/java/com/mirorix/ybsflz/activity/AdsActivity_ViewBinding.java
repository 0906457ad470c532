package com.mirorix.ybsflz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class AdsActivity_ViewBinding implements Unbinder {
  /**
   * Fills each field by id from the inflated view tree, cast to its declared type. This must run
   * after inflation.
   */
  public AdsActivity_ViewBinding(AdsActivity target, View source) {
    target.rvAds = Utils.findRequiredViewAsType(source, R.id.rv_ads, "field 'rvAds'", RecyclerView.class);
    target.tvNoAds = Utils.findRequiredViewAsType(source, R.id.tv_no_ads, "field 'tvNoAds'", TextView.class);
    target.rlNoAds = Utils.findRequiredViewAsType(source, R.id.rl_no_ads, "field 'rlNoAds'", RelativeLayout.class);
    target.activityAds = Utils.findRequiredViewAsType(source, R.id.activity_ads, "field 'activityAds'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
