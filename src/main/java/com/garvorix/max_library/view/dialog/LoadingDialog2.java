/*
 * A loading dialog on the SDK's light loading style with a transparent window, which a touch
 * outside does not close. The message from setMsg() is written on each show(), so it must be set
 * before showing.
 */
package com.garvorix.max_library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.max_library.R;

/**
 * Loading dialog whose message is set before it shows.
 */
public final class LoadingDialog2 extends Dialog {
    private String msg = "";

    public LoadingDialog2(Context context) {
        super(context, R.style.Garvorix_LoadingDialogLight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void show() {
        // super.show() comes first: it runs onCreate on the first show, and the text view exists
        // only after that.
        super.show();
        ((TextView) findViewById(R.id.dialog_loading_text)).setText(msg);
    }
}
