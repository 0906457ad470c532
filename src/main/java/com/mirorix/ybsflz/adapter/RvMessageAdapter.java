/*
 * Feeds a RecyclerView message list: positions 0 and 1 are fixed activity and order rows, and
 * every later position shows one reminder from mainData.getSuperRemindBean(), offset by two.
 * getItemCount and getItemViewType define that layout, onCreateViewHolder inflates the plain or
 * menu row for each type, and onBindViewHolder fills text, badges, colours and click handlers from
 * mainData. Clicks cast the adapter's context to Activity or MessageActivity to open screens or to
 * mark and delete reminders. editMode, switched through setEditMode, shows per-reminder checkboxes
 * whose changes reach the OnItemCheckListener, and payload rebinds restyle a row without a full
 * bind.
 */
package com.mirorix.ybsflz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.AdsActivity;
import com.mirorix.ybsflz.activity.MessageActivity;
import com.mirorix.ybsflz.activity.MessageDetailActivity;
import com.mirorix.ybsflz.activity.OrderMessageActivity;
import com.mirorix.ybsflz.bean.MessageMainData;
import com.mirorix.ybsflz.bean.SuperRemindBean;
import com.mirorix.ybsflz.view.IconTextView;

import app.adapter.BaseItemAdapter;

import util.DensityUtils;

import java.util.List;

public class RvMessageAdapter extends BaseItemAdapter<MessageMainData, RvMessageAdapter.CommonViewHolder> {

    public MessageMainData mainData;
    public Context context;
    /**
     * Boxed Boolean that the bind code unboxes, so it must not be set to null; true reveals
     * checkboxes on reminder rows.
     */
    public Boolean editMode = false;
    /**
     * Optional; while it is null, checkbox changes only update the reminder's checked flag.
     */
    public OnItemCheckListener listener;


    public RvMessageAdapter(Context context, MessageMainData mainData) {
        super(context);
        this.context = context;
        this.mainData = mainData;
    }


    @Override
    public int getItemCount() {
        // mainData must be non-null here. Example: three reminders give 3 + 2 = 5 rows; a null
        // reminder list still gives the two fixed rows.
        int count = 0;
        if (mainData.getSuperRemindBean() != null) {
            count = mainData.getSuperRemindBean().size();
        }

        // two fixed rows (activity and order messages) come before the reminders
        count += 2;

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 fall through to type 0 (item_message_main); every other position,
        // including any negative one, returns type 1 and gets a ViewHolderWithMenu.
        if (position >= 0&& position < 2 ) {//活动消息、订单消息

        } else if (position < 2 && position >= getItemCount()) {

        } else {
            return 1;
        }
        return 0;
    }

    public void setMainData(MessageMainData mainData) {
        this.mainData = mainData;
        // A null argument is still stored but triggers no refresh.
        if (mainData != null) notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                View rootView = LayoutInflater.from(context).inflate(R.layout.item_message_main, parent, false);
                viewHolder = new CommonViewHolder(rootView, viewType, true);
            }
            break;
            case 1: {
                View rootView = LayoutInflater.from(context).inflate(R.layout.message_list_item_message, parent, false);
                viewHolder = new ViewHolderWithMenu(rootView, viewType, true);
            }
            break;
            // getItemViewType only yields 0 or 1, so this adapter does not reach this branch; it
            // passes no view and skips binding.
            default:
                viewHolder = new CommonViewHolder(null, viewType, false);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // Each branch below only sets these locals and its own row-specific widgets; the shared
        // setters after the branches apply icon, title, time and description, so the fixed rows
        // keep the empty time text.
        String iconText = context.getResources().getString(R.string.icon_new);
        String titleText = "";
        String descText = "";
        String timeText = "";

