/*
 * Loads a per-video list from getQuestionBank built from four pieces of state: subject, mode (0
 * for look, 1 for do), days and result. The mode radio group and the time and result chips each
 * update their field and call load again, and the filter row shows only in look mode. A tap on a
 * video starts either ReExerciseActivity2 or ExerciseOnlineActivity for result 5016, and a
 * returned result code of 5016 reloads the list. chips builds the maps behind both filter
 * adapters.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.QuestionHistoryCountBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.IconTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.QuestionHistoryAdapter;
import app.adapter.ResultChooseAdapter;
import app.adapter.TimeChooseAdapter;
import butterknife.BindView;
import retrofit2.Call;

/**
 * The question bank of a subject (extra "subject", -1 for all) by video, in one container with two
 * modes. "看题": the questions answered, filtered by time and result; a video opens its questions
 * with their answers (ReExerciseActivity2). "做题": the questions still open; a video opens the
 * online exercise.
 */
public class QuestionBankSActivity extends BaseActivity {
    @BindView(R.id.textView_questionbank_back_icon)
    public IconTextView textViewQuestionbankBackIcon;
    @BindView(R.id.relativeLayout_questionbank_back)
    public RelativeLayout relativeLayoutQuestionbankBack;
    @BindView(R.id.radioButton_questionbank_lookQuestion)
    public RadioButton radioButtonQuestionbankLookQuestion;
    @BindView(R.id.radioButton_questionbank_doQuestion)
    public RadioButton radioButtonQuestionbankDoQuestion;
    @BindView(R.id.radioGroup_questionbank_choose)
    public RadioGroup radioGroupQuestionbankChoose;
    @BindView(R.id.relativelayout_questionbank_topBar)
    public RelativeLayout relativelayoutQuestionbankTopBar;
    @BindView(R.id.frameLayout_questionbank_container)
    public FrameLayout frameLayoutQuestionbankContainer;

    /**
     * Read once in initData; every load sends it unchanged.
     */
    public int subject;
    /**
     * Starts true and is flipped only by the radio group. It chooses the mode argument, the filter
     * row's visibility and the screen a tap opens.
     */
    public boolean look = true;
    /**
     * Both filters start at 0, the value of the 全部 chip that initViews selects, so the first load
     * matches the chips shown.
     */
    public long days;
    public long result;
    public RecyclerView rvTime;
    public RecyclerView rvResult;
    public RecyclerView rvHistory;
    public TimeChooseAdapter timeAdapter;
    public ResultChooseAdapter resultAdapter;
    public QuestionHistoryAdapter historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_bank;
    }

    @Override
    public void initViews() {
        rvTime = findViewById(R.id.rv_time_choose);
        rvResult = findViewById(R.id.rv_result_choose);
        rvHistory = findViewById(R.id.rv_question_history);
        // chips here gives three maps: the first is {timechoose: 全部, _id: 0}, then 近7天 with 7 and
        // 近30天 with 30.
        timeAdapter = new TimeChooseAdapter(context, chips("timechoose", "全部", 0, "近7天", 7, "近30天", 30), rvTime);
        resultAdapter = new ResultChooseAdapter(context, chips("resultchoose", "全部", 0, "答对", 1, "答错", 2), rvResult);
        // The history starts empty and is filled by load.
        historyAdapter = new QuestionHistoryAdapter(context, new ArrayList<QuestionHistoryCountBean>(), rvHistory);
        rvTime.setLayoutManager(new GridLayoutManager(context, 3));
        rvResult.setLayoutManager(new GridLayoutManager(context, 3));
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        rvTime.setAdapter(timeAdapter);
        rvResult.setAdapter(resultAdapter);
        rvHistory.setAdapter(historyAdapter);
        // Only marks the chips; the first load comes from initData.
        timeAdapter.setSelectedPosition(0);
        resultAdapter.setSelectedPosition(0);
    }

    /** Chips as the choose adapters read them: the label under key, its value under "_id". */
    public static List<Map<String, String>> chips(String key, Object... labelValue) {
        List<Map<String, String>> items = new ArrayList<>();
        // Steps by pairs, so labelValue must have an even length with a String at each even index.
        // An odd length throws ArrayIndexOutOfBoundsException, and a non-String label throws
        // ClassCastException.
        for (int i = 0; i < labelValue.length; i += 2) {
            Map<String, String> item = new HashMap<>();
            item.put(key, (String) labelValue[i]);
            // Concatenating an empty string turns the value into text, so 7 becomes "7".
            item.put("_id", labelValue[i + 1] + "");
            items.add(item);
        }
        return items;
    }

    @Override
    public void initData() {
        subject = getIntent().getIntExtra("subject", -1);
        load();
    }

    public void load() {
        // Filters are sent in both modes; in do mode they keep the last chosen values even though
        // the row is hidden.
        apiService.getQuestionBank(subject, look ? 0 : 1, days, result).enqueue(new HttpCallback<BaseResponse<List<QuestionHistoryCountBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionHistoryCountBean>>> call, BaseResponse<List<QuestionHistoryCountBean>> response) {
                // Each reply replaces the list shown.
                historyAdapter.setData(response.getData());
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindEvents() {
        relativeLayoutQuestionbankBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom back area closes the screen.
                finish();
            }
        });
        radioGroupQuestionbankChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the look button means do mode.
                look = checkedId == R.id.radioButton_questionbank_lookQuestion;
                findViewById(R.id.ll_questionbank_filter).setVisibility(look ? View.VISIBLE : View.GONE);
                load();
            }
        });
        timeAdapter.setItemListener(new TimeChooseAdapter.TimeChooseListener() {
            @Override
            public void onItemClick(View view, int postion) {
                timeAdapter.setSelectedPosition(postion);
                // The chip's value, as the adapter returns it, becomes the new days filter.
                days = timeAdapter.getItemId(postion);
                load();
            }

            @Override
            public boolean onItemLongClick(View view, int postion) {
                // Long clicks are not consumed.
                return false;
            }
        });
        resultAdapter.setItemListener(new ResultChooseAdapter.ResultClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                resultAdapter.setSelectedPosition(postion);
                // The same applies to the result filter: 0 for all, 1 for right, 2 for wrong, per
                // the chips built above.
                result = resultAdapter.getItemId(postion);
                load();
            }

            @Override
            public boolean onItemLongClick(View view, int postion) {
                return false;
            }
        });
        historyAdapter.setItemListener(new QuestionHistoryAdapter.QuestionHistoryListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // vid is held as text; the do branch needs it to be a decimal integer, or parseInt
                // throws.
                String vid = historyAdapter.getData().get(postion).getVid();
                Intent intent;
                if (look) {
                    intent = new Intent(context, ReExerciseActivity2.class).putExtra("vid", vid);
                } else {
                    // Carries this screen's name under the extra from.
                    intent = new Intent(context, ExerciseOnlineActivity.class).putExtra("vid", Integer.parseInt(vid))
                            .putExtra("from", "QuestionBankSActivity");
                }
                // The exercise answers 5016 once something was submitted: the open questions change.
                startActivityForResult(intent, 5016);
            }

            @Override
            public boolean onItemLongClick(View view, int postion) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, not the request code; RESULT_OK (-1) or a cancel (0)
        // leaves the list as it was.
        if (resultCode == 5016) {
            load();
        }
    }
}
