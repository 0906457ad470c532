/*
 * Shows discounted course entries from HostDataBean.TemaisBean as item_taste_course rows in a
 * RecyclerView. onCreateViewHolder inflates a row, and the ViewHolder constructor binds its views
 * through ButterKnife. onBindViewHolder then fills in the picture, the title, the current price
 * and the old price from the entry at that position. The context and list it reads come from
 * BaseItemAdapter. Only the first row gets a left margin, which sets it off from the parent's
 * edge.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.HostDataBean;

import java.util.List;

import app.adapter.BaseItemAdapter;

import util.DensityUtils;
import util.SpanUtils;
import util.ImageLoader;

public class RecycleTasteCourseAdapter extends BaseItemAdapter<HostDataBean.TemaisBean,RecycleTasteCourseAdapter.ViewHolder> {


    public RecycleTasteCourseAdapter(Context context, List<HostDataBean.TemaisBean> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set the margin because holders are recycled: without the reset, a holder
        // first bound at position 0 would keep its 10dp margin at any later position. The cast
        // holds only if flContainer is the row's root view, whose params the RecyclerView
        // supplies.
        if (0 == position){
            ((RecyclerView.LayoutParams)holder.flContainer.getLayoutParams()).setMargins(DensityUtils.dp2px(context,10),0,0,0);
        }else{
            ((RecyclerView.LayoutParams)holder.flContainer.getLayoutParams()).setMargins(0,0,0,0);
        }
        HostDataBean.TemaisBean temaisBean = list.get(position);
        ImageLoader.getInstance().loadImage(temaisBean.getPic_url(),holder.ivCoursePic,135,91);
        holder.tvCourseTitle.setText(temaisBean.getTitle());
        // String concatenation accepts whatever type the getter returns, so a price of 99 shows as
        // ¥99.
        holder.tvNowPrice.setText("¥" +temaisBean.getPrice());
        holder.tvOldPrice.setText("¥" +temaisBean.getYprice());
        // The line view is sized to the measured width of the old price text plus 2, so it spans
        // that text. This must run after setText so that it measures the new price rather than the
        // recycled one.
        holder.tvOldPriceLine.setWidth(SpanUtils.measureWidth(holder.tvOldPrice)+2);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_taste_course, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_course_pic)
        public ImageView ivCoursePic;
        @BindView(R.id.tv_now_price)
        public TextView tvNowPrice;
        @BindView(R.id.tv_old_price)
        public TextView tvOldPrice;
        @BindView(R.id.tv_old_price_line)
        public TextView tvOldPriceLine;
        @BindView(R.id.fl_container)
        public LinearLayout flContainer;
        @BindView(R.id.tv_course_title)
        public TextView tvCourseTitle;

        public ViewHolder(View view) {
            super(view);
            // Runs the matching ViewBinding class, which assigns every @BindView field from this
            // row's view.
            ButterKnife.bind(this, view);
        }
    }
}
