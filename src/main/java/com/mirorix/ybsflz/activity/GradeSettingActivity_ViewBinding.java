package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TopBar;

import binding.ViewFinder;

public class GradeSettingActivity_ViewBinding implements Unbinder {
    public GradeSettingActivity_ViewBinding(GradeSettingActivity target, View source) {
        target.topBar = ViewFinder.findViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.listview = ViewFinder.findViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }
}
