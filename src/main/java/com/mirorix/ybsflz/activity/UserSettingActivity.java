/*
 * Fetches the profile into personalInfo and shows it. ButterKnife binds the nickname and grade
 * rows to onViewClicked, which does nothing until that first fetch has filled personalInfo. The
 * grade is stored as an id counted from 1001, and gradeIndex turns it into a row of GRADES. That
 * row is used both for the text shown and for the row preselected in GradeSettingActivity.
 * initData runs again after a nickname save and on every onRestart, so the screen redraws from the
 * server.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.PersonalBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;

import retrofit2.Call;

/**
 * The profile, opened from SettingActivity's user row: avatar, nickname, phone, grade and class.
 * The nickname is saved through postUpdateProfile; the grade row opens GradeSettingActivity, and
 * coming back refetches the profile.
 */
public class UserSettingActivity extends BaseActivity {
    /** The grade names in GradeSettingActivity's order: row n is grade id 1001 + n. */
    public static final String[] GRADES = {"小一", "小二", "小三", "小四", "小五", "小六", "初一", "初二", "初三", "高一", "高二", "高三", "大一"};

    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_phonenum)
    public TextView tvPhonenum;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;

    /**
     * Null until the first getPersonal succeeds; onViewClicked relies on this to ignore taps made
     * before then.
     */
    public PersonalBean personalInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                personalInfo = response.getData();
                imageLoader.loadImage(personalInfo.getAvatar(), ivAvatar);
                tvNick.setText(personalInfo.getNick());
                tvPhonenum.setText(personalInfo.getPhone());
                // Grade "1003" gives index 2, so with class "5" the row shows GRADES[2] followed
                // by " 5班". A missing grade shows 未设置.
                tvGrade.setText(gradeIndex() < 0 ? "未设置" : GRADES[gradeIndex()] + " " + personalInfo.getClasses() + "班");
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindEvents() {
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back from GradeSettingActivity passes through onRestart, so refetching here picks
        // up a grade or class changed there.
        initData();
    }

    /** The row of the stored grade, -1 when none is set. */
    public int gradeIndex() {
        String grade = personalInfo.getGrade();
        // Null or empty means no grade. Otherwise the result is the id minus 1001: "1001" is row 0
        // and "1013" is row 12.
        return grade == null || grade.isEmpty() ? -1 : Integer.parseInt(grade) - 1001;
    }

    @OnClick({R.id.rl_nick, R.id.rl_grade})
    public void onViewClicked(View view) {
        if (personalInfo == null) {
            return;
        }
        if (view.getId() == R.id.rl_grade) {
            String classes = personalInfo.getClasses();
            Intent intent = new Intent(context, GradeSettingActivity.class);
            intent.putExtra("gradeArray", GRADES);
            // Without a grade the picker starts at row 0, because max turns -1 into 0.
            intent.putExtra("gradeid", Math.max(gradeIndex(), 0));
            // Classes count from 1 while the picker's class index counts from 0, so class "5"
            // becomes 4; a missing class becomes 0.
            intent.putExtra("classid", classes == null || classes.isEmpty() ? 0 : Integer.parseInt(classes) - 1);
            startActivity(intent);
            return;
        }
        // Only the nickname row reaches this point; the editor starts out holding the current
        // nickname.
        final EditText etNick = new EditText(context);
        etNick.setText(personalInfo.getNick());
        MyDailogBuilder builder = new MyDailogBuilder(context);
        builder.setTitle("修改昵称");
        builder.setView(etNick, false);
        builder.addCancelButton();
        builder.setPositiveButton("确定", new MyDailogBuilder.OnPositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                dialog.dismiss();
                // The nickname is trimmed before sending, with "nick" naming the field to update.
                // Success refetches the profile so the saved value is shown.
                apiService.postUpdateProfile(etNick.getText().toString().trim(), "nick").enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(context, "修改成功", Toast.LENGTH_SHORT).show();
                        initData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        builder.create();
        builder.show();
    }
}
