/*
 * Fills the four public view fields of RvFindMoreAdapter.ViewHolder from a row view;
 * ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding.
 */
package com.mirorix.ybsflz.adapter;

import com.mirorix.ybsflz.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvFindMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvFindMoreAdapter$ViewHolder_ViewBinding(RvFindMoreAdapter.ViewHolder target,
      View source) {
    // Each lookup throws if the id is absent from the row or the view has another class, and the
    // quoted field name goes into that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'tvContent'", TextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.item_download_num, "field 'tvDownloadNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing is released here.
  }
}
