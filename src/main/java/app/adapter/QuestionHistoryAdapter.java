/*
 * Shows question-history categories as chips labeled with a title and a count, with at most one
 * chosen position highlighted. The list and context come from BaseItemAdapter. Taps and long
 * presses on a chip are turned into an adapter position through the RecyclerView passed to the
 * constructor and handed to QuestionHistoryListener. setSelectedPosition moves the highlight and
 * redraws the whole list.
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
import com.mirorix.ybsflz.bean.QuestionHistoryCountBean;

import java.util.List;

public class QuestionHistoryAdapter extends BaseItemAdapter<QuestionHistoryCountBean, QuestionHistoryAdapter.QuestionHistoryViewHolder> {

    /**
     * This must be the RecyclerView the adapter is attached to, because the holders ask it for the
     * tapped view's position.
     */
    private RecyclerView recyclerView = null;
    public interface QuestionHistoryListener {
        void onItemClick(View view, int postion);
        boolean onItemLongClick(View view, int postion);
    }
    private QuestionHistoryListener itemListener;//定义监听器
    /**
     * -1 matches no position, so no chip is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public QuestionHistoryAdapter(Context context, List<QuestionHistoryCountBean> list, RecyclerView recyclerView) {
        super(context, list);
        this.recyclerView = recyclerView;
    }

    @Override
    public QuestionHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent and then given WRAP_CONTENT params, so each chip
        // is only as wide as its text.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_result_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new QuestionHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionHistoryViewHolder holder, int position) {

        QuestionHistoryCountBean bean = list.get(position);

        // For example, the title "Math" with a count of 3 gives the label "Math(3)".
        holder.label.setText(bean.getTitle() + "(" + bean.getCount() + ")");

        // Both branches set the background and the text color, so a recycled holder never keeps
        // the highlight of the row it showed before.
        if (selectedPosition == position) {
            holder.label.setBackgroundResource(R.drawable.bg_heat_ai_selected);
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        } else {
            holder.label.setBackgroundResource(R.color.colorGrayEeeeee);
            holder.label.setTextColor(Color.rgb(93, 93, 93));
        }
    }

    /**
     * Each holder listens to its own item view and looks up the position at tap time instead of
     * storing it at bind time.
     */
    public class QuestionHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener  {
        private TextView label; // 每一项布局中的标签

        QuestionHistoryViewHolder(View itemView) {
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
            // With no listener set, the long press is not consumed.
            return false;
        }
    }

    //设置监听器的方法
    public void setItemListener(QuestionHistoryListener listener) {
        this.itemListener = listener;
    }

    // 设置高亮选择的方法
    public void setSelectedPosition(int position) {
        // Setting the same position again skips the refresh; a new position redraws every row, so
        // the previous chip loses its highlight.
        if (position != selectedPosition) {
            selectedPosition = position;
            // 刷新RecyclerView中的内容
            notifyDataSetChanged();
        }
    }
}
