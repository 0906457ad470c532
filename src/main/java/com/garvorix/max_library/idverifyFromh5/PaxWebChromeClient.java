/*
 * Routes a web page's file-upload requests to a chooser activity and hands back what was picked.
 * The hosting activity must forward onActivityResult here, or the page never gets an answer.
 */
package com.garvorix.max_library.idverifyFromh5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets the H5 verification page pick or shoot the files it uploads and use the camera it records
 * with. The activity hands its results back through onActivityResult.
 */
public class PaxWebChromeClient extends WebChromeClient {
    private static final int FILE_CHOOSER = 0x5046;
    private final Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public PaxWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // WebView expects each callback to be answered once, so a still-pending one is answered
        // with null (no file) before the new one is kept.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        activity.startActivityForResult(params.createIntent(), FILE_CHOOSER);
        // Returning true tells WebView that the app will answer the callback.
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        // Grants every resource the page requests, such as camera or microphone.
        request.grant(request.getResources());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER && filePathCallback != null) {
            // parseResult gives null for a cancelled pick, which tells the page no file was
            // chosen. Clearing the field stops the next chooser from answering this finished
            // callback again.
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }
}
