/*
 * Gets the day's video id from getDayVideo, then walks that video's questions one at a time. Each
 * request passes the current question's id (0 before the first), and the reply fills the question
 * line and the four option views. Tapping an option posts its tag letter with the seconds since
 * the question appeared. The reply shows either the credits won or the right answer with its
 * explanation. The next button just requests the following question, and any failed call puts the
 * server's message in a text view.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.TextView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.ExerciseBean;
import com.mirorix.ybsflz.bean.SubmitAnswerData;
import com.mirorix.ybsflz.callback.HttpCallback;

import retrofit2.Call;

/**
 * 每日一练 (the home tab's daily practice, no extras): the day's questions one by one through the
 * question calls; a tapped option is marked by the server, then 下一题 brings the next.
 */
public class ExerciseOnceDayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Option view ids in A to D order, so OPTIONS[i] receives texts[i].
     */
    private static final int[] OPTIONS = {R.id.tv_day_a, R.id.tv_day_b, R.id.tv_day_c, R.id.tv_day_d};
    private TextView tvQuestion;
    private TextView tvResult;
    private int vid;
    /**
     * Null until the first question arrives. Its id is the cursor for loadNext, and its answer and
     * description feed the wrong-answer text.
     */
    private ExerciseBean.QuestionBean question;
    private long shownAt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_once_day;
    }

    @Override
    public void initViews() {
        tvQuestion = findViewById(R.id.tv_day_question);
        tvResult = findViewById(R.id.tv_day_result);
    }

    @Override
    public void initData() {
        apiService.getDayVideo().enqueue(new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onSuccess(Call<BaseResponse<String>> call, BaseResponse<String> response) {
                // The data must be a decimal integer string; anything else makes parseInt throw.
                vid = Integer.parseInt(response.getData());
                loadNext();
            }

            @Override
            public void onError(int code, String msg) {
                tvQuestion.setText(msg);
            }
        });
    }

    @Override
    public void bindEvents() {
        for (int id : OPTIONS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tv_day_next).setOnClickListener(this);
    }

    /** The next unanswered question after the current one; the server's message once all are done. */
    private void loadNext() {
        apiService.getVideoQuestion(vid, question == null ? 0 : question.getId(), 0).enqueue(new HttpCallback<BaseResponse<ExerciseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExerciseBean>> call, BaseResponse<ExerciseBean> response) {
                question = response.getData().getQuestion();
                ExerciseBean.QuestionBean.OptionsBean o = question.getOptions();
                // With current 3 and total 10, the line reads 3/10 followed by the question text.
                tvQuestion.setText(response.getData().getCurrent() + "/" + response.getData().getTotal() + " " + question.getQuestion());
                String[] texts = {"A. " + o.getA(), "B. " + o.getB(), "C. " + o.getC(), "D. " + o.getD()};
                for (int i = 0; i < OPTIONS.length; i++) {
                    ((TextView) findViewById(OPTIONS[i])).setText(texts[i]);
                }
                // Clears the verdict left from the previous question.
                tvResult.setText("");
                shownAt = System.currentTimeMillis();
            }

            @Override
            public void onError(int code, String msg) {
                tvQuestion.setText(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_day_next) {
            loadNext();
            return;
        }
        // Taps on options before any question has loaded are ignored.
        if (question == null) {
            return;
        }
        // Each option view carries its letter as its tag.
        String answer = (String) v.getTag();
        // Whole seconds, truncated by integer division: 12,900 ms on screen sends 12.
        int seconds = (int) ((System.currentTimeMillis() - shownAt) / 1000);
        apiService.postSubmitAnswer(question.getId(), answer, seconds).enqueue(new HttpCallback<BaseResponse<SubmitAnswerData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<SubmitAnswerData>> call, BaseResponse<SubmitAnswerData> response) {
                SubmitAnswerData data = response.getData();
                // Only istrue 1 counts as correct; any other value shows the wrong-answer text.
                tvResult.setText(data.getIstrue() == 1 ? "回答正确 +" + data.getCredits() + " 学习币"
                        : "回答错误，正确答案 " + question.getAnswer() + "：" + question.getDescription());
            }

            @Override
            public void onError(int code, String msg) {
                tvResult.setText(msg);
            }
        });
    }
}
