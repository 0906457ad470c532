/*
 * A dialog that fills the screen, shows one image resource and has a close icon as its only way
 * out. Callers chain setImg(id) and then call show. The layout is built and the image set in
 * onCreate, which runs on the first show. Because of that, setImg must come before that first show
 * to have any effect.
 */
package com.garvorix.max_library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvorix.max_library.R;

public class FullExampleDialog extends Dialog {
   public ImageView iv_close;
   public int imgid;
   public ImageView iv_full_img;
   public final Context context;

   public FullExampleDialog setImg(int imgid) {
      this.imgid = imgid;
      return this;
   }

   public FullExampleDialog(Context context) {
      super(context, R.style.Garvorix_LoadingDialogLight);
      this.context = context;
   }

   @Override
   public void dismiss() {
      super.dismiss();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Window features must be requested before setContentView is called.
      this.getWindow().requestFeature(1);
      View view = LayoutInflater.from(context).inflate(R.layout.dialog_full_example, null, false);
      this.setContentView(view);
      this.iv_close = (ImageView) view.findViewById(R.id.iv_close);
      this.iv_full_img = (ImageView) view.findViewById(R.id.iv_full_img);
      // With cancelling off, the back key does not close the dialog; only the close icon's
      // listener does.
      this.setCancelable(false);
      // imgid is read only here, so calling setImg after the dialog is created does not change the
      // image.
      this.iv_full_img.setImageResource(this.imgid);
      this.getWindow().setLayout(-1, -1);
      this.iv_close.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clickedView) {
            FullExampleDialog.this.dismiss();
         }
      });
   }

   @Override
   public void show() {
      super.show();
   }
}
