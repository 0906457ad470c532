/*
 * Assigns the ten view fields of RvHotCourseAdapter$ViewHolder from a row view, with one required
 * lookup per field. Its constructor takes the top-level RvHotCourseAdapter$ViewHolder class rather
 * than a nested holder, so that is the type it binds.
 */
package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class RvHotCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvHotCourseAdapter$ViewHolder_ViewBinding(RvHotCourseAdapter$ViewHolder target,
      View source) {
    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the message, so every id must exist in the row layout.
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvSerialized = Utils.findRequiredViewAsType(source, R.id.tv_serialized, "field 'tvSerialized'", TextView.class);
    target.tvHaveBuy = Utils.findRequiredViewAsType(source, R.id.tv_have_buy, "field 'tvHaveBuy'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvHaveSee = Utils.findRequiredViewAsType(source, R.id.tv_have_see, "field 'tvHaveSee'", TextView.class);
    target.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    // Uses the ll_ypirce_container spelling from the holder's annotation.
    target.llYpriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_ypirce_container, "field 'llYpriceContainer'", LinearLayout.class);
    target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
  }

  /**
   * The ten fields keep their views after unbind.
   */
  @Override
  public void unbind() {
    // Nothing is released here.
  }
}
