/*
 * Lists question subjects in a grid and opens QuestionBankSActivity for the one tapped. initViews
 * attaches a GridViewQuesNumAdapter built over the subjects list. initData's request then fills
 * that list and calls notifyDataSetChanged, so the adapter must exist before the response arrives.
 * A loading dialog covers the request, and both callbacks dismiss it. Every launch passes a
 * "subject" extra: the tapped subject's id, or -1 from the top bar's right button.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.adapter.GridViewQuesNumAdapter;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.MyQuestionSubjectData;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class QuestionStoreActivity extends BaseActivity {


    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.gvCourseType)
    public GridView gvCourseType;

    public GridViewQuesNumAdapter adapter;

    /**
     * Starts empty and is only appended to by the success callback. onItemClick uses grid
     * positions directly as indices into this list.
     */
    public List<MyQuestionSubjectData> subjects = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_store;
    }

    @Override
    public void initData() {
        showDialog("正在加载中...");
        apiService.getQuestionSubejects().enqueue(new HttpCallback<BaseResponse<List<MyQuestionSubjectData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<MyQuestionSubjectData>>> call, BaseResponse<List<MyQuestionSubjectData>> response) {
                // addAll appends, so running initData a second time would list every subject
                // twice.
                subjects.addAll(response.getData());
                adapter.notifyDataSetChanged();
                dismissDialog();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                dismissDialog();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindEvents() {

        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuestionBankSActivity.class);
                // The top-bar entry sends -1 under the same "subject" key that a grid tap uses for
                // a real subject id.
                intent.putExtra("subject", -1);
                startActivity(intent);
            }
        });

        gvCourseType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int subjectId = subjects.get(position).getId();
                Intent intent = new Intent(context, QuestionBankSActivity.class);
                intent.putExtra("subject", subjectId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initViews() {
        adapter = new GridViewQuesNumAdapter(context, subjects);
        gvCourseType.setAdapter(adapter);
    }
}
