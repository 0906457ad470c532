/*
 * Binds the home tab's free-video beans to RecyclerView cards, loading each image through the base
 * class's imageLoader and setting the title. ViewHolder gets its four views by ButterKnife, whose
 * binding class reads the same R.id values as the field annotations.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.HostDataBean;

import java.util.List;

import app.adapter.BaseItemAdapter;

/** The home tab's free-course strip: a card (image, title) per free video; HostFragment handles taps. */
public class RecycleFreeCourseAdapter extends BaseItemAdapter<HostDataBean.FreesBean, RecycleFreeCourseAdapter.ViewHolder> {

    /**
     * BaseItemAdapter takes the context and list, and this class reads list, context and
     * imageLoader from it.
     */
    public RecycleFreeCourseAdapter(Context context, List<HostDataBean.FreesBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the image and title are bound; tvHaveBuy and tvHaveSee keep whatever the layout
        // gives them.
        HostDataBean.FreesBean free = list.get(position);
        imageLoader.loadImage(free.getImg(), holder.ivCourse);
        holder.tvCourseTitle.setText(free.getTitle());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_free_course, parent, false));
    }

    /**
     * Holds the four views of a free course row: the image, the title, and the bought and seen labels.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These ids must match the ones in RecycleFreeCourseAdapter$ViewHolder_ViewBinding, which
         * assigns the fields.
         */
        @BindView(R.id.iv_course)
        public ImageView ivCourse;
        @BindView(R.id.tv_have_buy)
        public TextView tvHaveBuy;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;
        @BindView(R.id.tv_have_see)
        public TextView tvHaveSee;

        public ViewHolder(View view) {
            super(view);
            // Without this call the four fields stay null and the first bind throws.
            ButterKnife.bind(this, view);
        }
    }
}
