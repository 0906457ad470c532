/*
 * Shows a list of chapters as course cards and opens a chapter's video screen when a card is
 * tapped. The constructor hands the list to the inherited setItems. onCreateViewHolder inflates
 * item_rv_module_course into a ViewHolder, which binds its views and installs one click listener.
 * onBindViewHolder fills the card from items and stores the chapter on the holder through
 * setChapter. The listener reads that stored chapter when clicked, so it opens whichever chapter
 * was last bound to the recycled holder.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.VideoDetailActivity;
import com.mirorix.ybsflz.bean.SubjectData;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import app.adapter.BaseItemAdapter;

import util.SpanUtils;

public class RvModuleCourseAdapter extends BaseItemAdapter<SubjectData.ModulesBean.ChaptersBean, RvModuleCourseAdapter.ViewHolder> {

    public RvModuleCourseAdapter(Context context, List<SubjectData.ModulesBean.ChaptersBean> chaptersBeanList) {
        super(context);
        setItems(chaptersBeanList);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubjectData.ModulesBean.ChaptersBean chapter = items.get(position);
        imageLoader.loadImage(chapter.getPic_url(), holder.ivCourse);
        // Both counts must be numeric strings, or Integer.parseInt throws NumberFormatException.
        // With 8 of 12 videos released the serialized label shows; at 12 of 12 it is hidden.
        int videosCount = Integer.parseInt(chapter.getVideos());
        int totalCount = Integer.parseInt(chapter.getTotal_videos());
        if (videosCount < totalCount) {
            holder.tvSerialized.setVisibility(View.VISIBLE);
        } else {
            holder.tvSerialized.setVisibility(View.GONE);
        }
        holder.tvCourseTitle.setText(chapter.getTitle());
        // The bought label shows only when getHave_buy() is exactly 1.
        holder.tvHaveBuy.setVisibility(chapter.getHave_buy() == 1 ?
                View.VISIBLE : View.GONE);
        holder.tvHaveSee.setText(String.valueOf(chapter.getBuyers()));
        holder.tvNowPrice.setText("¥" + chapter.getPrice());
        holder.tvOldPrice.setText(chapter.getYprice());
        // The old-price line gets the width SpanUtils.measureWidth reports for the old-price
        // container plus 2, in pixels since setWidth takes pixels.
        holder.tvOldPriceLine.setWidth(SpanUtils.measureWidth(holder.llYpriceContainer) + 2);
        // Must run on every bind so the click listener uses this row's chapter rather than one
        // left from a recycled row.
        holder.setChapter(chapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_module_course, parent, false);
        return new ViewHolder(rootView);
    }


    /**
     * Inner (non-static) so the click handler can use the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivCourse)
        public ImageView ivCourse;
        @BindView(R.id.tvSerialized)
        public TextView tvSerialized;
        @BindView(R.id.tvCourseTitle)
        public TextView tvCourseTitle;
        @BindView(R.id.tvHaveBuy)
        public TextView tvHaveBuy;
        @BindView(R.id.tvHaveSee)
        public TextView tvHaveSee;
        @BindView(R.id.tvNowPrice)
        public TextView tvNowPrice;
        @BindView(R.id.tvOldPrice)
        public TextView tvOldPrice;
        @BindView(R.id.llYpriceContainer)
        public LinearLayout llYpriceContainer;
        @BindView(R.id.tvOldPriceLine)
        public TextView tvOldPriceLine;
        public SubjectData.ModulesBean.ChaptersBean chapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initItemClick();
        }

        public final void initItemClick() {
            // Set once per holder; it records an analytics event, then starts VideoDetailActivity
            // for result 5007 with the chapter id and subject id. chapter is null until the first
            // bind, and mContext must be an Activity for the cast.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "mycourse_item_mid");
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    intent.putExtra("cid", chapter.getId());
                    intent.putExtra("subject_id", chapter.getSid());
                    ((Activity) mContext).startActivityForResult(intent, 5007);
                }
            });
        }

        public final void setChapter(SubjectData.ModulesBean.ChaptersBean chapter) {
            this.chapter = chapter;
        }
    }
}
