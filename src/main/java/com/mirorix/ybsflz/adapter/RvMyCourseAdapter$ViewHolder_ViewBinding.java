/*
 * Wires each view field of a RvMyCourseAdapter.ViewHolder to the child of the course row that has
 * the matching id. ButterKnife.bind is called from the holder's constructor. It finds this class
 * by the holder's class name plus _ViewBinding and runs this constructor once for each inflated
 * row.
 */
package com.mirorix.ybsflz.adapter;

import com.mirorix.ybsflz.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class RvMyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException with the quoted field name if the row lacks that id
     * or holds a view of another type. The rv_item_my_course layout must therefore contain all
     * eleven ids with these widget types.
     */
    public RvMyCourseAdapter$ViewHolder_ViewBinding(RvMyCourseAdapter.ViewHolder holder, View view) {
        holder.ivCourse = Utils.findRequiredViewAsType(view, R.id.iv_course, "field 'ivCourse'", ImageView.class);
        holder.tvSerialized = Utils.findRequiredViewAsType(view, R.id.tv_serialized, "field 'tvSerialized'", TextView.class);
        holder.tvCourseTitle = Utils.findRequiredViewAsType(view, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        holder.pbCourseExer = Utils.findRequiredViewAsType(view, R.id.pb_course_exer, "field 'pbCourseExer'", ProgressBar.class);
        holder.tvExerComplete = Utils.findRequiredViewAsType(view, R.id.tv_exer_complete, "field 'tvExerComplete'", TextView.class);
        holder.tvExerCount = Utils.findRequiredViewAsType(view, R.id.tv_exer_count, "field 'tvExerCount'", TextView.class);
        holder.pbCourseVideo = Utils.findRequiredViewAsType(view, R.id.pb_course_video, "field 'pbCourseVideo'", ProgressBar.class);
        holder.tvVideoComplete = Utils.findRequiredViewAsType(view, R.id.tv_video_complete, "field 'tvVideoComplete'", TextView.class);
        holder.tvVideoCount = Utils.findRequiredViewAsType(view, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
        holder.tvUsefulTime = Utils.findRequiredViewAsType(view, R.id.tv_usefultime, "field 'tvUsefulTime'", TextView.class);
        holder.llUsefulTime = Utils.findRequiredViewAsType(view, R.id.ll_usefultime, "field 'llUsefulTime'", LinearLayout.class);
    }

    public void unbind() {
    }
}
