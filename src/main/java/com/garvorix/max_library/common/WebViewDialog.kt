/*
 * Builds a non-cancelable alert dialog whose only view is a WebView that runs JavaScript and shows
 * caller-supplied HTML. Callers obtain a builder from getInstance, pass HTML to setContenText,
 * then call show. Each getInstance call replaces the stored shared instance. Page alert() calls
 * open a separate native dialog with one confirm button, and the script is resumed at once.
 */
package com.garvorix.max_library.common

import android.app.Activity
import android.content.Context
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import android.support.v7.app.AlertDialog

class WebViewDialog private constructor(private val host: Context) : AlertDialog.Builder(host) {

    var webView: WebView? = null
        set
    var content: String = ""
        set

    companion object {
        private var mInstance: WebViewDialog? = null
        fun getInstance(context: Context): WebViewDialog {
            // Every call constructs a new dialog for the given context; the lock only serializes
            // replacing the stored instance.
            synchronized(this) {
                mInstance = WebViewDialog(context)
                return mInstance!!
            }
        }
    }

    init {
        // The dialog cannot be dismissed by back or an outside tap, so the page or its buttons
        // must close it.
        setCancelable(false)
        // The WebView must exist before setView, because setView receives whatever webView holds
        // at that moment.
        webView = WebView(host)
        setView(webView)
        initWebview()
    }


    private fun initWebview() {
        val webSetting = webView?.getSettings()
        webSetting?.javaScriptEnabled = true
        webSetting?.setSupportZoom(false)
        webSetting?.builtInZoomControls = false
        webSetting?.displayZoomControls = false
        // Replacing the chrome client routes JavaScript alerts through this native dialog instead
        // of the WebView's default handling.
        webView?.webChromeClient = (object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String?,
                message: String?,
                result: JsResult
            ): Boolean {

                val localBuilder = AlertDialog.Builder(view.context)
                localBuilder.setMessage(message).setPositiveButton("确定", null)
                localBuilder.setCancelable(false)
                localBuilder.create().show()

                // Confirming before the user taps resumes the page script immediately, and
                // returning true tells the WebView the alert was handled.
                result.confirm()
                return true
            }

        })
    }

    fun setContenText(content: String): WebViewDialog {
        this.content = content
        webView?.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
        // Since the constructor is private and getInstance stores each new dialog before returning
        // it, mInstance is set whenever this runs.
        return mInstance ?: throw NullPointerException()
    }

    override fun show(): AlertDialog {
        // The dialog is shown only when the host context is an Activity that is not finishing;
        // otherwise it is created but never shown. The dialog returned is the one shown.
        if (host is Activity) {
            if (!(host as Activity).isFinishing) return super.show()
        }
        return create()
    }
}
