package com.mirorix.ybsflz.activity;

/** A web page (extra "jump_url") in a WebView. */
public class WebDisActivity extends LoadAssetHtmlActivity {
}
