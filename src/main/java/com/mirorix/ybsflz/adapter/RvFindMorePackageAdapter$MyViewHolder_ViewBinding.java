/*
 * Fills the fifteen public view fields of RvFindMorePackageAdapter.MyViewHolder from an inflated
 * rv_item_find_more_package row. ButterKnife.bind in the holder's constructor locates this class
 * by the holder's binary name plus _ViewBinding and calls this constructor with the holder and its
 * item view. Each R.id here must match the holder's @BindView annotation for the same field.
 */
package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class RvFindMorePackageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public RvFindMorePackageAdapter$MyViewHolder_ViewBinding(
      RvFindMorePackageAdapter.MyViewHolder target, View source) {
    // findRequiredViewAsType throws when the id is missing from the row or the view is not of the
    // given class, and it names the quoted field in the message. A layout change therefore fails
    // when the holder is created rather than at bind time.
    target.ivPackagePic = Utils.findRequiredViewAsType(source, R.id.iv_package_pic, "field 'ivPackagePic'", ImageView.class);
    target.tvPackageBuyerNum = Utils.findRequiredViewAsType(source, R.id.tv_package_buyer_num, "field 'tvPackageBuyerNum'", TextView.class);
    target.llPackageBuyerNum = Utils.findRequiredViewAsType(source, R.id.ll_package_buyer_num, "field 'llPackageBuyerNum'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
    target.tvFavorableSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_favorable_super_coin_price, "field 'tvFavorableSuperCoinPrice'", TextView.class);
    target.tvSuperCoinPrice = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price, "field 'tvSuperCoinPrice'", TextView.class);
    // Each lookup is independent of the others, so the order of these assignments does not matter.
    target.tvSuperCoinPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_super_coin_price_line, "field 'tvSuperCoinPriceLine'", TextView.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_expire_time, "field 'tvExpireTime'", TextView.class);
    target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
  }

  /**
   * After unbind the holder still references every view assigned above.
   */
  @Override
  public void unbind() {
    // Nothing is released here.
  }
}
