/*
 * Binds the question-bank screen's views to the activity's fields by looking each one up by id
 * under the given root view. Utils.findRequiredViewAsType fails when the id is absent or the view
 * is not of the requested class, and the quoted "field '...'" text names the field in that
 * failure. A layout that drops or changes the type of any of these seven views therefore breaks
 * binding. The constructor does all the work.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;

public class QuestionBankSActivity_ViewBinding implements Unbinder {
  public QuestionBankSActivity_ViewBinding(QuestionBankSActivity target, View source) {
    target.textViewQuestionbankBackIcon = Utils.findRequiredViewAsType(source, R.id.textView_questionbank_back_icon, "field 'textViewQuestionbankBackIcon'", IconTextView.class);
    target.relativeLayoutQuestionbankBack = Utils.findRequiredViewAsType(source, R.id.relativeLayout_questionbank_back, "field 'relativeLayoutQuestionbankBack'", RelativeLayout.class);
    target.radioButtonQuestionbankLookQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_lookQuestion, "field 'radioButtonQuestionbankLookQuestion'", RadioButton.class);
    target.radioButtonQuestionbankDoQuestion = Utils.findRequiredViewAsType(source, R.id.radioButton_questionbank_doQuestion, "field 'radioButtonQuestionbankDoQuestion'", RadioButton.class);
    target.radioGroupQuestionbankChoose = Utils.findRequiredViewAsType(source, R.id.radioGroup_questionbank_choose, "field 'radioGroupQuestionbankChoose'", RadioGroup.class);
    target.relativelayoutQuestionbankTopBar = Utils.findRequiredViewAsType(source, R.id.relativelayout_questionbank_topBar, "field 'relativelayoutQuestionbankTopBar'", RelativeLayout.class);
    target.frameLayoutQuestionbankContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_questionbank_container, "field 'frameLayoutQuestionbankContainer'", FrameLayout.class);
  }

  /**
   * Nothing is cleared here, so the activity keeps its references to these views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
