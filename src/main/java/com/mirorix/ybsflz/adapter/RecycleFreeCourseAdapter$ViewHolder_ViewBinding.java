package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

/**
 * Assigns the four RecycleFreeCourseAdapter.ViewHolder fields from the row, using the same R.id values
 * as the field annotations. Changing an id in one place needs the same change in the other.
 */
public class RecycleFreeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RecycleFreeCourseAdapter$ViewHolder_ViewBinding(
      RecycleFreeCourseAdapter.ViewHolder target, View source) {
    target.ivCourse = Utils.findRequiredViewAsType(source, R.id.iv_course, "field 'ivCourse'", ImageView.class);
    target.tvHaveBuy = Utils.findRequiredViewAsType(source, R.id.tv_have_buy, "field 'tvHaveBuy'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvHaveSee = Utils.findRequiredViewAsType(source, R.id.tv_have_see, "field 'tvHaveSee'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nothing is released here.
  }
}
