/*
 * Fills a RecycleTasteCourseAdapter.ViewHolder's six view fields by looking each id up in the item
 * view and casting it to the field's declared type. The constructor does all the work, and unbind
 * leaves the fields set.
 */
package com.mirorix.ybsflz.adapter;

import com.mirorix.ybsflz.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RecycleTasteCourseAdapter$ViewHolder_ViewBinding implements Unbinder {

  public RecycleTasteCourseAdapter$ViewHolder_ViewBinding(final RecycleTasteCourseAdapter.ViewHolder holder, View view) {
    // findRequiredViewAsType throws if the id is missing from the inflated layout and names the
    // field in the message, so item_taste_course must contain every id used here.
    holder.ivCoursePic = Utils.findRequiredViewAsType(view, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    holder.tvNowPrice = Utils.findRequiredViewAsType(view, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
    holder.tvOldPrice = Utils.findRequiredViewAsType(view, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    holder.tvOldPriceLine = Utils.findRequiredViewAsType(view, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
    holder.flContainer = Utils.findRequiredViewAsType(view, R.id.fl_container, "field 'flContainer'", LinearLayout.class);
    holder.tvCourseTitle = Utils.findRequiredViewAsType(view, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
