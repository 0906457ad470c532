package com.mirorix.ybsflz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills each view field of a course row holder from the inflated row. Every lookup expects that
 * view to exist with the stated type, and the quoted text names the field it fills.
 */
public class RvMyCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public RvMyCourseAdapter$ViewHolder_ViewBinding(RvMyCourseAdapter.ViewHolder holder, View view) {
        holder.ivCourse = Utils.findRequiredViewAsType(view, 2131296676, "field 'ivCourse'", ImageView.class);
        holder.tvSerialized = Utils.findRequiredViewAsType(view, 2131297444, "field 'tvSerialized'", TextView.class);
        holder.tvCourseTitle = Utils.findRequiredViewAsType(view, 2131297270, "field 'tvCourseTitle'", TextView.class);
        holder.pbCourseExer = Utils.findRequiredViewAsType(view, 2131296964, "field 'pbCourseExer'", ProgressBar.class);
        holder.tvExerComplete = Utils.findRequiredViewAsType(view, 2131297307, "field 'tvExerComplete'", TextView.class);
        holder.tvExerCount = Utils.findRequiredViewAsType(view, 2131297308, "field 'tvExerCount'", TextView.class);
        holder.pbCourseVideo = Utils.findRequiredViewAsType(view, 2131296965, "field 'pbCourseVideo'", ProgressBar.class);
        holder.tvVideoComplete = Utils.findRequiredViewAsType(view, 2131297528, "field 'tvVideoComplete'", TextView.class);
        holder.tvVideoCount = Utils.findRequiredViewAsType(view, 2131297529, "field 'tvVideoCount'", TextView.class);
        holder.tvUsefulTime = Utils.findRequiredViewAsType(view, 2131297516, "field 'tvUsefulTime'", TextView.class);
        holder.llUsefulTime = Utils.findRequiredViewAsType(view, 2131296900, "field 'llUsefulTime'", LinearLayout.class);
    }

    /**
     * Nothing is released here, so the fields keep pointing at the row's views.
     */
    public void unbind() {
    }
}
