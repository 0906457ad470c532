package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.ViewFinder;

public class RecycleTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Fills each holder field from the inflated item view by id, cast to the given type. The quoted
   * string names the field.
   */
  public RecycleTasteCourseAdapter$ViewHolder_ViewBinding(final RecycleTasteCourseAdapter.ViewHolder holder, View view) {
    holder.ivCoursePic = ViewFinder.findRequiredViewAsType(view, 2131296677, "field 'ivCoursePic'", ImageView.class);
    holder.tvNowPrice = ViewFinder.findRequiredViewAsType(view, 2131297387, "field 'tvNowPrice'", TextView.class);
    holder.tvOldPrice = ViewFinder.findRequiredViewAsType(view, 2131297393, "field 'tvOldPrice'", TextView.class);
    holder.tvOldPriceLine = ViewFinder.findRequiredViewAsType(view, 2131297394, "field 'tvOldPriceLine'", TextView.class);
    holder.flContainer = ViewFinder.findRequiredViewAsType(view, 2131296536, "field 'flContainer'", LinearLayout.class);
    holder.tvCourseTitle = ViewFinder.findRequiredViewAsType(view, 2131297270, "field 'tvCourseTitle'", TextView.class);
  }

}
