package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import binding.ViewFinder;

/**
 * Fills the holder fields from item_rv_module_course. Every id below must exist in that layout.
 * The quoted text names the field that each lookup fills.
 */
public class RvModuleCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvModuleCourseAdapter$ViewHolder_ViewBinding(RvModuleCourseAdapter.ViewHolder target,
      View source) {
    target.ivCourse = ViewFinder.findRequiredViewAsType(source, R.id.ivCourse, "field 'ivCourse'", ImageView.class);
    target.tvSerialized = ViewFinder.findRequiredViewAsType(source, R.id.tvSerialized, "field 'tvSerialized'", TextView.class);
    target.tvHaveBuy = ViewFinder.findRequiredViewAsType(source, R.id.tvHaveBuy, "field 'tvHaveBuy'", TextView.class);
    target.tvCourseTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.tvHaveSee = ViewFinder.findRequiredViewAsType(source, R.id.tvHaveSee, "field 'tvHaveSee'", TextView.class);
    target.tvNowPrice = ViewFinder.findRequiredViewAsType(source, R.id.tvNowPrice, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = ViewFinder.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.llYpriceContainer = ViewFinder.findRequiredViewAsType(source, R.id.llYpriceContainer, "field 'llYpriceContainer'", LinearLayout.class);
    target.tvOldPriceLine = ViewFinder.findRequiredViewAsType(source, R.id.tvOldPriceLine, "field 'tvOldPriceLine'", TextView.class);
  }
}
