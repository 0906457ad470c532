/*
 * Shows the task list. Each row has a title, a reward in coins or credits, and a claim button for
 * finished tasks that still have a reward id. Tapping the claim button hides it and calls
 * awardTask, which sends the id through RetrofitClient; on success the row's position is added to
 * completedPositions so later binds keep the button hidden, and a toast reports the award. Row
 * taps and long presses go to TaskClickListener with a position taken from the given RecyclerView.
 * replaceTasks swaps in a new list and forgets the claimed positions.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.TaskAwardBean;
import com.mirorix.ybsflz.bean.TaskListBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.net.RetrofitClient;
import com.mirorix.ybsflz.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TaskListAdapter extends RecyclerView.Adapter {
    private List<TaskListBean> tasks;
    private Context context;
    private RecyclerView recyclerView = null;

    /**
     * -1 means nothing has been claimed since the tasks were last replaced.
     */
    private int lastClickedPosition = -1; // 保存上一次点击的按钮位置
    /**
     * Positions are stored as strings, such as "3", and matched against "" + position in
     * onBindViewHolder.
     */
    private List<String> completedPositions = new ArrayList<String>();//已经领取的列表

    public interface TaskClickListener {
        void onItemClick(View view, int position);//点击列表监听
        boolean onItemLongClick(View view, int position);//长按点击列表

    }
    /**
     * While this is null, row taps and long presses do nothing.
     */
    private TaskListAdapter.TaskClickListener listener;//监听器

    public TaskListAdapter(Context context, List<TaskListBean> tasks, RecyclerView recyclerView) {
        // The list is kept by reference, so replaceTasks changes the caller's list as well.
        this.tasks = tasks;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new TaskListAdapter.TaskViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        TaskListAdapter.TaskViewHolder taskViewHolder = (TaskListAdapter.TaskViewHolder) holder;

        // The claim button is hidden at the start of every bind, so a recycled holder never
        // carries another row's button; only the finished-with-reward branch shows it again.
        taskViewHolder.claimText.setVisibility(View.GONE);
        final TaskListBean task = tasks.get(position);

        taskViewHolder.titleText.setText(task.getTitle());
        // Credits of "0" mean the reward is paid in coins; for example, coins "20" gives "+20学习币"
        // with the icon_recordmore icon. Any other credits value is shown as credits with the
        // right-arrow icon.
        if ("0".equals(task.getCredits())) {
            taskViewHolder.rewardText.setText("+" + task.getCoins() + "学习币");
            taskViewHolder.actionView.setText(context.getResources().getString(R.string.icon_recordmore));
        } else {
            taskViewHolder.rewardText.setText("+" + task.getCredits() + "积分");
            taskViewHolder.actionView.setText(context.getResources().getString(R.string.icon_arrow_right));
        }

        //判断是否完成
        if (task.getComplete().equals("1"))//完成
        {
            // A task whose complete value is "1" has its action and reward views disabled.
            taskViewHolder.actionView.setEnabled(false);
            taskViewHolder.rewardText.setEnabled(false);
            // A get_ids value of "0" means there is nothing left to claim, so the title is
            // disabled as well and no button is shown.
            if (task.getGet_ids().equals("0")) {
                taskViewHolder.claimText.setVisibility(View.GONE);
                taskViewHolder.titleText.setEnabled(false);//标题灰色
            } else {
                taskViewHolder.titleText.setEnabled(true);
                if ("0".equals(task.getCredits())) {
                    taskViewHolder.claimText.setText("领取+" + task.getCoins() + "学习币");
                } else {
                    taskViewHolder.claimText.setText("领取+" + task.getCredits() + "积分");
                }
                taskViewHolder.claimText.setVisibility(View.VISIBLE);

                //点击领取按钮后
                taskViewHolder.claimText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button hides at once, and get_ids is parsed as the integer award id.
                        // If the request fails, onError does nothing and the position is not
                        // recorded, so the next bind shows the button again.
                        taskViewHolder.claimText.setVisibility(View.GONE);
                        taskViewHolder.actionView.setEnabled(false);
                        taskViewHolder.rewardText.setEnabled(false);
                        //中间领取任务奖励
                        awardTask(Integer.parseInt(task.getGet_ids()), position);
                    }
                });

                // This loop runs after the button was made visible, so a position already in
                // completedPositions ends up hidden.
                for (String item : completedPositions) {
                    if (item.equals("" + position)) {
                        taskViewHolder.claimText.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            taskViewHolder.actionView.setEnabled(true);
            taskViewHolder.titleText.setEnabled(true);
            taskViewHolder.rewardText.setEnabled(true);
            taskViewHolder.claimText.setVisibility(View.GONE);
        }

    }

    //领取奖励
    public void awardTask(int getId, final int position) {
        // The request runs asynchronously, and the rows change only when onSuccess calls
        // notifyDataSetChanged.
        RetrofitClient.getAPIService().getTaskAward(getId).enqueue(new HttpCallback<BaseResponse<TaskAwardBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<TaskAwardBean>> call, BaseResponse<TaskAwardBean> response) {

                // 更新按钮状态为不可见
                if (lastClickedPosition != position) {
                    lastClickedPosition = position;
                    completedPositions.add(lastClickedPosition + "");
                    notifyDataSetChanged();
                }

                TaskAwardBean info = response.getData();
                String credits = info.getCredits();
                String coins = info.getCoins();
                // Follows the same rule as the row text: credits of "0" mean the award is reported
                // in coins.
                if ("0".equals(credits)) {
                    Toast.makeText(context, "学习币+" + coins, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "积分+" + credits, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return (tasks == null) ? 0 : tasks.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are equal to positions, so they follow the row slot rather than the task in it.
        return position;
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView titleText, rewardText;
        private IconTextView actionView;
        public TextView claimText;

        TaskViewHolder(View itemView) {
            super(itemView);
            //title标题
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.srl_task_item);
            actionView = (IconTextView) itemView.findViewById(R.id.itv_task_item_action);
            titleText = (TextView) itemView.findViewById(R.id.tv_task_item_title);
            rewardText = (TextView) itemView.findViewById(R.id.tv_task_item_reward);
            claimText = (TextView) itemView.findViewById(R.id.tv_task_item_claim);
            // 将点击事件绑定到item布局上
            itemView.setOnClickListener(this);
            // 设置长按事件
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // 如果监听器不为空就表示进行了绑定

            if (listener != null) {
                // 通过recyclerView对象获取到当前项的position。
                int position = recyclerView.getChildAdapterPosition(v);
                // 调用监听器的onItemClick()方法将当前点击事件回调。
                listener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                // 通过recyclerView对象获取到当前项的position。
                int position = recyclerView.getChildAdapterPosition(v);
                // 调用监听器的onItemLongClick()方法将当前点击事件回调。
                return listener.onItemLongClick(v, position);
            }
            return false;
        }
    }

    /**
     * Clears and refills the list passed to the constructor, so the caller's list changes too;
     * tasks must be non-null. The claimed positions belong to the old list and are cleared too.
     */
    public void replaceTasks(List<TaskListBean> newTasks) {
        tasks.clear();
        tasks.addAll(newTasks);
        completedPositions.clear();
        // Resetting to -1 lets the first claim in the new list be recorded, even when it is at the
        // position claimed last in the old list.
        lastClickedPosition = -1;
        this.notifyDataSetChanged();
    }

}
