/*
 * Shows an about screen with a version line, highlighted website text and rows that each start one
 * action: the agreement screen, a bottom dialog for calling, an email composer, a group-join deep
 * link, or a web page. The listeners set in bindEvents route to sendEmail and joinQqGroup. The
 * call button in the dialog asks PermissionHelper for the call permission with this activity.
 * onRequestPermissionsResult passes the outcome back to PermissionHelper. callPhone starts the
 * call itself with ACTION_CALL, and showCallPermissionDenied shows the refusal toast.
 */
package com.mirorix.ybsflz.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;
import com.mirorix.ybsflz.view.PersonalItemView;

import permission.PermissionHelper;

import util.AppInstallUtils;
import util.SpanUtils;
import util.AppVersionUtil;

import y6.EventHandler;

public class AboutCJKTActivity extends BaseActivity {

	/**
	 * These public fields are assigned by AboutCJKTActivity_ViewBinding from the matching layout
	 * ids, so they are null until that binding has run.
	 */
	@BindView(R.id.image_logo) public ImageView imageLogo;
	@BindView(R.id.tv_version) public TextView tvVersion;
	@BindView(R.id.piv_agreement) public PersonalItemView pivAgreement;
	@BindView(R.id.piv_phone) public PersonalItemView pivPhone;
	@BindView(R.id.piv_email) public PersonalItemView pivEmail;
	@BindView(R.id.piv_qqqun) public PersonalItemView pivQQqun;
	@BindView(R.id.piv_soft) public PersonalItemView pivSoft;
	@BindView(R.id.tv_website) public TextView tvWebsite;

	/**
	 * Built on the first tap of the phone row and then kept, so later taps reuse the same dialog
	 * and its listeners.
	 */
	public AlertDialog phoneDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		// The app name and version name are joined with no separator; for example, a name of "App"
		// and version "1.2.0" give "App1.2.0".
		tvVersion.setText(getString(R.string.app_name)+ AppVersionUtil.getVersionName(context));
		// Takes the view's current text, the site string, the highlight colour and a factor of
		// 1.0f through SpanUtils.highlight, and replaces the text with the result.
		tvWebsite.setText(SpanUtils.highlight(tvWebsite.getText().toString(),
				"www.site.example", getResources().getColor(R.color.color_highlight), 1.0f));
	}

	@Override
	public void bindEvents() {
		pivAgreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, UseAgreementActivity.class);
				startActivity(intent);
			}
		});
		pivPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh dialog view is inflated on every tap, but it is only used on the first
				// one, while phoneDialog is still null.
				View view_dialog = LayoutInflater.from(context).inflate(
						R.layout.dialog_call_phone, null, false);
				// The first tap wires the buttons and builds the dialog, and later taps only call
				// show on the stored one.
				if (phoneDialog == null) {
					TextView tv_call = view_dialog
							.findViewById(R.id.tv_call);
					TextView tv_cancel = view_dialog
							.findViewById(R.id.tv_cancel);
					tv_call.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							PermissionHelper.requestCallPermission(AboutCJKTActivity.this);
						}
					});
					tv_cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							phoneDialog.dismiss();
						}
					});
					MyDailogBuilder builder = new MyDailogBuilder(context);
					// The dialog sits at the bottom with a dim amount of 1.0f and closes on a
					// touch outside.
					builder.setView(view_dialog, true);
					builder.setDimAmount(1.0f);
					builder.setGravity(Gravity.BOTTOM);
					builder.setCanceledOnTouchOutside();
					phoneDialog = builder.create();
				} else {
					phoneDialog.show();
				}
			}
		});
		pivEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendEmail();
			}
		});
		pivQQqun.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				joinQqGroup();
			}
		});
		pivSoft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebDisActivity.class);
				Bundle bundle = new Bundle();
				// The "jump_url" key is the same one AdsActivity uses to hand a page address to
				// WebDisActivity.
				bundle.putString("jump_url","https://static.vendor.example/protocol/semsjth.html");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	public void sendEmail() {
		// The one address from the string resource serves both as the recipient and as the
		// clipboard fallback.
		String mailAddress = getResources().getString(R.string.contact_email);
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("plain/text");
		String[] emailReciver = new String[] { mailAddress };
		String emailSubject = "你的问题的主题";
		String emailBody = "输入你的问题详细描述";
		emailIntent.putExtra(Intent.EXTRA_EMAIL, emailReciver);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
		try {
			// FLAG_ACTIVITY_NEW_TASK is set inside the try block, right before startActivity.
			emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(emailIntent); // 调用系统的邮箱

		} catch (ActivityNotFoundException ex) {
			// 复制邮箱地址到剪贴板
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// This is reached when no installed app handles ACTION_SEND, so the user can paste the
			// address somewhere else.
			ClipData clip = ClipData.newPlainText("Label", mailAddress);
			cmb.setPrimaryClip(clip);
			Toast.makeText(context, "邮箱应用未安装,邮箱地址已复制到剪贴板", Toast.LENGTH_SHORT)
					.show();

		}
	}

	/**
	 * 联系手机
	 */
	public void callPhone() {
		String phoneNumber = context.getResources().getString(
				R.string.contact_phone);
		// ACTION_CALL places the call at once rather than opening the dialer, and Android requires
		// the CALL_PHONE permission at runtime for it; without that permission startActivity
		// throws a SecurityException.
		Intent intent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + phoneNumber));
		startActivity(intent);
	}

	public void showCallPermissionDenied() {
		Toast.makeText(context, "拨打电话权限被拒绝了~", Toast.LENGTH_SHORT).show();
	}

	/**
	 * When neither checked package is installed, the group number is copied to the clipboard.
	 * Otherwise a deep link is opened, with a second string resource appended as its k parameter.
	 */
	public void joinQqGroup() {
		// The deep link is used if either of the two packages is installed, and the clipboard
		// fallback only when both are missing.
		if (!AppInstallUtils.isInstalled(context, "com.tencent.mobileqq") &&
				!AppInstallUtils.isInstalled(context, "com.tencent.tim")) {
			String qqGroupNumber = context.getResources().getString(
					R.string.qq_group_number);
			// 获取剪贴板管理器：
			ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData mClipData = ClipData.newPlainText("Label", qqGroupNumber);
			cm.setPrimaryClip(mClipData);
			Toast.makeText(context, "QQ应用未安装，QQ群号已复制到剪贴板", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent();
			// The key resource is concatenated with no further encoding, so it must already be
			// safe to place inside the URL.
			intent.setData(Uri
					.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
							+ context.getResources().getString(R.string.qq_group_key)));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// The framework handles the result first, then PermissionHelper gets the request code and
		// grant results.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	/**
	 * Calls proceed on the handler at once, with no condition.
	 */
	public void onEvent(EventHandler handler) {
		handler.proceed();
	}
}
