/*
 * Sign-in screen that prefills a saved phone number, lets debug builds switch the API base URL,
 * and signs in through WeChat via Umeng. initData registers a connectivity receiver, which
 * onDestroy unregisters, and requests a CSRF token; bindEvents wires the listeners. A WeChat
 * authorization reaches loginByPlatform through the UMAuthListener, and that listener only fires
 * because onActivityResult forwards results to UMShareAPI. The CSRF fetch and a successful login
 * both update the same RefreshTokenData held by TokenStore, each by reading it, setting one field
 * and storing it back. On success the login stores the user id and token and opens MainActivity;
 * error 1007 overlays NoAccountBindFragment instead.
 */
package com.mirorix.ybsflz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.application.MyApplication;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.CsrfTokenBean;
import com.mirorix.ybsflz.bean.LoginResponseBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.net.RefreshTokenData;
import com.mirorix.ybsflz.net.TokenStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.mirorix.ybsflz.fragment.NoAccountBindFragment;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import config.ApiConfig;

import retrofit2.Call;

import util.AppConfig;
import util.FormValidator;
import util.NetworkUtil;
import prefs.PrefsHelper;

public class OneClickLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.et_url_change)
    public EditText etUrlChange;
    @BindView(R.id.tv_url_change)
    public TextView tvUrlChange;
    @BindView(R.id.layout_oneclickl_login)
    public LinearLayout layoutLogin;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.tv_police)
    public TextView tvPolice;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press always show the hint, because the current time minus 0 is far above 2000.
     */
    public long lastBackPressTime = 0;

    /**
     * The same instance must be passed to registerReceiver in initData and to unregisterReceiver
     * in onDestroy. Android throws IllegalArgumentException when unregistering a receiver that was
     * never registered.
     */
    public NetworkChangeReceiver networkReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oneclick_login;
    }

    @Override
    public void initData() {
        //注册网络变化监听器
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Every CONNECTIVITY_ACTION broadcast calls NetworkChangeReceiver.onReceive on the main
        // thread until onDestroy unregisters it.
        registerReceiver(networkReceiver, filter);

        // The request is asynchronous and nothing here waits for it. The CSRF value lands in
        // TokenStore only when the server answers.
        fetchCsrfToken();
    }


    @Override
    public void initViews() {

        StatusBarUtil.setColor(this, Color.WHITE);
        setResumeBlocked(true);
        // The server switch is shown only in debug builds. Its label starts from the stored
        // AppConfig.isTestServer flag, so it names the server currently in use.
        if (AppConfig.isDebug()) {
            if (AppConfig.isTestServer()) {
                tvUrlChange.setText("测试服");
            } else {
                tvUrlChange.setText("正式服");
            }
            tvUrlChange.setVisibility(View.VISIBLE);
            etUrlChange.setVisibility(View.VISIBLE);

        } else {
            tvUrlChange.setVisibility(View.GONE);
            etUrlChange.setVisibility(View.GONE);

        }
        // 读取本地手机号码
        String account = PrefsHelper.getString(context, "account");
        // The saved account fills the field only if it passes the same isValidPhone check the
        // phone watcher uses, so the enabled state of the login button agrees with the text shown.
        if (account != null && FormValidator.getInstance().isValidPhone(account)) {
            // 填充账号
            etPhone.setText(account);
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }


    }


    @Override
    public void bindEvents() {

        tvPolice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When NetworkUtil reports -1, the policy page is loaded from the bundled HTML
                // asset with its own title. Otherwise WebDisActivity loads the remote page passed
                // under "jump_url".
                if (NetworkUtil.getNetworkType(context) == -1) {
                    Intent intent = new Intent(context, LoadAssetHtmlActivity.class);
                    intent.putExtra("jump_url", "file:///android_asset/middle-chemistry-learning-private-policy.html");
                    intent.putExtra("title", "隐私保护政策");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "http://www.edu-portal.example/policy/junior-high-school-chemistry-study.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });


        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the label and points ApiConfig.baseUrl at the other server.
                // Text typed in etUrlChange overrides that server's default URL. For example,
                // label "测试服" with an empty field becomes "正式服", takes the production default, and
                // calls setTestServer(false).
                if (tvUrlChange.getText().toString().equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiConfig.baseUrl = "http://api.backend.example/";
                    }
                    AppConfig.setTestServer(false);

                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ApiConfig.baseUrl = etUrlChange.getText().toString();
                    } else {
                        ApiConfig.baseUrl = "http://php-test.backend.example/";
                    }
                    AppConfig.setTestServer(true);

                }

            }
        });

        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke writes the partial text straight into ApiConfig.baseUrl, so the
                // base URL follows the field even without a click on the label. Typing "ab" sets
                // "a" and then "ab".
                ApiConfig.baseUrl = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //手机号输入监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text is checked again after every edit, so deleting one digit of a
                // valid number disables login at once.
                boolean validPhone = FormValidator.getInstance().isValidPhone(etPhone.getText().toString());
                if (validPhone) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("验证中...");
            }
        });


        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UseAgreementActivity.class);
                startActivity(intent);

            }
        });

        // A WeChat sign-in (Umeng) signs in the account bound to it; with none bound, NoAccountBindFragment registers a
        // phone and binds it, shown in place of the form.
        findViewById(R.id.tv_wechat_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getPlatformInfo starts the WeChat authorization. Its result arrives through
                // onActivityResult, and onComplete sends the returned openid and access_token with
                // login type "weixin_app". onError and onCancel do nothing, so the form stays as
                // it was.
                UMShareAPI.get(context).getPlatformInfo(OneClickLoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        loginByPlatform(data.get("openid"), data.get("access_token"), "weixin_app");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                    }
                });
            }
        });


    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in initData and runs before super.onDestroy.
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI needs the activity result to deliver the UMAuthListener callbacks of the
        // WeChat sign-in.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * 网络发生改变时调用
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * Reads the connection state on each broadcast. On API 21 and up it uses the active
         * network, and when there is none it checks again once after 1000 ms. Below API 21 it
         * reads the mobile network instead.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            //获取系统服务连接管理器
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                //android 5.0以上系统判断网络的实用方法
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        if (networkInfo.isConnected()) {
                            networkInfo.getType();
                        }
                    } else {
                        // 无活动网络时，延时1秒再检查一次
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The activity's context field is used here, not the receiver's
                                // context parameter.
                                ConnectivityManager connectivityManager = (ConnectivityManager) OneClickLoginActivity.this.context.getSystemService(CONNECTIVITY_SERVICE);
                                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                                    activeNetworkInfo.getType();
                                }
                            }
                        }, 1000);
                    }
                } else {
                    //android 5.0以下
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (networkInfo != null) {
                        networkInfo.isConnected();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit through MyApplication.exitApp. Example: a press at t
        // shows the hint and saves t. A second press at t+1500 exits; a second press at t+2500
        // shows the hint again and saves the new time.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exitApp();
        }
    }

    @Override
    public void onResume() {
        // onPageStart here and onPageEnd in onPause use the same page name. Umeng pairs the two
        // calls by that name to measure time spent on the page.
        MobclickAgent.onPageStart("OneClickLoginScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("OneClickLoginScreen");
        super.onPause();
    }

    /** Signs in the account bound to a platform's openid; code 1007 (none bound) shows the bind form. */
    public final void loginByPlatform(final String openId, final String accessToken, final String loginType) {
        // Sends the platform openId and accessToken together with loginType. The outcome arrives
        // in onSuccess, or in onError with the server code and message.
        apiService.postUserNameLogin("android", loginType, null, null, openId, accessToken, loginType).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                // Registers the user id as a push alias of type "cjkt_id". The callback ignores
                // the result, so a failed alias does not stop the login.
                PushAgent.getInstance(context).addAlias(response.getData().getUser_id(), "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
                PrefsHelper.put(context, "USER_ID", response.getData().getUser_id());
                // Read, set, write back: only the token field changes, so a CSRF value already
                // stored by fetchCsrfToken in the same object is kept.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(response.getData().getToken());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                // finish() removes the login screen after MainActivity starts, so pressing back in
                // MainActivity does not return here.
                PrefsHelper.putBoolean(context, "IS_NOT_FIRST_RUN", true);
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // Any code other than 1007 shows the server message as a toast and leaves the form
                // as it is.
                if (code != 1007) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bind fragment needs the platform identity to link the new phone account, so
                // it is passed under "openid", "access_token" and "type".
                Bundle args = new Bundle();
                args.putString("openid", openId);
                args.putString("access_token", accessToken);
                args.putString("type", loginType);
                NoAccountBindFragment fragment = new NoAccountBindFragment();
                fragment.setArguments(args);
                // The form is hidden and the fragment is added on top of android.R.id.content
                // without replacing anything, so the hidden layout stays underneath.
                layoutLogin.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            }
        });
    }

    public final void fetchCsrfToken() {
        // On success the CSRF value is stored with the same read, set and write-back used for the
        // login token. onError does nothing, so a failed fetch leaves the stored value unchanged.
        apiService.getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> result) {
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setCsrf_code_value(result.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

            }

            @Override
            public void onError(int code, String msg) {

            }

        });
    }

}
