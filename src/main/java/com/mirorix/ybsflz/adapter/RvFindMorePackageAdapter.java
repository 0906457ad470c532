/*
 * Shows PackageBean entries as cards that open PackageDetailActivity for the tapped package. Each
 * card has a cover image, course, video and question counts, an expiry date, two prices with a
 * line view sized to the second, and a buyer count. Rows are inflated from
 * rv_item_find_more_package and filled by position from the base adapter's items list. Unlike
 * RvFindMoreAdapter, the click listener is created on every bind and captures that row's bean
 * directly.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.PackageDetailActivity;
import com.mirorix.ybsflz.bean.PackageBean;

import java.util.List;

import app.adapter.BaseItemAdapter;

import util.DensityUtils;
import util.ScreenUtils;
import util.SpanUtils;

public class RvFindMorePackageAdapter extends BaseItemAdapter<PackageBean, RvFindMorePackageAdapter.MyViewHolder> {

    public RvFindMorePackageAdapter(Context context, List<PackageBean> items) {
        // Items go straight to the base constructor here, not through setData.
        super(context, items);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.rv_item_find_more_package, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PackageBean packageBean = items.get(position);
        // The image is requested at the screen width minus 51 dp in pixels; e.g. on a 1080 px
        // screen where 51 dp converts to 153 px, the width is 927 px.
        imageLoader.loadImageWithWidth(packageBean.getImg2(), holder.ivPackagePic, ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 51.0F));
        // Concatenation with the unit suffix produces a String, e.g. 12 gives "12个", so setText
        // receives text and never an int resource id.
        holder.tvCourseNum.setText(packageBean.getCourse_num() + "个");
        holder.tvVideoNum.setText(packageBean.getVideo_num() + "集");
        holder.tvExerciseNum.setText(packageBean.getQuestion_num() + "题");
        holder.tvExpireTime.setText(packageBean.getExpiry_date());
        holder.tvFavorableSuperCoinPrice.setText(packageBean.getPrice());
        holder.tvSuperCoinPrice.setText(packageBean.getYprice()+"");
        // The line view is sized to SpanUtils.measureWidth of the price view plus 2 pixels, e.g.
        // 60 becomes 62. This runs after the price text is set for this row.
        holder.tvSuperCoinPriceLine.setWidth(SpanUtils.measureWidth(holder.tvSuperCoinPrice) + 2);
        // The buyer count fills the %s slot, e.g. 35 gives "35人已购买".
        holder.tvPackageBuyerNum.setText(String.format("%s人已购买", packageBean.getBuyer_num()));
        holder.tvTitle.setText(packageBean.getTitle());
        // A new listener replaces the previous one on each bind, and the final packageBean pins
        // this position's bean for the click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, PackageDetailActivity.class);
                // PackageDetailActivity receives the package id under the key "sid".
                intent.putExtra("sid", packageBean.getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Non-static inner holder whose public fields are assigned by
     * RvFindMorePackageAdapter$MyViewHolder_ViewBinding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_package_pic)
        public ImageView ivPackagePic;
        @BindView(R.id.tv_package_buyer_num)
        public TextView tvPackageBuyerNum;
        @BindView(R.id.ll_package_buyer_num)
        public LinearLayout llPackageBuyerNum;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_course)
        public TextView tvCourse;
        @BindView(R.id.tv_course_num)
        public TextView tvCourseNum;
        @BindView(R.id.tv_video)
        public TextView tvVideo;
        @BindView(R.id.tv_video_num)
        public TextView tvVideoNum;
        @BindView(R.id.tv_exercise)
        public TextView tvExercise;
        @BindView(R.id.tv_exercise_num)
        public TextView tvExerciseNum;
        @BindView(R.id.tv_favorable_super_coin_price)
        public TextView tvFavorableSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price)
        public TextView tvSuperCoinPrice;
        @BindView(R.id.tv_super_coin_price_line)
        public TextView tvSuperCoinPriceLine;
        @BindView(R.id.tv_expire_time)
        public TextView tvExpireTime;
        @BindView(R.id.ll_package)
        public LinearLayout llPackage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
