/*
 * Top-level holder type for a course row; RvHotCourseAdapter$ViewHolder_ViewBinding assigns its
 * ten public fields, each matching its @BindView id.
 */
package com.mirorix.ybsflz.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mirorix.ybsflz.R;

public class RvHotCourseAdapter$ViewHolder extends RecyclerView.ViewHolder{
  @BindView(R.id.iv_course)
  public ImageView ivCourse;
  @BindView(R.id.tv_serialized)
  public TextView tvSerialized;
  @BindView(R.id.tv_have_buy)
  public TextView tvHaveBuy;
  @BindView(R.id.tv_course_title)
  public TextView tvCourseTitle;
  @BindView(R.id.tv_have_see)
  public TextView tvHaveSee;
  @BindView(R.id.ll_price_container)
  public LinearLayout llPriceContainer;
  @BindView(R.id.tv_now_price)
  public TextView tvNowPrice;
  @BindView(R.id.tv_old_price)
  public TextView tvOldPrice;
  /**
   * The id is spelled ll_ypirce_container, unlike the field name, and must stay identical in the
   * binding class.
   */
  @BindView(R.id.ll_ypirce_container)
  public LinearLayout llYpriceContainer;
  @BindView(R.id.tv_old_price_line)
  public TextView tvOldPriceLine;

  /**
   * Supplies no item view to RecyclerView.ViewHolder; protected, so only same-package code and
   * subclasses can call it.
   */
  protected RvHotCourseAdapter$ViewHolder() {
    super(null);
  }
}
