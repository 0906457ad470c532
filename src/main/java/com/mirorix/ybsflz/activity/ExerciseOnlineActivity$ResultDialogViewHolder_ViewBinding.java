/*
 * Assigns the ten public view fields of an ExerciseOnlineActivity.ResultDialogViewHolder from the
 * given root view. ButterKnife's bind call finds this class by name and runs the constructor when
 * the holder is built from the shown result dialog. Every lookup is optional, so an id missing
 * from the layout leaves its field null instead of throwing.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;

import butterknife.internal.Utils;

public class ExerciseOnlineActivity$ResultDialogViewHolder_ViewBinding implements Unbinder {

    /**
     * When bound from a Dialog the root is the dialog window's decor view; each id is searched
     * below it and cast to the declared type, and the string names the field if the cast fails.
     */
    public ExerciseOnlineActivity$ResultDialogViewHolder_ViewBinding(ExerciseOnlineActivity.ResultDialogViewHolder resultDialogViewHolder, View view) {
        resultDialogViewHolder.imageStatus = Utils.findOptionalViewAsType(view, R.id.imageStatus, "field 'imageStatus'", ImageView.class);
        resultDialogViewHolder.tvBeat = Utils.findOptionalViewAsType(view, R.id.tv_beat, "field 'tvBeat'", TextView.class);
        resultDialogViewHolder.tvCridits = Utils.findOptionalViewAsType(view, R.id.tv_cridits, "field 'tvCridits'", TextView.class);
        resultDialogViewHolder.tvRightrate = Utils.findOptionalViewAsType(view, R.id.tv_rightrate, "field 'tvRightrate'", TextView.class);
        resultDialogViewHolder.llContent = Utils.findOptionalViewAsType(view, R.id.llContent, "field 'llContent'", LinearLayout.class);
        resultDialogViewHolder.btnGoOn = Utils.findOptionalViewAsType(view, R.id.btnGoOn, "field 'btnGoOn'", Button.class);
        resultDialogViewHolder.btnShare = Utils.findOptionalViewAsType(view, R.id.btnShare, "field 'btnShare'", Button.class);
        resultDialogViewHolder.btnNext = Utils.findOptionalViewAsType(view, R.id.btnNext, "field 'btnNext'", Button.class);
        resultDialogViewHolder.btnLottery = Utils.findOptionalViewAsType(view, R.id.btnLottery, "field 'btnLottery'", Button.class);
        // The view with this id must be the app's IconTextView, because the lookup casts to that
        // type.
        resultDialogViewHolder.ivCancel = Utils.findOptionalViewAsType(view, R.id.ivCancel, "field 'ivCancel'", IconTextView.class);
    }

    /**
     * Unbinding leaves the holder's fields as they were.
     */
    @Override
    public void unbind() {
    }
}
