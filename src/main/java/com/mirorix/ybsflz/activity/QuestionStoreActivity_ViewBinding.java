/*
 * Finds the top bar and the subject grid by id under the root view and stores them in
 * QuestionStoreActivity's fields. findRequiredViewAsType fails if either view is missing or of
 * another class, and unbind clears nothing.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TopBar;

public class QuestionStoreActivity_ViewBinding implements Unbinder {
  public QuestionStoreActivity_ViewBinding(QuestionStoreActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.gvCourseType = Utils.findRequiredViewAsType(source, R.id.gvCourseType, "field 'gvCourseType'", GridView.class);
  }

  @Override
  public void unbind() {
  }
}
