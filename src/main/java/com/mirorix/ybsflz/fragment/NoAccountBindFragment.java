/*
 * Registers a new phone account and binds it to a social login whose openid, access token and type
 * come from the fragment arguments. The send-captcha button checks the phone, disables itself and
 * calls sendCaptcha; a successful send starts CountdownHandler, which re-enables the button when
 * the countdown ends. The register button needs the agreement accepted and a valid phone, password
 * and captcha. It then disables itself, shows loading and calls register, whose success stores the
 * new token and chains to fetchPersonalInfo. That method saves the uid, sets the push alias,
 * restores the button and opens MainActivity.
 */
package com.mirorix.ybsflz.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.activity.MainActivity;
import com.mirorix.ybsflz.activity.UseAgreementActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.PersonalBean;
import com.mirorix.ybsflz.bean.RegisterBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.net.RefreshTokenData;
import com.mirorix.ybsflz.net.RetrofitClient;
import com.mirorix.ybsflz.net.TokenStore;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import base.BaseFragment2;

import retrofit2.Call;

import util.FormValidator;

import prefs.PrefsHelper;

public class NoAccountBindFragment extends BaseFragment2 {
    /**
     * Filled by loadData from the arguments; register sends them along with the new account.
     */
    public String openId;
    public String accessToken;
    public String loginType;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_captcha)
    public EditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    public TextView tvSendCaptcha;
    @BindView(R.id.et_set_password)
    public EditText etSetPassword;
    @BindView(R.id.et_invite_code)
    public EditText etInviteCode;
    @BindView(R.id.icon_check)
    public View iconCheck;
    @BindView(R.id.tv_agree)
    public TextView tvAgree;
    @BindView(R.id.tv_cjktagreement)
    public TextView tvCjktagreement;
    @BindView(R.id.tv_register_bind)
    public TextView tvRegisterBind;
    /**
     * Starts as accepted. The check icon flips it, and the register button refuses to proceed
     * while it is false.
     */
    public boolean agreed = true;
    /**
     * Seconds left before another captcha can be sent. It starts at 61 so that the first tick
     * shows 60.
     */
    public int countdown = 61;
    public WeakReference<NoAccountBindFragment> weakSelf;
    public CountdownHandler countdownHandler;

    @Override
    public void loadData() {
        // Missing arguments leave openId, accessToken and loginType null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.openId = arguments.getString("openid");
            this.accessToken = arguments.getString("access_token");
            this.loginType = arguments.getString("type");
        }

    }

    /**
     * 注册绑定
     */
    public final void register() {
        String channel = AnalyticsConfig.getChannel(this.getContext());
        String loginTypeCode = "";
        // Maps the social login type to a code: weibo_app is 4, qq_app is 3 and weixin_app is 5.
        // Any other type leaves the code empty.
        if (loginType.equals("weibo_app")) {
            loginTypeCode = "4";
        } else if (loginType.equals("qq_app")) {
            loginTypeCode = "3";
        } else if (loginType.equals("weixin_app")) {
            loginTypeCode = "5";
        }
        // Arguments follow the API's parameter order: phone, password, captcha, platform, type
        // code, invite code, token, openid, type, channel and the constant 45.
        apiService.postReg(etPhone.getText().toString(), etSetPassword.getText().toString(), etCaptcha.getText().toString(), "android", loginTypeCode, etInviteCode.getText().toString(), accessToken, openId, loginType, channel, 45)
                .enqueue(new HttpCallback<BaseResponse<RegisterBean>>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // On failure the button label and clickability are restored and loading is
                        // hidden, so the user can try again.
                        tvRegisterBind.setText("注册并绑定");
                        tvRegisterBind.setClickable(true);
                        hideLoading();
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<RegisterBean>> call, BaseResponse<RegisterBean> response) {
                        RegisterBean data = response.getData();
                        String token = data.getToken();
                        // Reads the stored token data, replaces only its token and saves it back,
                        // so its other fields are kept.
                        RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                        refreshTokenData.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

                       // The button stays disabled and loading stays shown until fetchPersonalInfo
                       // ends; both of its outcomes restore them.
                       fetchPersonalInfo();

                    }
                });
    }

    /**
     * 获取当前用户信息
     */
    public final void fetchPersonalInfo() {
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoading();
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {

                PersonalBean data = response.getData();
                //-------------------------持久化uid-------------------------------//
                PrefsHelper.put(getContext(), "USER_ID", data.getUid());
                //-------------------------添加友盟消息推送别名-------------------------------//
                PushAgent.getInstance(getContext()).addAlias(data.getUid(), "cjkt_id", new UTrack.ICallBack() {
                    // The alias result is ignored, and the flow goes on whether or not adding the
                    // alias succeeded.
                    @Override
                    public void onMessage(boolean success, String message) {

                    }
                });
                tvRegisterBind.setText("注册并绑定");
                tvRegisterBind.setClickable(true);
                hideLoading();
                //-----------------------------跳转到主页---------------------------------------//
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 发送验证码
     */
    public final void sendCaptcha() {
        RetrofitClient.getAPIService().postSMSCode(etPhone.getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        tvSendCaptcha.setText("发送验证码");
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // A reply can arrive as a success with a nonzero code. Only code 0 starts
                        // the countdown; any other code restores the button and shows the server
                        // message.
                        if (response.getCode() == 0) {
                            // The first tick comes one second later, and the button stays disabled
                            // until the countdown ends.
                            countdownHandler.sendEmptyMessageDelayed(1, 1000);
                            Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // No parent is given, so the root's layout_ attributes are not applied when inflating.
        return inflater.inflate(R.layout.fragment_no_account_bind, null);
    }

    @Override
    public void onViewCreated(View view) {
        weakSelf = new WeakReference<>(this);
        // The handler must exist before sendCaptcha's success callback posts to it.
        countdownHandler = new CountdownHandler(weakSelf);
        // setFlags replaces all paint flags, so anti-aliasing is set together with the underline.
        tvCjktagreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    public void bindListeners() {
        //-------------------------同意条款按钮----------------------//
        iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and recolours the icon and both agreement texts to
                // match.
                agreed = !agreed;
                if (agreed) {
                    iconCheck.setBackgroundResource(R.drawable.icon_checkbox_checked);
                    tvAgree.setTextColor(ContextCompat.getColor(context, R.color.color_4cc574));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context, R.color.color_4cc574));
                } else {
                    iconCheck.setBackgroundResource(R.drawable.icon_checkbox_normal);
                    tvAgree.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                    tvCjktagreement.setTextColor(ContextCompat.getColor(context, R.color.color_bbbbbb));
                }
            }
        });
        //---------------------《硬笔书法练字评测用户协议》---------------------//
        tvCjktagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        //--------------------------发送验证码-----------------------//
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FormValidator validator = FormValidator.getInstance();
                if (validator.checkPhone(etPhone.getText().toString(), context)) {
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    sendCaptcha();
                }
            }
        });
        //-------------------------注册并绑定---------------------------------//
        tvRegisterBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreed) {
                    FormValidator validator = FormValidator.getInstance();
                    // The checks run in the order phone, password, captcha and stop at the first
                    // failure; the invite code is not checked.
                    if (validator.checkPhone(etPhone.getText().toString(), context) && validator.checkPassword(etSetPassword.getText().toString(), context) && validator.checkCaptcha(etCaptcha.getText().toString(), context)) {
                        // Disabling the button here stops a second register request while one is
                        // pending.
                        tvRegisterBind.setText("注册绑定中");
                        tvRegisterBind.setClickable(false);
                        showLoading("注册绑定中…");
                        register();

                    }
                } else {
                    Toast.makeText(context, "请先同意《硬笔书法练字评测用户协议》", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * Drives the resend countdown. Each message decrements owner.countdown, updates the label and
     * schedules the next one a second later. The fragment is held weakly, so pending ticks do not
     * keep it alive; once it is gone they do nothing.
     */
    public static class CountdownHandler extends Handler {
        public final WeakReference<NoAccountBindFragment> ownerRef;

        public CountdownHandler(WeakReference<NoAccountBindFragment> reference) {
            this.ownerRef = reference;
        }

        @Override
        public void handleMessage(Message message) {
            NoAccountBindFragment owner = this.ownerRef.get();
            if (owner != null) {
                switch (message.what) {
                    case 1:
                        // Trace from 61: the first tick shows 60 and the 60th shows 1. The 61st
                        // tick reaches 0, restores the button and resets the counter, about 61
                        // seconds after the send.
                        --owner.countdown;
                        owner.tvSendCaptcha.setText("(" + owner.countdown + ")秒后重发");
                        if (owner.countdown > 0) {
                            this.sendEmptyMessageDelayed(1, 1000L);
                        } else {
                            owner.tvSendCaptcha.setText("发送验证码");
                            owner.tvSendCaptcha.setClickable(true);
                            // Reset so the next send counts down from 60 again.
                            owner.countdown = 61;
                        }
                }
            }

        }
    }
}
