/*
 * Runs identity verification inside a WebView. initData reads the name and ID extras and picks a
 * page prefix by whether the name is empty. It then requests camera and storage permissions,
 * configures the WebView and signs the request values. It passes them to the presenter, whose
 * success callback getParamUrlSuccess appends the returned string to the prefix and loads it. The
 * page closes the activity through the JavaScript bridge registered as "android". Results from
 * other activities mark this one RESULT_OK and are forwarded to the shared chrome client.
 */
package com.garvorix.max_library.idverifyFromh5;

import android.Manifest;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvorix.max_library.R;
import com.garvorix.max_library.base.BaseActivity;
import com.garvorix.max_library.util.PermissionsUtils;
import com.garvorix.max_library.util.RSAUtil;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * 在h5页面中完成身份认证
 */
public final class IdVerifyWebActivity extends BaseActivity<PIdVerifyWeb> {

    /**
     * Kept in a field so onActivityResult can forward results to the same instance the WebView
     * uses.
     */
    public final PaxWebChromeClient chromeClient = new PaxWebChromeClient(this);


    @Override
    public int getLayoutId() {
        return R.layout.activity_id_verify_web;
    }

    /**
     * Set in initData before the request is sent, so it is ready when getParamUrlSuccess prepends
     * it.
     */
    public String h5_baseurl = "";

    public final String getH5_baseurl() {
        return h5_baseurl;
    }

    public final void setH5_baseurl(String h5_baseurl) {
        this.h5_baseurl = h5_baseurl;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        String name = "";
        String idn = "";
        try {
            name = getIntent().getStringExtra("name");
            idn = getIntent().getStringExtra("idno");
            // getStringExtra gives null for an absent extra; using "" keeps the signed string from
            // containing the text "null".
            if (name == null) {
                name = "";
            }
            if (idn == null) {
                idn = "";
            }

            // An empty name, including a missing extra, selects the first prefix; any other name
            // selects the second.
            h5_baseurl = Intrinsics.areEqual(name, "") ? "https://h5.idverify.example/publish_video/#/?params_url=" :
                    "https://h5.idverify.example/publish_identity/#/?params_url=";

            //请求权限
            requestPermissionsBase(new PermissionsUtils.IPermissionsResult() {
                @Override
                public void passPermissons() {

                }

                // Refusing the permissions closes the screen; the granted callback does nothing,
                // and the setup below runs right after the request call returns.
                @Override
                public void forbitPermissons() {
                    finish();
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

            WebSettings settings = ((WebView) findViewById(R.id.webview)).getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setAllowContentAccess(true);
            settings.setAllowFileAccess(true);
            // File access stays allowed, but pages loaded from file URLs get no access to other
            // file or cross-origin content.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            ((WebView) findViewById(R.id.webview)).setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 证书校验失败时不继续加载
                    if (handler != null) {
                        // Cancelling stops the load on a certificate error instead of proceeding.
                        handler.cancel();
                    }

                }
            });
            ((WebView) findViewById(R.id.webview)).setWebChromeClient(chromeClient);
            // Fourteen digits, year through seconds, in device local time.
            String time = DateFormat.format("yyyyMMddHHmmss", (new Date()).getTime()).toString();
            String global = "android";
            String action = "finishCurrentPage";
            // Joined with no separators in this order; the same time, global and action values are
            // sent alongside the sign.
            String signstr = name + idn + time + global + action;
            String sign = RSAUtil.getSignByRespData(signstr);
            PIdVerifyWeb p = getP();
            // When no presenter is attached, no request is made and the page is never loaded.
            if (p != null) {
                p.getParam_url(name, idn, "", time, sign, global, action);
            }

            ((WebView) findViewById(R.id.webview)).addJavascriptInterface(new JavaScriptinterface(), "android");
        } catch (Exception e) {
            // Rethrows the original exception unchanged, checked or not, without wrapping it.
            throw sneakyThrow(e);
        }

    }

    /**
     * 不声明地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown; the declared return type
        // only lets callers write "throw".
        throw (T) thrown;
    }

    /**
     * 获取后台传来的值，并加载页面
     */
    public final void getParamUrlSuccess(String paramUrl) {
        // Plain concatenation with no encoding: prefix "P" and data "x=1" give "Px=1".
        String reaUrl = h5_baseurl + paramUrl;
        ((WebView) findViewById(R.id.webview)).loadUrl(reaUrl);
    }

    @Override
    public PIdVerifyWeb newP() {
        return new PIdVerifyWeb();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks RESULT_OK for any returned result, whatever its request or result code.
        setResult(RESULT_OK);
        chromeClient.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        WebView webView = findViewById(R.id.webview);
        // Back steps through the page history first and leaves the activity only when none is
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Registered under the name "android"; the page calls these methods. insertLog ignores its
     * content, and both finishCurrentPage overloads close the screen, matching the action name
     * that is signed and sent.
     */
    public final class JavaScriptinterface {

        @JavascriptInterface
        public final void insertLog(String content) {

        }

        @JavascriptInterface
        public final void finishCurrentPage(String content) {
            finish();
        }

        @JavascriptInterface
        public final void finishCurrentPage() {
            finish();
        }
    }
}
