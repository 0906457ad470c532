/*
 * Drives the settings screen. initData takes a PersonalBean from the intent extra "UserData" and
 * then asks the server for fresh profile data; when the reply carries data, bindUserInfo fills in
 * the avatar, nickname, phone and version. The network and push switches are restored from
 * preferences in initViews and written back on every change. The push switch also registers or
 * unregisters the device with Umeng push under the stored user id. Row clicks reach onViewClicked
 * through the view binding class and are dispatched by view id.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.PersonalBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.net.TokenStore;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.PersonalItemView;
import com.mirorix.ybsflz.view.SwitchButton;
import com.mirorix.ybsflz.view.TopBar;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import retrofit2.Call;

import listener.DataLoadListener;

import util.AppVersionUtil;

import storage.CacheUtil;
import prefs.PrefsHelper;

public class SettingActivity extends BaseActivity implements DataLoadListener {
    @BindView(R.id.tb)
    public TopBar tb;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_nick)
    public TextView tvNick;
    @BindView(R.id.tv_phonenum)
    public TextView tvPhonenum;
    @BindView(R.id.tv_unlogin)
    public TextView tvUnlogin;
    @BindView(R.id.icon_user_set)
    public IconTextView iconUserSet;
    @BindView(R.id.rl_user)
    public RelativeLayout rlUser;
    @BindView(R.id.sb_net_set)
    public SwitchButton sbNetSet;
    @BindView(R.id.rl_net)
    public RelativeLayout rlNet;
    @BindView(R.id.sb_push)
    public SwitchButton sbPush;
    @BindView(R.id.rl_push)
    public RelativeLayout rlPush;
    @BindView(R.id.piv_account_safe)
    public PersonalItemView pivAccountSafe;
    @BindView(R.id.piv_about)
    public PersonalItemView pivAbout;
    @BindView(R.id.piv_dir_store)
    public PersonalItemView pivDirStore;
    @BindView(R.id.piv_clear_cache)
    public PersonalItemView pivClearCache;
    @BindView(R.id.piv_evaluate)
    public PersonalItemView pivEvaluate;
    @BindView(R.id.piv_checkUpdata)
    public PersonalItemView pivCheckUpdata;
    @BindView(R.id.sv)
    public ScrollView sv;

    @BindView(R.id.cv_logout)
    public CardView cvLogout;

    /**
     * Starts as the intent copy (null if the extra is absent), then is replaced by the server
     * reply's data; bindUserInfo and the account-safety row read it.
     */
    public PersonalBean personalInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        personalInfo = (PersonalBean) getIntent().getSerializableExtra("UserData");
        // The request is asynchronous, so the profile views are filled later from its callback,
        // not here.
        loadPersonalInfo();
    }

    @Override
    public void bindEvents() {
        sbNetSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only persisted; this screen takes no other action on the network switch.
                PrefsHelper.putBoolean(context, "CARD_NET_SWITCH", isChecked);
            }
        });
        sbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved before the Umeng calls, so the stored state follows the
                // switch whatever the push service replies.
                PrefsHelper.putBoolean(context, "PUSH_SWITCH", isChecked);
                setPushEnabled(isChecked);
            }
        });
    }

    /**
     * Enabling registers the device and adds an alias of the stored USER_ID under type "cjkt_id".
     * Disabling only deletes that alias. Apart from the success toast, the callbacks just build
     * message strings.
     */
    public final void setPushEnabled(boolean enabled){
        String uid = PrefsHelper.getString(context, "USER_ID");
        PushAgent mPushAgent = PushAgent.getInstance(context);
        if(enabled){
            // register and addAlias are both issued here without waiting for each other's result.
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    Toast.makeText(SettingActivity.this, "成功", Toast.LENGTH_SHORT).show();
                    String message = "设备注册推送成功--s-"+deviceToken;
                }
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    String message = "设备注册推送失败--s-"+errorCode +"--s1-"+errorMessage;
                }
            });
            mPushAgent.addAlias(uid, "cjkt_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String result) {
                    String message = "用户注册推送是否成功"+isSuccess;
                }
            });
        }else{
            // Turning push off removes only the user alias; the device registration itself is not
            // undone.
            mPushAgent.deleteAlias(uid, "cjkt_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String result) {
                    String message = "移除推送--uid-"+uid+"--b-"+isSuccess+"--s-"+result;
                }
            });
        }

    }

    @Override
    public void initViews() {
        // Both switches read the same preference keys that the listeners in bindEvents write.
        boolean netState = PrefsHelper.getBoolean(context,"CARD_NET_SWITCH");
        sbNetSet.setChecked(netState);
        boolean pushState = PrefsHelper.getBoolean(context,"PUSH_SWITCH");
        sbPush.setChecked(pushState);

        // Computing the cache size can throw; the row's description then stays as it was.
        try {
            String cacheSize = CacheUtil.getTotalCacheSize(context);
            pivClearCache.setTvDescribe(cacheSize + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Rerunning initData when the user comes back from another screen reloads the profile, so
        // edits made elsewhere appear.
        initData();
    }

    /**
     * The ids listed here must match the click wiring in SettingActivity_ViewBinding, which calls
     * this method.
     */
    @OnClick({R.id.rl_user, R.id.piv_account_safe, R.id.piv_about, R.id.piv_dir_store, R.id.piv_clear_cache, R.id.piv_evaluate, R.id.piv_checkUpdata, R.id.cv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user:
                startActivity(new Intent(context, UserSettingActivity.class));
                break;
            case R.id.piv_checkUpdata:
                checkUpdate();
                break;
            case R.id.piv_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.piv_about:
                startActivity(new Intent(context, AboutCJKTActivity.class));
                break;
            case R.id.piv_account_safe:
                Intent accountIntent = new Intent(context, AccountSafeActivity.class);
                Bundle bundle = new Bundle();
                // Reads the phone from personalInfo, passing it under the key "phoneNum".
                bundle.putString("phoneNum", personalInfo.getPhone());
                accountIntent.putExtras(bundle);
                startActivity(accountIntent);
                break;
            case R.id.piv_evaluate:
                try{
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(goToMarket);
                }catch (Exception e){
                    Toast.makeText(context,"未检测到应用市场",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.piv_dir_store:
                startActivity(new Intent(context,SetDownloadPathActivity.class));
                break;
            case R.id.cv_logout:
                logout();
                break;
        }
    }

    public final void loadPersonalInfo() {
        // apiService comes from BaseActivity. Errors are ignored, so the views keep whatever they
        // showed before.
        apiService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                personalInfo = response.getData();
                // A reply without data leaves the profile views as they were.
                if (personalInfo != null) {
                    bindUserInfo();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Clears the refresh token and drops the push alias, then returns result code 1 to the caller,
     * opens the login screen and closes this one.
     */
    public final void logout() {
        TokenStore.getTokenStore().setRefreshTokenData(null);
        // Deletes the alias using the USER_ID still held in preferences.
        setPushEnabled(false);
        setResult(1);
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    public final void showClearCacheDialog() {
        MyDailogBuilder builder = new MyDailogBuilder(context, R.style.MyDailog);
        builder.setTitle("清除缓存");
        builder.setMessage("确认清除所有缓存？");
        builder.addCancelButton();
        builder.setPositiveButton("确定", new MyDailogBuilder.OnPositiveClickListener() {
            @Override
            public void onClick(AlertDialog dialog) {
                CacheUtil.clearAllCache(context);
                dialog.dismiss();
                try {
                    // Recomputed after clearing so the row shows the size that remains.
                    String cacheSize = CacheUtil.getTotalCacheSize(context);
                    pivClearCache.setTvDescribe(cacheSize + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The dialog is built with create before show displays it.
        builder.create();
        builder.show();
    }

    public final void bindUserInfo() {
        String imgPath = getIntent().getStringExtra("AvatarLocal");
        // A local avatar path passed in "AvatarLocal" wins; when it is null or empty, the avatar
        // URL from the profile is loaded instead.
        if (imgPath == null || imgPath.length() == 0) {
            imageLoader.loadImage(personalInfo.getAvatar(), ivAvatar);
        } else {
            imageLoader.loadLocalImage(imgPath,ivAvatar);
        }
        tvNick.setText(personalInfo.getNick());
        tvPhonenum.setText("手机：" + personalInfo.getPhone());
        // The app's version name is shown with a "V" prefix.
        pivCheckUpdata.setTvDescribe("V"+ AppVersionUtil.getVersionName(this));
    }

    @Override
    public void onDataChanged(boolean changed) {
        if (changed) {
            initData();
        }
    }

    public final void checkUpdate(){
    }
}
