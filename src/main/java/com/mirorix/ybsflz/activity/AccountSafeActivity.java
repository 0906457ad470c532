/*
 * Shows the account-security screen. It reads "phoneNum" from the launching intent, shows whether
 * it is a valid bound number with the middle digits masked, and stores the result in bindStatus.
 * That flag goes to PhoneSettingActivity as the "type" extra. The password row opens
 * PassWordSetting. The cancellation row opens a confirm dialog, and its confirm button opens a
 * helper dialog that copies wechatNumber to the clipboard and tries to launch the chat app through
 * UMShareAPI checks. Both dialogs are built once and reused.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;
import com.mirorix.ybsflz.view.IconTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import util.FormValidator;
import util.ToastUtils2;

public class AccountSafeActivity extends BaseActivity {

	@BindView(R.id.tv_bind)
	public TextView tvBind;

	@BindView(R.id.tv_phonenum)
	public TextView tvPhonenum;

	@BindView(R.id.btn_bind)
	public Button btnBind;

	@BindView(R.id.layout_phone)
	public RelativeLayout layoutPhone;

	@BindView(R.id.rl_cancellation)
	public RelativeLayout rlCancellation;

	@BindView(R.id.icon_changepaw_set)
	public IconTextView iconChangepaswSet;

	@BindView(R.id.layout_changepasw)
	public RelativeLayout layoutChangepasw;

	/**
	 * Read from the "phoneNum" extra in initViews; it may be null or invalid, in which case the
	 * screen shows the unbound state.
	 */
	public String phoneNum;

	/**
	 * Set to 1 when phoneNum passes FormValidator.isValidPhone and 0 otherwise, then sent as the
	 * string "1" or "0".
	 */
	public int bindStatus;

	/**
	 * Each one is null until its show method first runs, which builds and stores it; after that
	 * the stored dialog is shown again.
	 */
	public AlertDialog wechatDialog, cancelDialog;

	/**
	 * 微信小助手微信号
	 */
	public String wechatNumber = "helpdesk_demo";

	@Override
	public int getLayoutId() {
		return R.layout.activity_account_safe;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		// The launching intent must carry extras, because getExtras returns null when there are
		// none and the next line reads from the result directly.
		Bundle bundle = getIntent().getExtras();
		phoneNum = bundle.getString("phoneNum");
		if(FormValidator.getInstance().isValidPhone(phoneNum)){
			tvBind.setText("已绑定");
			// The first 3 and last 4 of 11 digits are kept; for example, "12345678901" becomes
			// "123****8901".
			String no = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
			tvPhonenum.setText(no);
			btnBind.setText("更换号码");
			bindStatus = 1;
		}else{
			tvBind.setText("未绑定");
			btnBind.setText("绑定手机");
			bindStatus = 0;
		}
	}

	@Override
	public void bindEvents(){
		btnBind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountSafeActivity.this, PhoneSettingActivity.class);
				Bundle bundle = new Bundle();
				// Concatenating with "" turns the int into the string "1" or "0" for the "type"
				// key.
				bundle.putString("type", bindStatus+"");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		layoutChangepasw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountSafeActivity.this, PassWordSetting.class);
				startActivity(intent);
			}
		});

		rlCancellation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCancelDialog();
			}
		});
	}

	/**
	 * 展示注销弹窗
	 */
	public final void showCancelDialog() {
		// On the first call this builds the dialog and its button listeners, and later calls only
		// show the stored instance.
		if (cancelDialog == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_cancel, null, false);
			TextView tvCancel = view
					.findViewById(R.id.tv_cancel);
			TextView tvConfirm = view
					.findViewById(R.id.tv_confirm);
			tvCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelDialog.dismiss();
				}
			});
			tvConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The helper dialog is opened before this one is dismissed, so confirming
					// leads straight to the next step.
					showWechatAssistantDialog();
					cancelDialog.dismiss();
				}
			});

			MyDailogBuilder builder = new MyDailogBuilder(this);
			builder.setView(view, true);
			builder.setDimAmount(0.86f);
			builder.setCancelable(false);
			builder.setCanceledOnTouchOutside();
			cancelDialog = builder.create();
		} else {
			cancelDialog.show();
		}
	}


	/**
	 * 显示微信小助手弹框
	 */
	public final void showWechatAssistantDialog() {
		// The "asistente" analytics event is logged on every call, including calls that reuse an
		// existing dialog.
		MobclickAgent.onEvent(context,"asistente");
		if (wechatDialog == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_wechat_assistant, null, false);
			TextView tvWechatNumber = view
					.findViewById(R.id.tv_wechat_number);
			TextView tvCopy = view.findViewById(R.id.tv_copy);
			ImageView ivClose = view.findViewById(R.id.iv_close);
			ImageView ivIcon = view.findViewById(R.id.iv_icon);
			// imageLoader is inherited from BaseActivity and loads the drawable into the icon
			// view.
			imageLoader.loadResource(R.drawable.icon_wechat_shengmizhushou, ivIcon);
			tvWechatNumber.setText("微信号:" + wechatNumber + " 已复制");
			tvCopy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!wechatNumber.equals("")) {
						copyWechatAndOpen(wechatNumber);
					}
				}
			});
			ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					wechatDialog.dismiss();
				}
			});
			MyDailogBuilder builder = new MyDailogBuilder(context);
			builder.setView(view, true);
			builder.setDimAmount(0.86f);
			builder.setCancelable(false);
			builder.setCanceledOnTouchOutside();
			wechatDialog = builder.create();
		} else {
			wechatDialog.show();
		}
	}

	/**
	 * 复制微信号并打开微信
	 *
	 * @param value 微信号
	 */
	public void copyWechatAndOpen(String value) {
		// The copy and its toast happen first and every time, whether or not the app can then be
		// opened.
		ClipboardManager clipboardManager = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData mClipData = ClipData.newPlainText("Label", value);
		clipboardManager.setPrimaryClip(mClipData);
		Toast.makeText(context, "微信号已复制！", Toast.LENGTH_SHORT).show();
		// The checks run in order: if the app is not installed, a prompt to install it is shown;
		// if installed but not supported, a prompt to update it is shown; only when both checks
		// pass is the app launched.
		if (!UMShareAPI.get(context).isInstall(this,
				SHARE_MEDIA.WEIXIN)) {
			ToastUtils2.show(context, "请先安装微信应用",
					Toast.LENGTH_SHORT);
		} else if (!UMShareAPI.get(context).isSupport(this,
				SHARE_MEDIA.WEIXIN)) {
			ToastUtils2.show(context, "请先更新微信应用",
					Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent();
			// An explicit component with ACTION_MAIN and CATEGORY_LAUNCHER opens that app's
			// launcher activity, and NEW_TASK starts it in its own task.
			ComponentName cmp = new ComponentName(
					"com.tencent.mm",
					"com.tencent.mm.ui.LauncherUI");
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			startActivity(intent);
		}
	}
}
