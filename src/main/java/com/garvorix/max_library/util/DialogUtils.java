package com.garvorix.max_library.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * The SDK's error dialogs. Left and right are the negative and positive buttons, close the
 * neutral one; each closes the dialog, then tells the listener (which may be null).
 */
public class DialogUtils {

    /** One action button (left) and close. */
    public static AlertDialog showErrorDialog(Context context, int iconRes, String title, String msg, String btnText,
                                              final OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton(btnText, click(listener, true)).setNeutralButton("关闭", close(listener));
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        return builder.show();
    }

    /** Exit (left), retry (right) and close; it cannot be cancelled. */
    public static AlertDialog showTokenInvalid(Context context, String title, String msg, OnClickListener listener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setCancelable(false)
                .setNegativeButton("退出", click(listener, true)).setPositiveButton("重试", click(listener, false))
                .setNeutralButton("关闭", close(listener)).show();
    }

    private static DialogInterface.OnClickListener click(final OnClickListener listener, final boolean left) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    if (left) {
                        listener.onLeftClick();
                    } else {
                        listener.onGightClick();
                    }
                }
            }
        };
    }

    private static DialogInterface.OnClickListener close(final OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        };
    }

    public interface OnClickListener {
        void onClose();

        void onLeftClick();

        void onGightClick();
    }
}
