/*
 * Fills the four view fields of a CourseGridviewAdapter.ViewHolder from an inflated grid item,
 * looking each one up by id and casting it to the field's type. If a view is missing or has the
 * wrong type, the exception names the quoted field.
 */
package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class CourseGridviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CourseGridviewAdapter$ViewHolder_ViewBinding(CourseGridviewAdapter.ViewHolder target, View source) {
    target.ivCoursePic = Utils.findRequiredViewAsType(source, R.id.iv_course_pic, "field 'ivCoursePic'", ImageView.class);
    target.tvCourseDesc = Utils.findRequiredViewAsType(source, R.id.tv_course_desc, "field 'tvCourseDesc'", TextView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'tvExerciseNum'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
