/*
 * Supplies a grid with course cards from a package, each showing picture, title, video count and
 * exercise count. getView inflates a row only when no recycled view is given, and keeps a
 * ViewHolder in the row's tag. Every call rebinds all four views from the course at that position.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.PackageDetailBean;

import java.util.List;

import util.ImageLoader;

public class CourseGridviewAdapter extends BaseAdapter {

    private Context context;
    private List<PackageDetailBean.CoursesBean> courses; //课程列表

    public CourseGridviewAdapter(Context context, List<PackageDetailBean.CoursesBean> courses){
        this.courses = courses;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so getView and getItem are never asked for a position.
        return courses != null ? courses.size():0;
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            // The row is inflated with a null parent, so the layout params of the item's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_gridview,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PackageDetailBean.CoursesBean coursesBean = courses.get(position);

        ImageLoader.getInstance().loadImage(coursesBean.getImg(),viewHolder.ivCoursePic);

        // %s takes the value as it is, so 12 videos gives "视频 : 12集".
        viewHolder.tvVideoNum.setText(String.format("视频 : %s集",coursesBean.getVideos()));
        viewHolder.tvExerciseNum.setText(String.format("习题 : %s题",coursesBean.getQ_num()));
        viewHolder.tvCourseDesc.setText(coursesBean.getTitle());

        return convertView;
    }

    public class ViewHolder{
        @BindView(R.id.iv_course_pic)
        ImageView ivCoursePic;
        @BindView(R.id.tv_course_desc)
        TextView tvCourseDesc;
        @BindView(R.id.tv_video_num)
        TextView tvVideoNum;
        @BindView(R.id.tv_exercise_num)
        TextView tvExerciseNum;

        public ViewHolder(View itemView) {
            // Binds the holder's fields once per inflated row. Recycled rows reuse the holder read
            // from the tag.
            ButterKnife.bind(this,itemView);
        }
    }
}
