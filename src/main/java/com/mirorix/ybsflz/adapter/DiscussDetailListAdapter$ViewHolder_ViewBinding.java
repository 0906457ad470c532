/*
 * Fills the ten view fields of a DiscussDetailListAdapter.ViewHolder from a reply row. Each typed
 * lookup casts the view to its field's class, and each failed lookup throws with the quoted field
 * name in the message.
 */
package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;

import butterknife.internal.Utils;

public class DiscussDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * All binding happens in this constructor, in field order. Any missing id throws before the
   * holder is used.
   */
  public DiscussDetailListAdapter$ViewHolder_ViewBinding(DiscussDetailListAdapter.ViewHolder target,
      View source) {
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvDiscussTime = Utils.findRequiredViewAsType(source, R.id.tv_discuss_time, "field 'tvDiscussTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
    // itvLike is requested as the app's IconTextView, so the layout must use that class for
    // itv_like or the cast fails.
    target.itvLike = Utils.findRequiredViewAsType(source, R.id.itv_like, "field 'itvLike'", IconTextView.class);
    target.tvCommentLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_num, "field 'tvCommentLikeNum'", TextView.class);
    // llContainer and llInfoContainer are separate LinearLayouts with their own ids.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // viewDividerLine is a plain View, so it goes through findRequiredView with no class argument, unlike the
    // typed fields.
    target.viewDividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
  }

  @Override
  public void unbind() {
  }
}
