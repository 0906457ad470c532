/*
 * Lets the user pick a grade and then a class, saving each choice to the profile on the server. A
 * single ListView first shows the grade adapter. When the grade update succeeds, the callback
 * swaps in the class adapter, retitles the top bar and replaces the item listener. The next tap
 * then posts the class, and a successful class update closes the screen. The preselected rows come
 * from the intent's extras.
 */
package com.mirorix.ybsflz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import app.adapter.SelectableStringAdapter;

import retrofit2.Call;

/**
 * 年级设置界面
 */


public class GradeSettingActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.listview)
    ListView listview;
    //gradeNames标示年级，classNames标志班级
    private String[] gradeNames = {"小一", "小二", "小三", "小四", "小五", "小六", "初一", "初二", "初三", "高一", "高二", "高三", "大一"};
    /**
     * Thirty entries. A tap at position p is posted as class p + 1, so the row "1班" is sent as
     * "1".
     */
    private String[] classNames = {"1班", "2班", "3班", "4班", "5班", "6班", "7班", "8班", "9班", "10班", "11班", "12班", "13班", "14班", "15班", "16班", "17班", "18班", "19班", "20班", "21班", "22班", "23班", "24班", "25班", "26班", "27班", "28班", "29班", "30班"};
    private SelectableStringAdapter gradeAdapter;
    private SelectableStringAdapter classAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grade_setting;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvents() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gradeAdapter.setSelected(position);
                String gradeId;
                // Grade ids are "10" followed by the 1-based position padded to two digits.
                // Position 0 gives "1001", 8 gives "1009", 9 gives "1010", and 12, the last
                // default row, gives "1013". The mapping depends only on position, including when
                // gradeArray has replaced the names.
                if (position < 9) {
                    gradeId = "100" + (position + 1);
                } else {
                    gradeId = "10" + (position + 1);
                }
                postGrade(gradeId);
            }
        });
    }

    @Override
    public void initViews() {
        // getExtras() is used without a null check, so the launching intent must carry extras. A
        // missing int key reads as 0, which preselects the first row.
        Bundle bundle = getIntent().getExtras();
        String[] gradeMapping = bundle.getStringArray("gradeArray");
        //点击的位置
        int currentPosition = getIntent().getExtras().getInt("classid");
        int gradePosition = getIntent().getExtras().getInt("gradeid");

        //这里做了一下判断，如果从其他页面没有传过来gradeMapping这个值就用自己写死的。。
        if (gradeMapping != null) {
            gradeNames = gradeMapping;
        }
        gradeAdapter = new SelectableStringAdapter(this,
                gradeNames, gradePosition);
        classAdapter = new SelectableStringAdapter(this,
                classNames, currentPosition);
        // Only the grade list is shown at first; classAdapter waits until postGrade succeeds.
        listview.setAdapter(gradeAdapter);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GradeSettingScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GradeSettingScreen");
        super.onResume();
    }

    /**
     * 提交选择的年级信息改变
     */
    private void postGrade(final String grade) {
        // The tapped row is already highlighted before this request. On failure only a toast
        // appears, and the grade list and listener stay so the user can tap again.
        apiService.postUpdateProfile(grade, "grade")
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int responseCode, String errorMsg) {
                        Toast.makeText(GradeSettingActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        listview.setAdapter(classAdapter);
                        topBar.setTitle("选择班级");

                        // Replacing the listener is what makes later taps send class updates
                        // instead of grade updates.
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {

                                classAdapter.setSelected(position);
                                String classId;
                                // Position 0 becomes "1" and position 29 becomes "30".
                                classId = (position + 1) + "";
                                postClasses(classId);
                            }
                        });
                    }
                });
    }


    /**
     * 提交选择的班级信息改变
     */
    private void postClasses(String classes) {
        // A success shows a toast and closes the screen. On failure the class list stays for
        // another try.
        apiService.postUpdateProfile(classes, "classes").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int responseCode, String errorMsg) {
                Toast.makeText(GradeSettingActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(GradeSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

}
