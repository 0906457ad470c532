/*
 * Shows the user's courses as rows, each with a cover image, a title, exercise and video progress
 * bars with their counts, and the days left. onCreateViewHolder inflates rv_item_my_course, and
 * the holder binds its views and attaches one click listener. onBindViewHolder fills the row and
 * stores the course on the holder. A tap reads that stored course, logs an analytics event and
 * opens VideoDetailActivity for a result.
 */
package com.mirorix.ybsflz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.VideoDetailActivity;
import com.mirorix.ybsflz.bean.MyChapterBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.adapter.BaseItemAdapter;

public class RvMyCourseAdapter  extends BaseItemAdapter<MyChapterBean.CourseBean,RvMyCourseAdapter.ViewHolder> {
    public RvMyCourseAdapter(Context context, List<MyChapterBean.CourseBean> courseBeanList) {
        super(context);
        setData(courseBeanList);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MyChapterBean.CourseBean courseBean=dataList.get(position);
        imageLoader.loadImage(courseBean.getImg(),holder.ivCourse);
        // The video counts arrive as strings and are parsed here, so a null or non-numeric value
        // throws NumberFormatException. The serialized label shows while videos is below
        // total_videos: 8 of 12 shows it, and 12 of 12 hides it.
        if(Integer.parseInt(courseBean.getVideos())<Integer.parseInt(courseBean.getTotal_videos())){
            holder.tvSerialized.setVisibility(View.VISIBLE);
        }else{
            holder.tvSerialized.setVisibility(View.GONE);
        }
        holder.tvCourseTitle.setText(courseBean.getTitle());
        // The totals set each bar's maximum, and the completed counts, already ints, set the
        // progress. For example, 3 completed of 10 questions fills three tenths of the bar.
        holder.pbCourseExer.setMax(Integer.parseInt(courseBean.getTotal_questions()));
        holder.pbCourseExer.setProgress(courseBean.getComplete_questions());
        holder.pbCourseVideo.setMax(Integer.parseInt(courseBean.getTotal_videos()));
        holder.pbCourseVideo.setProgress(courseBean.getComplete_videos());
        holder.tvExerComplete.setText(courseBean.getComplete_questions()+"");
        holder.tvExerCount.setText(courseBean.getTotal_questions());
        holder.tvVideoComplete.setText(courseBean.getComplete_videos()+"");
        holder.tvVideoCount.setText(courseBean.getTotal_videos());
        // An expire day of 0 hides the days line with INVISIBLE, which keeps its space in the
        // layout. Any other value shows the number.
        if(courseBean.getExpire_day()==0){
            holder.llUsefulTime.setVisibility(View.INVISIBLE);
        }else{
            holder.llUsefulTime.setVisibility(View.VISIBLE);
            holder.tvUsefulTime.setText(String.valueOf(courseBean.getExpire_day()));
        }
        // This must run on every bind. The listener is attached once per holder and reads this
        // field at tap time, so a recycled row would otherwise open the course it showed before.
        holder.setCourse(courseBean);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.rv_item_my_course,parent,false);
        return new ViewHolder(view);
    }

    /**
     * The class is non-static so that the click listener can use the adapter's context.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_course)
        public ImageView ivCourse;
        @BindView(R.id.tv_serialized)
        public TextView tvSerialized;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;
        @BindView(R.id.pb_course_exer)
        public ProgressBar pbCourseExer;
        @BindView(R.id.tv_exer_complete)
        public TextView tvExerComplete;
        @BindView(R.id.tv_exer_count)
        public TextView tvExerCount;
        @BindView(R.id.pb_course_video)
        public ProgressBar pbCourseVideo;
        @BindView(R.id.tv_video_complete)
        public TextView tvVideoComplete;
        @BindView(R.id.tv_video_count)
        public TextView tvVideoCount;
        @BindView(R.id.tv_usefultime)
        public TextView tvUsefulTime;
        @BindView(R.id.ll_usefultime)
        public LinearLayout llUsefulTime;
        public MyChapterBean.CourseBean course;
        public ViewHolder( View itemView) {
            super(itemView);
           // Views are bound before the listener is attached, and course stays null until the
           // first setCourse.
           ButterKnife.bind(ViewHolder.this,itemView);
            setupClickListener();
        }
        // 点击监听器
        public final void setupClickListener(){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context,"mycourse_item_mid");
                    // Passes the course's cid, sid and mid as cid, subject_id and module_id. The
                    // context is cast to Activity, so the adapter must be built with an Activity
                    // or the tap throws ClassCastException. Request code 5007 comes back to that
                    // Activity's onActivityResult.
                    Intent intent = new Intent(context,VideoDetailActivity.class);
                    intent.putExtra("cid", course.getCid());
                    intent.putExtra("subject_id", course.getSid());
                    intent.putExtra("module_id", course.getMid());
                    ((Activity)context).startActivityForResult(intent, 5007);
                }
            });

        }

        public final void setCourse(MyChapterBean.CourseBean course) {
            this.course = course;
        }
    }
}
