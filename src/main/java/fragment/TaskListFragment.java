/*
 * Shows the tasks of one type, fetched from the server. newInstance puts the type in the
 * fragment's arguments. createView builds the RecyclerView with an empty adapter, and loadData
 * asks the API for that type, then hands the result to the adapter or shows the error as a toast.
 */
package fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.TaskListBean;
import com.mirorix.ybsflz.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import app.adapter.TaskListAdapter;
import base.BaseFragment2;
import retrofit2.Call;

/** One tab of MyTaskActivity: the tasks of one type (1 to 3, the titles of R.array.tab_my_task). */
public class TaskListFragment extends BaseFragment2 {
    public RecyclerView rvTask;
    public TaskListAdapter adapter;

    public static TaskListFragment newInstance(int type) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        // Arguments are restored along with the fragment, so the type survives recreation, which a
        // constructor argument would not.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rvTask = (RecyclerView) inflater.inflate(R.layout.fragment_task_list, container, false);
        rvTask.setLayoutManager(new LinearLayoutManager(context));
        // The list starts empty, and rows appear only when loadData succeeds.
        adapter = new TaskListAdapter(context, new ArrayList<TaskListBean>(), rvTask);
        rvTask.setAdapter(adapter);
        return rvTask;
    }

    @Override
    public void loadData() {
        apiService.getTaskList(getArguments().getInt("type")).enqueue(new HttpCallback<BaseResponse<List<TaskListBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<TaskListBean>>> call, BaseResponse<List<TaskListBean>> response) {
                adapter.replaceTasks(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                // A failed request leaves the current list as it is and only shows the message.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
