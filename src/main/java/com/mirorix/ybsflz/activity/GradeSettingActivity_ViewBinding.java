/*
 * Looks up the top bar and the list view by id in the given root view and stores them in
 * GradeSettingActivity's bound fields, leaving null for any missing id.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TopBar;

import butterknife.internal.Utils;

public class GradeSettingActivity_ViewBinding implements Unbinder {
    public GradeSettingActivity_ViewBinding(GradeSettingActivity target, View source) {
        target.topBar = Utils.findOptionalViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.listview = Utils.findOptionalViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    }

    /**
     * Releases nothing, so both fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
