/*
 * Lists FindMoreAppBean.ListEntity apps as rows with an icon, title, description and study count,
 * and opens an app's link when its row is tapped. Each holder attaches one click listener when it
 * is created. Each bind stores the row's entity in the holder, and the listener reads that field
 * at click time, so a recycled row acts on the entity it currently shows. The non-static holder
 * uses the adapter's context for both analytics and startActivity.
 */
package com.mirorix.ybsflz.adapter;

import com.mirorix.ybsflz.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.bean.FindMoreAppBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import app.adapter.BaseItemAdapter;

public class RvFindMoreAdapter extends BaseItemAdapter<FindMoreAppBean.ListEntity, RvFindMoreAdapter.ViewHolder> {


    public RvFindMoreAdapter(Context context, List<FindMoreAppBean.ListEntity> items) {
        // The base constructor gets only the context; the list arrives through setData afterwards.
        super(context);
        setData(items);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FindMoreAppBean.ListEntity entity = items.get(position);
        imageLoader.loadImage(entity.getImg(),holder.ivIcon);
        holder.tvContent.setText(entity.getDesc());
        // Concatenation yields a String, e.g. 120 gives "120次学习", so setText gets text rather than
        // a bare number.
        holder.tvDownloadNum.setText(entity.getOn_line()+"次学习");
        holder.tvTitle.setText(entity.getTitle());
        // Needed on every bind because the listener set in the constructor reads holder.entity.
        holder.bindEntity(holder,entity);
    }

    @Override
    public RvFindMoreAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.rv_item_find_more, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_icon)
        public ImageView ivIcon;
        @BindView(R.id.item_title)
        public TextView tvTitle;
        @BindView(R.id.item_content)
        public TextView tvContent;
        @BindView(R.id.item_download_num)
        public TextView tvDownloadNum;
        public FindMoreAppBean.ListEntity entity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs once per holder, so rebinding adds no listeners; entity stays null until the
            // first bind.
            bindClickListener();
        }

        public void bindEntity(ViewHolder holder, FindMoreAppBean.ListEntity item) {
            holder.setEntity(item);
        }

        public final void setEntity(FindMoreAppBean.ListEntity entity) {
            this.entity = entity;
        }

        // Reports the click to analytics and opens the app's link in a viewer.
        public final void bindClickListener(){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The analytics event find_app_detail carries the tapped app's title under
                    // appName.
                    map.put("appName", entity.getTitle());
                    MobclickAgent.onEvent(context, "find_app_detail", map);
                    Intent intent = new Intent();
                    // This is the same action string that Intent.ACTION_VIEW holds, so the system
                    // picks a handler for the parsed link.
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(entity.getLinkurl()));
                    context.startActivity(intent);
                }
            });
        }
    }
}
