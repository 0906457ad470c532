package com.mirorix.ybsflz.utils.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds the app's dialogs: a title, message and buttons, or a view of the caller's own that
 * fills the whole dialog, with the window's width, gravity and dim set. create() builds the
 * dialog and shows it; show() does the same and returns it, so a dialog kept by the caller can be
 * shown again with AlertDialog.show().
 */
public class MyDailogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View view;
    private float dimAmount = -1;
    private int gravity = -1;
    private float widthRatio;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside;
    private OnPositiveClickListener positiveListener;
    private boolean dismissAfterPositive;

    public interface OnPositiveClickListener {
        void onClick(AlertDialog dialog);
    }

    public MyDailogBuilder(Context context) {
        this(context, 0);
    }

    public MyDailogBuilder(Context context, int themeResId) {
        this.context = context;
        builder = new AlertDialog.Builder(context, themeResId);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    /** The title's icon, tinted in the colour. */
    public void setIcon(int resId, int color) {
        Drawable icon = ContextCompat.getDrawable(context, resId).mutate();
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        builder.setIcon(icon);
    }

    /** A "取消" button that closes the dialog. */
    public void addCancelButton() {
        builder.setNegativeButton("取消", null);
    }

    /** With a listener the dialog stays open until the listener closes it; without one the button closes it. */
    public void setPositiveButton(String text, OnPositiveClickListener listener) {
        setPositiveButton(text, listener, false);
    }

    /** dismiss: close the dialog once the listener has run. */
    public void setPositiveButton(String text, OnPositiveClickListener listener, boolean dismiss) {
        builder.setPositiveButton(text, null);
        positiveListener = listener;
        dismissAfterPositive = dismiss;
    }

    /** fillDialog: the view replaces the whole dialog, on a transparent window; else it goes below the message. */
    public void setView(View view, boolean fillDialog) {
        if (fillDialog) {
            this.view = view;
        } else {
            builder.setView(view);
        }
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The dialog's width as a share of the screen's. */
    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** A tap outside closes the dialog, unless setCancelable(false). */
    public void setCanceledOnTouchOutside() {
        canceledOnTouchOutside = true;
    }

    public AlertDialog create() {
        if (dialog == null) {
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
        }
        dialog.show();
        applyParams();
        if (positiveListener != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog);
                    if (dismissAfterPositive) {
                        dialog.dismiss();
                    }
                }
            });
        }
        return dialog;
    }

    public AlertDialog show() {
        return create();
    }

    /** Sets the shown dialog's window: the own view, width, gravity and dim. */
    public void applyParams() {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (view != null && view.getParent() == null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setContentView(view);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        if (widthRatio > 0) {
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        }
        if (gravity != -1) {
            params.gravity = gravity;
        }
        if (dimAmount >= 0) {
            params.dimAmount = dimAmount;
        }
        window.setAttributes(params);
    }
}
