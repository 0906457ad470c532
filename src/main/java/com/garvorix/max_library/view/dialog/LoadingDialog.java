/*
 * A loading dialog with a transparent window background. It also turns off closing on outside
 * touches. show and dismiss check isShowing, so repeated or unmatched calls do nothing. show(text)
 * shows the dialog first and then sets the message, which lets the text view be found.
 */
package com.garvorix.max_library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garvorix.max_library.R;

public final class LoadingDialog extends Dialog {
   @Override
   public void dismiss() {
      if (this.isShowing()) {
         super.dismiss();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_loading);
      Window window = this.getWindow();
      if (window != null) {
         // Color 0 has zero alpha, so only the layout's own views are visible.
         window.setBackgroundDrawable(new ColorDrawable(0));
      }

      this.setCanceledOnTouchOutside(false);
   }

   @Override
   public void show() {
      if (!this.isShowing()) {
         super.show();
      }

   }

   public final void show(String text) {
      if (!this.isShowing()) {
         super.show();
      }

      // The lookup works only after onCreate has set the content view, which the show above
      // ensures.
      TextView tv_text = (TextView)this.findViewById(R.id.dialog_loading_text);
      tv_text.setText(text);
   }

   public LoadingDialog(Context context) {
      super(context);
   }
}
