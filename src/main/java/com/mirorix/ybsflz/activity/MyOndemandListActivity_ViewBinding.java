/*
 * Binds the video list, the blank-state text and the blank-state container of
 * MyOndemandListActivity by id. A missing id or a wrong view type fails with the quoted field
 * name. Item clicks are set up in the activity.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class MyOndemandListActivity_ViewBinding implements Unbinder {
  public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target, View source) {
    target.lvOndemand = Utils.findRequiredViewAsType(source, R.id.lv_ondemand, "field 'lvOndemand'", ListView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
