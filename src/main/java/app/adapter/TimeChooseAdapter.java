/*
 * Lists time choices as chips, each label taken from a map's "timechoose" entry, with an optional
 * single chip highlighted at selectedPosition. The adapter holds the caller's list by reference.
 * Its holders use the RecyclerView from the constructor to map a tapped view to the position
 * passed to TimeChooseListener. setSelectedPosition moves the highlight through a full redraw.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.ybsflz.R;

import java.util.List;
import java.util.Map;

public class TimeChooseAdapter extends RecyclerView.Adapter{

    /**
     * Each map is read for "timechoose" as the label and "_id" as the item id.
     */
    private List<Map<String, String>> items;//列表数据
    private Context context;
    /**
     * Starts at -1, which matches no row, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;
    /**
     * Needed by the holders to look up a tapped item's adapter position.
     */
    private RecyclerView recyclerView = null;
    public interface TimeChooseListener {
        void onItemClick(View view, int postion);
        boolean onItemLongClick(View view, int postion);
    }
    private TimeChooseListener itemListener;//定义监听器
    // 构造函数，用于传递List到该类中
    public TimeChooseAdapter(Context context, List<Map<String, String>> items, RecyclerView recyclerView){
        this.context = context;
        // The list is stored by reference, so the caller's later edits appear after a notify.
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed when inflating, and the WRAP_CONTENT params set next size each chip
        // to its text.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_result_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new TimeChooseAdapter.TimeChooseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TimeChooseAdapter.TimeChooseViewHolder inner_holder = (TimeChooseAdapter.TimeChooseViewHolder) holder;
        // A map without "timechoose" gives a null label, which the TextView shows as empty text.
        inner_holder.label.setText(items.get(position).get("timechoose"));

        // The highlighted chip gets the selected drawable and white text, and all others get a
        // gray background and rgb(93, 93, 93) text, so a recycled holder is always reset.
        if (selectedPosition == position)
        {
            inner_holder.label.setBackgroundResource(R.drawable.bg_heat_ai_selected);
            inner_holder.label.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        } else {
            inner_holder.label.setBackgroundResource(R.color.colorGrayEeeeee);
            inner_holder.label.setTextColor(Color.rgb(93, 93, 93));
        }

    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // "_id" must hold digits: "7" gives 7, while a missing key or text such as "a7" throws an
        // exception.
        return Long.parseLong(items.get(position).get("_id").toString());
    }

    public class TimeChooseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener  {
        private TextView label; // 每一项布局中的标签

        TimeChooseViewHolder(View itemView) {
            super(itemView);
            // 获取每一项布局中的标签
            label = itemView.findViewById(R.id.text_result_result);
            // 将点击事件绑定到item布局上
            itemView.setOnClickListener(this);
            // 设置长按事件
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // 如果监听器不为空就表示进行了绑定
            if (itemListener != null) {
                // 通过recyclerView对象获取到当前项的position。
                int position = recyclerView.getChildAdapterPosition(v);
                // 调用监听器的onItemClick()方法将当前点击事件回调。
                itemListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (itemListener != null) {
                // 通过recyclerView对象获取到当前项的position。
                int position = recyclerView.getChildAdapterPosition(v);
                // 调用监听器的onItemLongClick()方法将当前点击事件回调。
                return itemListener.onItemLongClick(v, position);
            }
            // With no listener set, the long press is left unconsumed.
            return false;
        }
    }

    //设置监听器的方法
    public void setItemListener(TimeChooseListener listener) {
        this.itemListener = listener;
    }

    // 设置高亮选择的方法
    public void setSelectedPosition(int position) {
        // Calling this with the current position has no effect; otherwise all rows are bound
        // again, so the previous chip loses its highlight.
        if (position != selectedPosition) {
            selectedPosition = position;
            // 刷新RecyclerView中的内容
            notifyDataSetChanged();
        }
    }
}
