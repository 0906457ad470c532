package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import binding.ViewFinder;

public class RvHotCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RvHotCourseAdapter$ViewHolder_ViewBinding(RvHotCourseAdapter$ViewHolder target,
      View source) {
    target.ivCourse = ViewFinder.findRequiredView(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvSerialized = ViewFinder.findRequiredView(source, R.id.tv_serialized, "field 'tvSerialized'", TextView.class);
    target.tvHaveBuy = ViewFinder.findRequiredView(source, R.id.tv_have_buy, "field 'tvHaveBuy'", TextView.class);
    target.tvCourseTitle = ViewFinder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvHaveSee = ViewFinder.findRequiredView(source, R.id.tv_have_see, "field 'tvHaveSee'", TextView.class);
    target.llPriceContainer = ViewFinder.findRequiredView(source, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
    target.tvNowPrice = ViewFinder.findRequiredView(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    target.tvOldPrice = ViewFinder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    // The resource id is spelled ll_ypirce_container, unlike the field name. It has to stay as
    // written to match the layout and the annotation.
    target.llYpriceContainer = ViewFinder.findRequiredView(source, R.id.ll_ypirce_container, "field 'llYpriceContainer'", LinearLayout.class);
    target.tvOldPriceLine = ViewFinder.findRequiredView(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing is released here.
  }
}
