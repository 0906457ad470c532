/*
 * Lists the replies in a discussion, each row showing avatar, nick, time and level. A row whose
 * isdel is "0" also shows content, a highlighted "回复 nick：" prefix when it answers someone, a like
 * count and a like button. Any other row shows struck-through content in a full-width box and
 * hides the info area. Reply clicks and likes need purchased to be set true. Reply clicks go to
 * OnReplyClickListener with the row position. A successful like updates the bean and the row in
 * place. Rows are recycled, so each branch of getView resets the properties the other branch
 * changes.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.DiscussReplyBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.net.RetrofitClient;
import com.mirorix.ybsflz.view.IconTextView;

import java.util.List;

import retrofit2.Call;

import util.DateUtils;
import util.DensityUtils;
import util.ImageLoader;
import util.SpanUtils;

public class DiscussDetailListAdapter extends BaseAdapter{

    private Context context;
    private List<DiscussReplyBean.DataBean> replies; //评论详情
    /**
     * Stays false until setPurchased is called, so reply clicks do nothing and a like tap shows
     * the not-purchased toast.
     */
    private boolean purchased; //是否购买此课程
    private OnReplyClickListener replyClickListener;

    public DiscussDetailListAdapter(Context context, List<DiscussReplyBean.DataBean> replies){
        this.context = context;
        this.replies = replies;
    }

    @Override
    public int getCount() {
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discuss_detail,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DiscussReplyBean.DataBean dataBean = replies.get(position);

        ImageLoader.getInstance().loadImage(dataBean.getAvatar(),viewHolder.ivAvatar);

        viewHolder.tvUserName.setText(dataBean.getNick());
        // create_time is parsed as a long, so a non-numeric value throws NumberFormatException
        // while binding.
        viewHolder.tvDiscussTime.setText(DateUtils.formatTime(Long.parseLong(dataBean.getCreate_time())));
        // For example, level id 3 with name "学霸" gives "等级3： 学霸".
        viewHolder.tvLevel.setText(String.format("等级%s： %s",dataBean.getLevel().getId(),dataBean.getLevel().getName()));

        // Only the last row hides its divider. Every other row sets it visible again, because the
        // view may have been the last row before.
        if(position == replies.size() - 1){
            viewHolder.viewDividerLine.setVisibility(View.GONE);
        }else {
            viewHolder.viewDividerLine.setVisibility(View.VISIBLE);
        }

        //正常评论
        if(dataBean.getIsdel().equals("0")){
            // Undoes what the deleted branch sets: wrap-content width, no background, zero padding
            // and no strike-through. The strike-through is cleared by masking it out of the paint
            // flags.
            viewHolder.llInfoContainer.setVisibility(View.VISIBLE);
            viewHolder.llContainer.setEnabled(true);
            viewHolder.tvContent.setEnabled(true);

            viewHolder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.tvContent.setBackgroundResource(0);
            viewHolder.tvContent.setPadding(0,0,0,0);
            viewHolder.tvContent.setPaintFlags(viewHolder.tvContent.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            //如果没有人回复，则直接显示评论
            if(dataBean.getTo_info() == null){
                // With no reply target, the HTML content is set with no span and a -1 range.
                SpanUtils.setSpan(viewHolder.tvContent,
                        SpanUtils.fromHtml(dataBean.getContent()),
                        null,
                        -1,
                        -1);
            }else {
                //有人回复，则显示回复内容
                String startWord = "回复 " + dataBean.getTo_info().getNick() + "：";
                // The range handed to SpanUtils runs from 2 to the prefix length. For nick "Amy"
                // the prefix is "回复 Amy：", giving 2 to 7, starting at the space after 回复.
                ForegroundColorSpan nickSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_highlight));
                SpanUtils.setSpan(viewHolder.tvContent,
                        SpanUtils.fromHtml(startWord+dataBean.getContent()),
                        nickSpan,
                        2,
                        startWord.length());
            }

            // A null like count shows as "0". LikeCallback treats null the same way when adding
            // one.
            if(dataBean.getLike() == null) {
                viewHolder.tvCommentLikeNum.setText("0");
            } else {
                viewHolder.tvCommentLikeNum.setText(dataBean.getLike());
            }

            // The selected state mirrors is_like. LikeClickListener reads it to refuse a second
            // like.
            if(dataBean.getIs_like().equals("1")){
                viewHolder.itvLike.setSelected(true);
            }else {
                viewHolder.itvLike.setSelected(false);
            }

            // Both listeners read replyClickListener and purchased when clicked, not when bound.
            // The position passed is the one this row was bound with.
            viewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(replyClickListener != null && purchased){
                        replyClickListener.onReplyClick(position);
                    }
                }
            });
            viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(replyClickListener != null && purchased){
                        replyClickListener.onReplyClick(position);
                    }
                }
            });

            // A new listener is attached on every bind, tied to this holder and this bean, and it
            // replaces the previous one.
            viewHolder.itvLike.setOnClickListener(new LikeClickListener(viewHolder,dataBean));

        }else {
            viewHolder.llInfoContainer.setVisibility(View.GONE);
            // Disabled views do not handle clicks, so the reply listeners left from an earlier
            // normal bind stay inert on a deleted row.
            viewHolder.llContainer.setEnabled(false);
            viewHolder.tvContent.setEnabled(false);
            viewHolder.tvContent.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            viewHolder.tvContent.setBackgroundResource(R.drawable.bg_deleted_comment);
            // 15dp left and 10dp top and bottom are converted to pixels for the current screen
            // density.
            viewHolder.tvContent.setPadding(
                    DensityUtils.dp2px(context,15),
                    DensityUtils.dp2px(context,10),
                    0,
                    DensityUtils.dp2px(context,10));

            // Set as plain text, which replaces any span or HTML left from a normal row.
            viewHolder.tvContent.setText(dataBean.getContent());
            viewHolder.tvContent.setPaintFlags(viewHolder.tvContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return convertView;
    }

    /**
     * Read at click time, so a change applies to rows already on screen without rebinding.
     */
    public void setPurchased(boolean purchased){
        this.purchased = purchased;
    }

    public void setOnReplyClickListener(OnReplyClickListener listener){
        replyClickListener = listener;
    }

    public interface OnReplyClickListener{
        void onReplyClick(int position);
    }

    public static class ViewHolder{
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_level)
        TextView tvLevel;
        @BindView(R.id.tv_discuss_time)
        TextView tvDiscussTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.ll_info_container)
        LinearLayout llInfoContainer;
        @BindView(R.id.itv_like)
        IconTextView itvLike;
        @BindView(R.id.tv_comment_like_num)
        TextView tvCommentLikeNum;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.view_divider_line)
        View viewDividerLine;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the holder and bean from the bind that created it, and the callback updates both.
     */
    private class LikeClickListener implements View.OnClickListener {

        private final ViewHolder holder;
        private final DiscussReplyBean.DataBean bean;

        LikeClickListener(ViewHolder holder,DiscussReplyBean.DataBean dataBean){
            this.holder = holder;
            this.bean = dataBean;
        }

        @Override
        public void onClick(View v) {
            if(purchased){
                if(!holder.itvLike.isSelected()) {
                    // The button stays disabled until either callback re-enables it, so a second
                    // tap cannot send a duplicate request.
                    holder.itvLike.setEnabled(false);
                    RetrofitClient.getAPIService().commitCommentLike(Integer.parseInt(bean.getId()),1)
                            .enqueue(new LikeCallback());
                } else {
                    Toast.makeText(context, "您已经点赞此评论，去其他评论看看吧~", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "您尚未购买此课程，不能进行点赞", Toast.LENGTH_SHORT).show();
            }
        }

        class LikeCallback extends HttpCallback<BaseResponse> {

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                holder.itvLike.setEnabled(true);
                holder.itvLike.setSelected(true);
                // Writing into the bean keeps the liked state and count when the row is rebound. A
                // count of "4" becomes "5", and null becomes "1".
                bean.setIs_like("1");
                // a missing like count is shown as 0
                int likes = bean.getLike() == null ? 0 : Integer.parseInt(bean.getLike());
                bean.setLike(String.valueOf(likes+1));
                holder.tvCommentLikeNum.setText(bean.getLike());
            }

            @Override
            public void onError(int errorCode, String message) {
                // Only re-enables the button. Selection and count are unchanged, so the user can
                // tap again.
                holder.itvLike.setEnabled(true);
            }
        }
    }
}
