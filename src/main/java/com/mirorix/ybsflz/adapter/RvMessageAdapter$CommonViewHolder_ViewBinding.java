/*
 * Connects a CommonViewHolder to its row layout: the constructor looks up each child view of
 * source by id and stores it in the matching public field of target, casting it where a concrete
 * widget type is needed. Utils.findRequiredView and findRequiredViewAsType throw when the id is
 * absent, with the quoted field description in the message. unbind is empty, so the fields keep
 * their views afterwards.
 */
package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;

import butterknife.internal.Utils;

public class RvMessageAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  public RvMessageAdapter$CommonViewHolder_ViewBinding(RvMessageAdapter.CommonViewHolder target,
      View source) {
    target.contentView = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'contentView'", LinearLayout.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvIcon'", IconTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cbItem, "field 'cbItem'", CheckBox.class);
    // cbViewBlank and firstDivider are held as plain View, so they are looked up without any type
    // check.
    target.cbViewBlank = Utils.findRequiredView(source, R.id.cbViewBlank, "field 'cbViewBlank'");
    target.firstDivider = Utils.findRequiredView(source, R.id.firstDivider, "field 'firstDivider'");
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tvBadge, "field 'tvBadge'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
