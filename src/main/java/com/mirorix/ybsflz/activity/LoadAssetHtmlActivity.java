package com.mirorix.ybsflz.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.view.TopBar;

/** A page in a WebView under a title bar: extras "jump_url" (a file:///android_asset/ page or a web address) and "title". */
public class LoadAssetHtmlActivity extends BaseActivity {
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.webView)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load_asset_html;
    }

    @Override
    public void initViews() {
        webView.getSettings().setJavaScriptEnabled(true);
        // links open in this WebView rather than in a browser
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        topbar.setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("jump_url"));
    }

    @Override
    public void bindEvents() {
    }
}
