package com.mirorix.ybsflz.activity;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;

/** The rules of the online exercise (credits, draws, feedback), opened from its top bar. */
public class ExerciseRuleActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_rule;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindEvents() {
    }
}
