/*
 * Assigns RvHotSearchAdapter.ViewHolder's single tvBtn field from a row view. ButterKnife.bind in
 * that holder's constructor calls this constructor, which throws if tv_btn is missing.
 */
package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class RvHotSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvHotSearchAdapter$ViewHolder_ViewBinding(RvHotSearchAdapter.ViewHolder target,
      View source) {
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing is released here.
  }
}
