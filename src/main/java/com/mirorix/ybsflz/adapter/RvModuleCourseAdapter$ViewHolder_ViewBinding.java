/*
 * Connects an RvModuleCourseAdapter.ViewHolder to its course card layout: the constructor finds
 * each child of source by id, casts it to the field's widget type and stores it on target. A
 * missing id makes Utils.findRequiredViewAsType throw, naming the field in the message. unbind is
 * empty, so the holder keeps referencing its views afterwards.
 */
package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class RvModuleCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvModuleCourseAdapter$ViewHolder_ViewBinding(RvModuleCourseAdapter.ViewHolder target,
      View source) {
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.ivCourse, "field 'ivCourse'", ImageView.class);
    target.tvSerialized = Utils.findRequiredViewAsType(source, R.id.tvSerialized, "field 'tvSerialized'", TextView.class);
    target.tvHaveBuy = Utils.findRequiredViewAsType(source, R.id.tvHaveBuy, "field 'tvHaveBuy'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.tvHaveSee = Utils.findRequiredViewAsType(source, R.id.tvHaveSee, "field 'tvHaveSee'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tvNowPrice, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.llYpriceContainer = Utils.findRequiredViewAsType(source, R.id.llYpriceContainer, "field 'llYpriceContainer'", LinearLayout.class);
    // tvOldPriceLine is bound as a TextView; the adapter later sets its width from
    // llYpriceContainer.
    target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tvOldPriceLine, "field 'tvOldPriceLine'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
