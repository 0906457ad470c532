/*
 * Looks up the ll_container and tv_video_index views in the item view and assigns them, cast to
 * their field types, to a RecycleVideoIndexAdapter.ViewHolder; the required lookup throws if
 * either id is absent.
 */
package com.mirorix.ybsflz.adapter;

import com.mirorix.ybsflz.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RecycleVideoIndexAdapter$ViewHolder_ViewBinding implements Unbinder {

  public RecycleVideoIndexAdapter$ViewHolder_ViewBinding(
      final RecycleVideoIndexAdapter.ViewHolder holder, View view) {
    holder.llContainer = Utils.findRequiredViewAsType(view, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    holder.tvVideoIndex = Utils.findRequiredViewAsType(view, R.id.tv_video_index, "field 'tvVideoIndex'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
