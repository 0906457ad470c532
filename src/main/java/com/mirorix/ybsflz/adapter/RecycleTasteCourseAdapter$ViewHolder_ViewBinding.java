package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RecycleTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {

  /**
   * Fills each holder field from the inflated item view by id, cast to the given type. The quoted
   * string names the field.
   */
  public RecycleTasteCourseAdapter$ViewHolder_ViewBinding(final RecycleTasteCourseAdapter.ViewHolder holder, View view) {
    holder.ivCoursePic = Utils.findRequiredViewAsType(view, 2131296677, "field 'ivCoursePic'", ImageView.class);
    holder.tvNowPrice = Utils.findRequiredViewAsType(view, 2131297387, "field 'tvNowPrice'", TextView.class);
    holder.tvOldPrice = Utils.findRequiredViewAsType(view, 2131297393, "field 'tvOldPrice'", TextView.class);
    holder.tvOldPriceLine = Utils.findRequiredViewAsType(view, 2131297394, "field 'tvOldPriceLine'", TextView.class);
    holder.flContainer = Utils.findRequiredViewAsType(view, 2131296536, "field 'flContainer'", LinearLayout.class);
    holder.tvCourseTitle = Utils.findRequiredViewAsType(view, 2131297270, "field 'tvCourseTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
