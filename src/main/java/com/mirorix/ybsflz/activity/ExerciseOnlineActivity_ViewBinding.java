/*
 * Assigns twenty view fields of ExerciseOnlineActivity. Each view is found by id under the source
 * view and cast to the listed class by ButterKnife's Utils.findRequiredViewAsType, whose quoted
 * string names the field in the exception thrown on a mismatch. No listeners are attached, so this
 * class only wires fields. The target's fields are written from here, so they cannot be private.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.TopBar;

/**
 * Fills the exercise screen's views from the layout. Every id must be present with the listed type.
 */
public class ExerciseOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Fields are set one after another. The first missing or mistyped view throws, leaving the
   * fields after it unset.
   */
  public ExerciseOnlineActivity_ViewBinding(ExerciseOnlineActivity target, View source) {
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    // The icon views are cast to IconTextView, so the layout must declare that class or a subclass
    // at these ids, not a plain TextView.
    target.iconTime = Utils.findRequiredViewAsType(source, R.id.iconTime, "field 'iconTime'", IconTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iconHard = Utils.findRequiredViewAsType(source, R.id.iconHard, "field 'iconHard'", IconTextView.class);
    // The field and id keep the spelling iconCridits; renaming either side means renaming it here
    // too.
    target.iconCridits = Utils.findRequiredViewAsType(source, R.id.iconCridits, "field 'iconCridits'", IconTextView.class);
    target.iconRightrate = Utils.findRequiredViewAsType(source, R.id.iconRightrate, "field 'iconRightrate'", IconTextView.class);
    target.tvHard = Utils.findRequiredViewAsType(source, R.id.tv_hard, "field 'tvHard'", TextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.tvCorrectDegree = Utils.findRequiredViewAsType(source, R.id.tv_correctDegree, "field 'tvCorrectDegree'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The ids mix underscore and camel-case styles (btn_next, btnEnd), and each must match the
    // layout's name as written.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btnEnd, "field 'btnEnd'", Button.class);
    target.ivMultiple = Utils.findRequiredViewAsType(source, R.id.ivMultiple, "field 'ivMultiple'", ImageView.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tvMultiple, "field 'tvMultiple'", TextView.class);
    target.rlMultiple = Utils.findRequiredViewAsType(source, R.id.rlMultiple, "field 'rlMultiple'", RelativeLayout.class);
    // The WebView is bound like any other view; no settings are applied here.
    target.webviewExercise = Utils.findRequiredViewAsType(source, R.id.webviewExercise, "field 'webviewExercise'", WebView.class);
    target.rlBuleBg = Utils.findRequiredViewAsType(source, R.id.rlBuleBg, "field 'rlBuleBg'", RelativeLayout.class);
    target.ivAnswerResult = Utils.findRequiredViewAsType(source, R.id.ivAnswerResult, "field 'ivAnswerResult'", ImageView.class);
    target.rlAnswerResult = Utils.findRequiredViewAsType(source, R.id.rlAnswerResult, "field 'rlAnswerResult'", RelativeLayout.class);
    target.tvAnswerResult = Utils.findRequiredViewAsType(source, R.id.tvAnswerResult, "field 'tvAnswerResult'", TextView.class);
  }

  /**
   * Nothing is released on unbind.
   */
  @Override
  public void unbind() {
  }
}
