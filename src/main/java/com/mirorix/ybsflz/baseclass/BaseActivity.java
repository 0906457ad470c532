/*
 * Each screen gets the API service, image loader, bitmap utilities and a loading dialog in
 * onCreate, before its own hooks run. showDialog and dismissDialog drive that dialog. The two
 * Extra methods toggle a dot that must exist in the screen's layout.
 */
package com.mirorix.ybsflz.baseclass;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.garvorix.max_library.view.dialog.LoadingDialog;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.net.ApiService;
import com.mirorix.ybsflz.net.RetrofitClient;

import util.BitmapUtils;
import util.ImageLoader;

/**
 * Base of the app's screens. onCreate sets context, shows getLayoutId() (none when it is 0), binds
 * the views, then runs initViews, initData and bindEvents in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public ApiService apiService;
    public ImageLoader imageLoader;
    public BitmapUtils bitmapUtils;
    public LoadingDialog loadingDialog;
    /**
     * Set only through setResumeBlocked; nothing here reads it.
     */
    public boolean resumeBlocked;

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void bindEvents();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        apiService = RetrofitClient.getAPIService();
        imageLoader = ImageLoader.getInstance();
        bitmapUtils = new BitmapUtils();
        loadingDialog = new LoadingDialog(this);
        // A layout id of 0 skips setContentView, and the subclass is left to set its own view.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Runs even without a layout, so annotated views find only what is already shown.
        ButterKnife.bind(this);
        // initData may use views found in initViews, and bindEvents may attach listeners to them,
        // so this order must stay.
        initViews();
        initData();
        bindEvents();
    }

    public void showDialog(String msg) {
        loadingDialog.show(msg);
    }

    public void dismissDialog() {
        loadingDialog.dismiss();
    }

    public void setResumeBlocked(boolean blocked) {
        resumeBlocked = blocked;
    }

    /** Shows the unread-message dot. */
    public void onPauseExtra() {
        // Needs R.id.view_read in the current layout; findViewById returns null without it.
        findViewById(R.id.view_read).setVisibility(View.VISIBLE);
    }

    /** Hides the unread-message dot. */
    public void onCreateExtra() {
        findViewById(R.id.view_read).setVisibility(View.GONE);
    }
}
