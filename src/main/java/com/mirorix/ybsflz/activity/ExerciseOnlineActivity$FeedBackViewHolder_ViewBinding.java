/*
 * Fills the four public view fields of an ExerciseOnlineActivity.FeedBackViewHolder by looking up
 * each id under the given root view. ButterKnife's bind call finds this class by name and runs it
 * when the holder is built from the shown feedback dialog.
 */
package com.mirorix.ybsflz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding implements Unbinder {

    public ExerciseOnlineActivity$FeedBackViewHolder_ViewBinding(ExerciseOnlineActivity.FeedBackViewHolder feedBackViewHolder, View view) {
        // findOptionalViewAsType returns null instead of throwing when an id is absent, so any
        // field can stay null; the string only names the field in a cast error.
        feedBackViewHolder.iconFeedbackClose = Utils.findOptionalViewAsType(view, R.id.iconFeedbackClose, "field 'iconFeedbackClose'", TextView.class);
        feedBackViewHolder.rvQuestionType = Utils.findOptionalViewAsType(view, R.id.rv_questionType, "field 'rvQuestionType'", RecyclerView.class);
        feedBackViewHolder.editDesc = Utils.findOptionalViewAsType(view, R.id.editDesc, "field 'editDesc'", EditText.class);
        feedBackViewHolder.tvSure = Utils.findOptionalViewAsType(view, R.id.tvSure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
