package com.mirorix.ybsflz.activity;

/** The user agreement, a page of the app's assets. */
public class UseAgreementActivity extends LoadAssetHtmlActivity {
    @Override
    public void initData() {
        getIntent().putExtra("jump_url", "file:///android_asset/user-agreement.html").putExtra("title", "用户协议");
        super.initData();
    }
}