        int iconBackground = 0;
        final SuperRemindBean remind;
        // The activity row shows a "hot" badge and the first ad's title only when the ad list is
        // non-empty, otherwise a default description and no badge. Its click opens AdsActivity
        // with request code 4210.
        if (position == 0) {//活动消息
            holder.firstDivider.setVisibility(View.VISIBLE);
            iconText = context.getResources().getString(R.string.icon_ads);
            titleText = context.getResources().getString(R.string.msg_title_activity);
            iconBackground = R.drawable.message_item_red_oval;
            if (mainData.getMessageDataBean() != null && mainData.getMessageDataBean().getAds() != null && mainData.getMessageDataBean().getAds().size() != 0) {
                descText = mainData.getMessageDataBean().getAds().get(0).getTitle();
                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvBadge.setText("hot");
                holder.tvBadge.setBackgroundResource(R.drawable.shape_bg_hot_message);
            } else {
                descText = context.getResources().getString(R.string.msg_desc_activity);
                holder.tvBadge.setVisibility(View.GONE);
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AdsActivity.class);
                    ((Activity) context).startActivityForResult(intent, 4210);
                }
            });
            remind = null;
        } else if (position == 1) {//订单消息
            // The order row resets both text colours; with pending order messages it shows the
            // first one and a 10 dp dot badge, and its click opens OrderMessageActivity with
            // request code 4220.
            holder.firstDivider.setVisibility(View.GONE);
            iconText = context.getResources().getString(R.string.icon_order);
            titleText = context.getResources().getString(R.string.msg_title_order);
            holder.tvDesc.setTextColor(context.getResources().getColor(R.color.message_item_black2));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.message_item_black1));
            if (mainData.getMessageDataBean() != null && mainData.getMessageDataBean().getOrder_message() != null && mainData.getMessageDataBean().getOrder_message().size() != 0) {
                descText = mainData.getMessageDataBean().getOrder_message().get(0).getMessage();
                holder.tvBadge.setText(" ");
                holder.tvBadge.setBackgroundResource(R.drawable.message_item_num_bg);
                holder.tvBadge.setHeight(DensityUtils.dp2px(context, 10));
                holder.tvBadge.setWidth(DensityUtils.dp2px(context, 10));
                holder.tvBadge.setVisibility(View.VISIBLE);
            } else {
                descText = context.getResources().getString(R.string.msg_desc_order);
                holder.tvBadge.setVisibility(View.GONE);
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderMessageActivity.class);
                    ((Activity) context).startActivityForResult(intent, 4220);
                }
            });
            remind = null;
            iconBackground = R.drawable.message_item_green_oval;
        } else {//系统提醒
            holder.firstDivider.setVisibility(View.GONE);
            // Reminder rows are offset by the two fixed rows: position 2 reads reminder 0,
            // position 5 reads reminder 3.
            remind = mainData.getSuperRemindBean().get(position - 2);
            titleText = context.getResources().getString(R.string.msg_title_remind);
            final String message = remind.getMessage();
            descText = message;
            // Keeps the first 16 characters of the dateline; a shorter dateline makes substring
            // throw StringIndexOutOfBoundsException.
            timeText = remind.getDateline().substring(0, 16);
            // Status "1" means read: no badge, grey text, hidden positive button and a yellow
            // icon. Any other status gets the unread dot, dark text, a visible positive button and
            // an orange icon. Both sides set every style so a recycled holder shows no leftover
            // state; getStatus() must not return null.
            if (remind.getStatus().equals("1")) {
                holder.tvBadge.setVisibility(View.GONE);
                int color = context.getResources().getColor(R.color.message_item_read);
                holder.tvDesc.setTextColor(color);
                holder.tvTitle.setTextColor(color);
                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.GONE);
                }
                iconBackground = R.drawable.message_item_yellow_oval;
            } else {
                holder.tvBadge.setText(" ");
                holder.tvBadge.setBackgroundResource(R.drawable.message_item_num_bg);
                holder.tvBadge.setHeight(DensityUtils.dp2px(context, 10));
                holder.tvBadge.setWidth(DensityUtils.dp2px(context, 10));
                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvDesc.setTextColor(context.getResources().getColor(R.color.message_item_black2));
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.message_item_black1));
                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.VISIBLE);
                }
                iconBackground = R.drawable.message_item_orange_oval;
            }

            if (holder instanceof ViewHolderWithMenu) {
                ((ViewHolderWithMenu) holder).contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are ignored in edit mode. Otherwise the reminder is marked read
                        // locally, the row is rebound with payload 0 so only the read styling is
                        // applied, MessageActivity records the read, and MessageDetailActivity
                        // opens with the message and date; position is the value captured at bind
                        // time.
                        if (!editMode) {
                            remind.setStatus("1");
                            notifyItemChanged(position, 0);
                            ((MessageActivity) context).markMessagesReaded(remind.getId());
                            Intent intent = new Intent(context, MessageDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("message", remind.getMessage());
                            bundle.putString("date", remind.getDateline());
                            // Messages containing the refund-request phrase open the detail screen
                            // as an order message with orderType 4; all others open as a reminder.
                            if (message.contains("退款申请")) {
                                bundle.putString("type", "order");
                                bundle.putInt("orderType", 4);
                            } else {
                                bundle.putString("type", "remind");
                            }
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });

                ((ViewHolderWithMenu) holder).positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flags the reminder as checked before asking MessageActivity to mark it
                        // read; context must be a MessageActivity or the cast throws
                        // ClassCastException.
                        remind.setChecked(true);
                        ((MessageActivity) context).markMessagesReaded(remind.getId());
                    }
                });

                ((ViewHolderWithMenu) holder).negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sets the same flag, then MessageActivity deletes the reminder by id.
                        remind.setChecked(true);
                        ((MessageActivity) context).deleteMessages(remind.getId());
                    }
                });
            }
        }

        holder.tvIcon.setBackgroundResource(iconBackground);
        holder.tvIcon.setText(iconText);
        holder.tvTitle.setText(titleText);
        holder.tvTime.setText(timeText);
        holder.tvDesc.setText(descText);
        // The listener is attached before the checked state is restored below, so restoring a
        // state that differs from the recycled box fires it, which updates remind and notifies
        // listener. remind is null on rows 0 and 1, whose checkbox stays hidden.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                remind.setChecked(isChecked);
                if (RvMessageAdapter.this.listener != null) {
                    RvMessageAdapter.this.listener.onItemChecked(isChecked);
                }
            }
        });

        // Checkboxes appear only in edit mode and only on reminder rows (position 2 and later);
        // the stored getChecked value decides the box's state, and a null remind leaves it
        // unchecked.
        if (editMode && position > 1) {
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.cbViewBlank.setVisibility(View.VISIBLE);
            if (remind != null && remind.getChecked()) {
                holder.cbItem.setChecked(true);
            } else {
                holder.cbItem.setChecked(false);
            }
        } else {
            holder.cbItem.setVisibility(View.GONE);
            holder.cbViewBlank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, List<Object> payloads) {
        // Without payloads this is a full bind; with payloads only the row's changing parts are
        // updated, and the payload contents are read only for row 1.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            boolean showBadge;
            switch (position) {
                case 0://活动消息

                    break;
                // Row 1 drops the cached order messages from the model and expects a Boolean first
                // payload that decides the badge; any other payload type makes the cast throw
                // ClassCastException.
                case 1://订单消息
                    if (mainData.getMessageDataBean() != null) {
                        mainData.getMessageDataBean().setOrder_message(null);
                    }
                    showBadge = (boolean) payloads.get(0);
                    holder.tvBadge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
                    holder.tvDesc.setText(R.string.msg_desc_order);
                    break;
                // Reminder rows get grey text, a hidden positive button and a yellow icon whatever
                // the payload value; this is the path the click handler's
                // notifyItemChanged(position, 0) takes.
                default:
                    int color = context.getResources().getColor(R.color.message_item_read);
                    holder.tvDesc.setTextColor(color);
                    holder.tvTitle.setTextColor(color);
                    if (holder instanceof ViewHolderWithMenu) {
                        ((ViewHolderWithMenu) holder).positive.setVisibility(View.GONE);
                    }
                    holder.tvIcon.setBackgroundResource(R.drawable.message_item_yellow_oval);
                    break;

            }

        }
    }

    public void setEditMode(Boolean editMode) {
        // Rebinds every row so checkboxes appear or disappear at once; the argument must not be
        // null because the bind code unboxes it.
        this.editMode = editMode;
        notifyDataSetChanged();
    }


    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the new state each time a reminder row's checkbox changes, including changes made
     * while restoring state during binding.
     */
    public interface OnItemCheckListener {
        void onItemChecked(boolean checked);
    }

    public static class ViewHolderWithMenu extends CommonViewHolder {
        @BindView(R.id.tvPositive)
        public TextView positive;
        @BindView(R.id.tvNegative)
        public IconTextView negative;

        public ViewHolderWithMenu(View itemView, int viewType, boolean isItem) {
            super(itemView, viewType, isItem);
            // isItem false skips binding, leaving positive and negative null.
            if (isItem) ButterKnife.bind(this, itemView);
        }
    }

    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llContent)
        public LinearLayout contentView;
        @BindView(R.id.tvAction)
        public IconTextView tvIcon;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvTime)
        public TextView tvTime;
        @BindView(R.id.tvDesc)
        public TextView tvDesc;
        @BindView(R.id.cbItem)
        public CheckBox cbItem;
        @BindView(R.id.cbViewBlank)
        public View cbViewBlank;
        @BindView(R.id.firstDivider)
        public View firstDivider;
        @BindView(R.id.tvBadge)
        public TextView tvBadge;

        public CommonViewHolder(View itemView, int viewType, boolean isItem) {
            super(itemView);
            // Binds only when isItem is true; otherwise every @BindView field stays null.
            if (isItem) ButterKnife.bind(this, itemView);
        }
    }
}
