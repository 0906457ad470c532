package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvAdsAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Assigns each holder field from the item view by id with a type cast. The quoted string names
   * the field.
   */
  public RvAdsAdapter$ViewHolder_ViewBinding(final RvAdsAdapter.ViewHolder holder, View view) {
    holder.tvTitle = Utils.findRequiredViewAsType(view, 2131297495, "field 'tvTitle'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(view, 2131297280, "field 'tvDesc'", TextView.class);
    holder.iv = Utils.findRequiredViewAsType(view, 2131296657, "field 'iv'", ImageView.class);
    holder.tvDate = Utils.findRequiredViewAsType(view, 2131297276, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
