/*
 * MsgBuild makes one dialog up front, and each setter changes it and returns the builder for
 * chaining. show() displays the dialog and returns it. The three setters map to AlertDialog's
 * negative, neutral and positive slots. Setting a slot twice keeps the last text and action.
 */
package com.garvorix.max_library.view.dialog

import android.content.Context
import android.support.v7.app.AlertDialog

/**
 * The SDK's message dialog: a title, a message and up to three buttons (cancel, centre, yes). A
 * button closes the dialog, then runs its action.
 */
class MsgMirorixDialog(context: Context) : AlertDialog(context) {

    class MsgBuild(context: Context) {
        private val dialog = MsgMirorixDialog(context)

        fun setTitle(title: String?) = apply { dialog.setTitle(title) }

        fun setMessage(message: String?) = apply { dialog.setMessage(message) }

        fun setCancelable(cancelable: Boolean) = apply { dialog.setCancelable(cancelable) }

        fun setCancelListener(text: String = "取消", listener: (MsgMirorixDialog) -> Unit) =
            button(BUTTON_NEGATIVE, text, listener)

        fun setCenterListener(text: String, listener: (MsgMirorixDialog) -> Unit) =
            button(BUTTON_NEUTRAL, text, listener)

        fun setYesListener(text: String = "确定", listener: (MsgMirorixDialog) -> Unit) =
            button(BUTTON_POSITIVE, text, listener)

        private fun button(which: Int, text: String, listener: (MsgMirorixDialog) -> Unit) = apply {
            // The listener receives the dialog itself rather than the DialogInterface.
            dialog.setButton(which, text) { _, _ -> listener(dialog) }
        }

        fun show(): MsgMirorixDialog {
            dialog.show()
            return dialog
        }
    }
}
