/*
 * Handles password recovery by SMS. The screen shows the phone number, requests a code on entry,
 * lets the user resend it after a countdown, and submits the code typed into the verification box.
 * The number comes from the launching intent's "account" extra or, failing that, from stored
 * preferences, and both requests read it back from tvPhoneNumber. A successful send starts
 * CountdownHandler, which ticks once a second and keeps the resend button off until it ends. A
 * complete code enables the next step, whose verification opens RestPasswordActivity with the
 * phone number and code.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.VerificationBoxView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import retrofit2.Call;

import utils.KeyboardUtil;

import prefs.PrefsHelper;

/**
 * 找回密码处理类
 * 1.请求验证码
 * 2.验证验证码
 */
public class GetPasswordBackActivity extends BaseActivity implements VerificationBoxView.InputEndListener {
    //倒计时时间
    private int countdown = 61;
    @BindView(R.id.itv_back)
    IconTextView itvBack;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.vb_verification)
    VerificationBoxView vbVerification;
    @BindView(R.id.tv_nextStep)
    TextView tvNextStep;
    @BindView(R.id.btn_sendsms)
    TextView btnSendsms;

    /**
     * Holds the last complete code reported by the verification box and stays empty until
     * onInputFinished runs.
     */
    private String verifyCode = "";
    private WeakReference<GetPasswordBackActivity> activityRef;
    /**
     * Created in initViews. The success path of requestSmsCode schedules ticks on it, so initViews
     * must have run before a send succeeds.
     */
    private CountdownHandler timerHandler;

    @Override
    public void initData() {
        String account = "";
        Intent intent = getIntent();
        Bundle bundle;
        if (intent != null && (bundle = intent.getExtras()) != null) {
            // Bundle.getString yields null when the key is absent. TextUtils.isEmpty below treats
            // null and "" alike.
            account = bundle.getString("account");
        }
        if (TextUtils.isEmpty(account)) {
            //传入的账号为空时，从本地存储读取
            String phone = PrefsHelper.getString(context, "account");
            // When the stored value equals "0", the field keeps its layout text, and that text is
            // what requestSmsCode then sends.
            if (!phone.equals("0")) {
                tvPhoneNumber.setText(phone);
            }
        } else {
            tvPhoneNumber.setText(account);
        }
        //进入界面就发送验证码
        requestSmsCode();

    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        // Sends whatever tvPhoneNumber currently shows. Both failure paths restore the resend
        // button's text, highlight color and clickability so the user can retry.
        apiService.postSMSCodeFindPSW(tvPhoneNumber.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int responseCode, String errorMsg) {
                        btnSendsms.setText("重新获取");
                        btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                        btnSendsms.setClickable(true);
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Only a code of 0 counts as sent. Any other code is handled like an
                        // error, showing the server's message.
                        if (response.getCode() == 0) {
                            // The first tick comes one second later, and CountdownHandler
                            // reschedules itself from there. The resend button stays off until
                            // the countdown ends.
                            btnSendsms.setClickable(false);
                            timerHandler.sendEmptyMessageDelayed(1, 1000);
                            Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            btnSendsms.setText("重新获取");
                            btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                            btnSendsms.setClickable(true);
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void bindEvents() {
        vbVerification.setInputEndListener(this);
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off while the request runs; an error or a non-zero code turns it back on.
                btnSendsms.setClickable(false);
                requestSmsCode();
            }
        });
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and the disabled button last until verifySmsCode's callback, which
                // undoes both on either outcome.
                showDialog("提交中…");
                tvNextStep.setClickable(false);
                verifySmsCode();
            }
        });
    }

    /**
     * 验证验证码
     */
    private void verifySmsCode() {
        // Posts the displayed phone number, the code stored by onInputFinished and the fixed value
        // "default".
        apiService.postSMSVerify(tvPhoneNumber.getText().toString(), verifyCode, "default")
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int responseCode, String errorMsg) {
                        dismissDialog();
                        tvNextStep.setClickable(true);
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        dismissDialog();
                        // Hides the keyboard of the verification box's input before the next
                        // screen opens.
                        KeyboardUtil.hideKeyboard(vbVerification.getEditText(), context);
                        Intent intent = new Intent(context, RestPasswordActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("phone", tvPhoneNumber.getText().toString());
                        bundle.putString("code", verifyCode);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Re-enabled so the button works again when the user comes back to this
                        // screen.
                        tvNextStep.setClickable(true);

                    }
                });
    }

    @Override
    public void initViews() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);

        // The activity is wrapped once here, and the handler only ever reads it through this weak
        // reference.
        activityRef = new WeakReference<>(this);
        timerHandler = new CountdownHandler(activityRef);

    }

    @Override
    public void onPause() {
        // Must use the same page name as the onPageStart call in onResume so the analytics page is
        // closed.
        MobclickAgent.onPageEnd("GetPasswordBackScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("GetPasswordBackScreen");
        super.onResume();
    }

    /**
     * Drives the resend countdown with one message of what 1 every second. The activity is held
     * weakly, so pending ticks do not keep it alive; once it is gone they do nothing.
     */
    private static class CountdownHandler extends Handler {
        private final WeakReference<GetPasswordBackActivity> activityRef;

        CountdownHandler(WeakReference<GetPasswordBackActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected. The message is then dropped and no
            // further tick is scheduled, which ends the chain.
            GetPasswordBackActivity activity = activityRef.get();
            if (null != activity) {
                switch (msg.what) {
                    case 1:
                        // Trace: countdown starts at 61, so the tick one second after a send shows
                        // 60, the next shows 59, and so on. The tick in the 61st second brings it
                        // to 0, which skips rescheduling and takes the else branch.
                        activity.countdown--;
                        activity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                        activity.btnSendsms.setText(activity.countdown + "秒后重新获取");
                        if (activity.countdown > 0) {
                            sendEmptyMessageDelayed(1, 1000);
                        } else {
                            // Replaces the "0" text set just above at once. Resetting to 61 lets
                            // the next successful send count the full span again.
                            activity.btnSendsms.setText("重新获取");
                            activity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                            activity.btnSendsms.setClickable(true);
                            activity.countdown = 61;//reset
                        }
                        break;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_getpassword;
    }

    @Override
    public void onInputChanged(String code) {
        // Any edit disables the next step until the box reports a complete code again. verifyCode
        // keeps its previous value meanwhile.
        tvNextStep.setEnabled(false);
    }

    @Override
    public void onInputFinished(String code) {
        // Stores the finished code for verifySmsCode before enabling the next step.
        verifyCode = code;
        tvNextStep.setEnabled(true);
    }
}
