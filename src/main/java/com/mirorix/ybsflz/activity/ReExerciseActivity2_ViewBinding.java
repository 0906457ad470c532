/*
 * Binds ReExerciseActivity2's views by id under the root view; findRequiredViewAsType fails when a
 * view is missing or of another class. Every id except scrollView's comes from the app's R class.
 * The class named in each call is the type the field receives, so the view in the layout must be
 * that class or a subclass. unbind clears nothing.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.TopBar;

public class ReExerciseActivity2_ViewBinding implements Unbinder {
  public ReExerciseActivity2_ViewBinding(ReExerciseActivity2 target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvTitlename = Utils.findRequiredViewAsType(source, R.id.tvTitlename, "field 'tvTitlename'", TextView.class);
    target.iconGrade = Utils.findRequiredViewAsType(source, R.id.iconGrade, "field 'iconGrade'", IconTextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvMaxnum = Utils.findRequiredViewAsType(source, R.id.tvMaxnum, "field 'tvMaxnum'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webviewContent, "field 'webviewContent'", WebView.class);
    // This id comes from com.garvorix.max_library's R class, not the app's, so the layout's scroll
    // view must carry that id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.garvorix.max_library.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // imageLogo is looked up as a TextView despite its name, so the view under R.id.imageLogo has
    // to be a TextView or a subclass for this cast to succeed.
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.imageLogo, "field 'imageLogo'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", LinearLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", FrameLayout.class);
    target.layoutBuleBg = Utils.findRequiredViewAsType(source, R.id.layoutBuleBg, "field 'layoutBuleBg'", RelativeLayout.class);
    target.imageAnswerResult = Utils.findRequiredViewAsType(source, R.id.imageAnswerResult, "field 'imageAnswerResult'", ImageView.class);
    target.tvAnswerResult = Utils.findRequiredViewAsType(source, R.id.tvAnswerResult, "field 'tvAnswerResult'", TextView.class);
    // layoutAnswerResult is the overlay that checkAnswer shows and hides; imageAnswerResult and
    // tvAnswerResult hold the icon and message it displays.
    target.layoutAnswerResult = Utils.findRequiredViewAsType(source, R.id.layoutAnswerResult, "field 'layoutAnswerResult'", RelativeLayout.class);
    // LayoutAll is bound last, though the activity declares it second; order here does not matter
    // because each lookup is independent.
    target.LayoutAll = Utils.findRequiredViewAsType(source, R.id.LayoutAll, "field 'LayoutAll'", RelativeLayout.class);
  }

  /**
   * Fields are not nulled, so the activity keeps its views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
