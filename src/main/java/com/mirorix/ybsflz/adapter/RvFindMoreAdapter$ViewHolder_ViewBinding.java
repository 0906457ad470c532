package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvFindMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvFindMoreAdapter$ViewHolder_ViewBinding(RvFindMoreAdapter.ViewHolder target,
      View source) {
    target.ivIcon = Utils.findRequiredViewAsType(source, 2131296645, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131296646, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, 2131296643, "field 'tvContent'", TextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, 2131296644, "field 'tvDownloadNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing is released here.
  }
}
