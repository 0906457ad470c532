/*
 * Fills the activity's two view fields from the inflated layout; ButterKnife's
 * findRequiredViewAsType looks each one up by id and fails with the quoted field description if
 * the view is missing or has another type.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TopBar;

public class SetDownloadPathActivity_ViewBinding implements Unbinder {
    public SetDownloadPathActivity_ViewBinding(SetDownloadPathActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.listViewStorage = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listViewStorage'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
