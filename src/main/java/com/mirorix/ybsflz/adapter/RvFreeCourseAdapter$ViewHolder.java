package com.mirorix.ybsflz.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mirorix.ybsflz.R;

/**
 * Holds the four views of a free course row: the image, the title, and the bought and seen labels.
 */
public class RvFreeCourseAdapter$ViewHolder extends RecyclerView.ViewHolder{
  @BindView(R.id.iv_course)
  public ImageView ivCourse;
  @BindView(R.id.tv_have_buy)
  public TextView tvHaveBuy;
  @BindView(R.id.tv_course_title)
  public TextView tvCourseTitle;
  @BindView(R.id.tv_have_see)
  public TextView tvHaveSee;

  protected RvFreeCourseAdapter$ViewHolder() {
    super(null);
  }
}
