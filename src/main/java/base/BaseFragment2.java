package base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvorix.max_library.view.dialog.LoadingDialog;
import com.mirorix.ybsflz.net.ApiService;
import com.mirorix.ybsflz.net.RetrofitClient;

import util.ImageLoader;

/**
 * Base of the app's fragments. A fragment gives its view through createView (or createContentView);
 * once the views are bound, onViewCreated/initView, onFragmentCreated, bindListeners/initListener
 * and loadData run in that order.
 */
public class BaseFragment2 extends Fragment {
    public Context context;
    public ApiService apiService;
    public ImageLoader imageLoader;
    public LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        apiService = RetrofitClient.getAPIService();
        imageLoader = ImageLoader.getInstance();
        loadingDialog = new LoadingDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container);
        if (view == null) {
            view = createContentView(inflater, container);
        }
        ButterKnife.bind(this, view);
        onViewCreated(view);
        initView(view);
        onFragmentCreated();
        bindListeners();
        initListener();
        loadData();
        return view;
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated(View view) {
    }

    public void initView(View rootView) {
    }

    public void onFragmentCreated() {
    }

    public void bindListeners() {
    }

    public void initListener() {
    }

    public void loadData() {
    }

    public void showDialog(String msg) {
        loadingDialog.show(msg);
    }

    /** Also called on a fragment not yet attached (OrderFragment.reloadIfStarted on a tab not yet shown), which has no dialog. */
    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading(String msg) {
        showDialog(msg);
    }

    public void hideLoading() {
        dismissDialog();
    }
}
