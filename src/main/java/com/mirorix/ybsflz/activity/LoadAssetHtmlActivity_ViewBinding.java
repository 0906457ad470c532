/*
 * Assigns the top bar and WebView found in the given root view to the activity's fields when
 * constructed; each lookup is required, so a missing id or a wrong view class throws at binding
 * time.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TopBar;

import butterknife.internal.Utils;

public class LoadAssetHtmlActivity_ViewBinding implements Unbinder {
    public LoadAssetHtmlActivity_ViewBinding(LoadAssetHtmlActivity loadAssetHtmlActivity, View view) {
        loadAssetHtmlActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        loadAssetHtmlActivity.webView = Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
