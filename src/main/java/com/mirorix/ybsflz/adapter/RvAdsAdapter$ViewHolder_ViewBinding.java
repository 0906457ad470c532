/*
 * Fills a RvAdsAdapter.ViewHolder's title, description, image and date fields by looking each id
 * up in the row view and casting it; a missing id makes the lookup throw with the field's name.
 */
package com.mirorix.ybsflz.adapter;

import com.mirorix.ybsflz.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvAdsAdapter$ViewHolder_ViewBinding implements Unbinder {

  public RvAdsAdapter$ViewHolder_ViewBinding(final RvAdsAdapter.ViewHolder holder, View view) {
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The image view is looked up by the id iv and cast to ImageView.
    holder.iv = Utils.findRequiredViewAsType(view, R.id.iv, "field 'iv'", ImageView.class);
    holder.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
