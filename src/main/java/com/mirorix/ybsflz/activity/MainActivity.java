/*
 * Main tab screen. It builds a three-tab fragment switcher in initViews and selects the host tab.
 * It shows a login tips dialog at most once per calendar day when launched from the splash screen
 * with login data, and it submits device info when phone-state permission is already granted. It
 * registers the handwriting SDK listener, whose result type either uploads a captured image or
 * opens another screen. The switcher field is created in initViews, and onActivityResult and
 * onNewIntent use it, so they depend on initViews having run first.
 */
package com.mirorix.ybsflz.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.application.MyApplication;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.AiFontReseltBean;
import com.mirorix.ybsflz.bean.AiUpLoadResultBean;
import com.mirorix.ybsflz.callback.HttpCallback;
import com.mirorix.ybsflz.fragment.HostFragment;
import com.mirorix.ybsflz.fragment.MineFragment;
import com.mirorix.ybsflz.fragment.MyCourseFragment;
import com.mirorix.ybsflz.fragment.WorksSsquareFragment;
import com.mirorix.ybsflz.net.TokenStore;
import com.mirorix.ybsflz.utils.dialog.MyDailogBuilder;
import com.umeng.commonsdk.UMConfigure;
import com.garvorix.max_library.base.GarvoRixMax;
import com.garvorix.max_library.interfaces.AiFontLinstener;

import com.google.gson.Gson;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import permission.PermissionHelper;

import prefs.PrefsHelper;

import retrofit2.Call;

import util.ActivityStateUtils;
import util.AppVersionUtil;
import util.DateUtils;
import util.FragmentSwitcher;
import util.ToastUtils2;

public class MainActivity extends BaseActivity {

	/**
	 * Filled in by MainActivity_ViewBinding from the activity layout; the three tab containers are
	 * handed to the fragment switcher.
	 */
	@BindView(R.id.ll_host)
	LinearLayout llHost;
	@BindView(R.id.ll_mine)
	LinearLayout llMine;
	@BindView(R.id.ll_my_course)
	LinearLayout llMyCourse;

	@BindView(R.id.view_read)
	View viewRead;

	/**
	 * Created in initViews and dereferenced without a null check by onActivityResult and
	 * onNewIntent.
	 */
	private FragmentSwitcher fragmentSwitcher;

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 puts the first press
	 * far outside the 2000 ms window.
	 */
	private long lastBackPressTime = 0l;

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	/**
	 * Builds the dialog and stores it in the field so the delayed runnable can reach it through
	 * getTipsDialog, then fills the day and credit counts.
	 */
	private void showLoginTips(int days, int credits) {
		AlertDialog tipsDialog = new AlertDialog.Builder(this, R.style.dialog_normal).create();
		Window window = tipsDialog.getWindow();
		this.tipsDialog = tipsDialog;

		tipsDialog.show();

		// The custom layout is installed after show(), because the dialog sets up its own content
		// when first shown and would replace a layout set earlier.
		window.setContentView(R.layout.dialog_tips_login);

		TextView tvDays = window.findViewById(R.id.tv_days);
		TextView tvCredits = window.findViewById(R.id.tv_credits);

		// Appending "" turns the ints into text; TextView.setText(int) would treat the number as a
		// string resource id.
		tvDays.setText(days + "");
		tvCredits.setText(credits + "");

		// The Handler is created on the UI thread and uses its looper, so the dismiss runs there
		// 3500 ms later on whatever dialog the field holds at that time.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getTipsDialog(MainActivity.this).dismiss();
			}
		}, 3500L);
	}

	AlertDialog tipsDialog;

	public static AlertDialog getTipsDialog(MainActivity activity) {
		return activity.tipsDialog;
	}


	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();

		// Tips need all of these: a "from" extra equal to "SplashActivity", a loginCode of 0 (a
		// missing code reads as -1) and days greater than 1.
		if (bundle != null && bundle.getString("from") != null) {
			String from = bundle.getString("from");

			if (from != null && from.equals("SplashActivity")) {
				int loginCode = bundle.getInt("loginCode", -1);

				if (loginCode == 0) {
					int days = bundle.getInt("days");
					int credits = bundle.getInt("credits");

					if (days > 1) {
						int lastDay = PrefsHelper.getInt(context, "LAST_TIPS_SHOW_TIME");
						// Only the day of the month is compared. If tips were last shown on the
						// 5th and today is the 5th they are skipped; on the 6th they are shown and
						// 6 is stored.
						int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

						if (today != lastDay) {
							showLoginTips(days, credits);

							PrefsHelper.putInt(context, "LAST_TIPS_SHOW_TIME", today);
						}
					}
				}
			}
		}

		PackageManager pm = getPackageManager();
		boolean permission_READ_PHONE_STATE = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.READ_PHONE_STATE", getPackageName()));

		//已获得读取手机状态权限时提交设备信息
		if (permission_READ_PHONE_STATE) {
			// Sends platform, version code, device model, the stored channel name (defaulting to
			// ""), version name, package name, an empty field and the current time; both callbacks
			// ignore the outcome.
			apiService.commitDeviceInfo("android", AppVersionUtil.getVersionCode(context), Build.MODEL, (String) ActivityStateUtils.get(MainActivity.this, "CHANNEL_NAME", ""), AppVersionUtil.getVersionName(context), getPackageName(), "", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")).enqueue(new HttpCallback<BaseResponse>() {
				@Override
				public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

				}

				@Override
				public void onError(int code, String msg) {

				}
			});
		}
	}

	@Override
	public void bindEvents() {

		// The SDK reports a JSON string that is parsed into AiFontReseltBean. Type 0 uploads the
		// image path, and types 1–4 open works, test, download or settings screens. Any other type
		// does nothing.
		GarvoRixMax.setAiFontLinstener(new AiFontLinstener() {
			@Override
			public void onSuccess(String result) {
				AiFontReseltBean aiFontReseltBean = new Gson().fromJson(result, AiFontReseltBean.class);
				switch (aiFontReseltBean.getType()) {
					case 0:
						uploadAiFontImage(aiFontReseltBean.getImg());
						break;
					case 1:
						Intent intent = new Intent(context, MyWorksActivity.class);
						startActivity(intent);
						break;
					case 2:
						AiFontTestActivity.start(context);
						break;
					case 3:
						AiDownloadImgActivity.launch(context);
						break;
					case 4:
						AiSettingActivity.start(context);
						break;
				}
			}
		});

	}

	@Override
	public void initViews() {
		fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.fos_fragment_container);
		// Tab views and fragment classes are passed in the same host, course, mine order;
		// onNewIntent targets the course tab through the second argument slot.
		fragmentSwitcher.setTabViews(llHost, llMyCourse, llMine);

		fragmentSwitcher.setFragments(WorksSsquareFragment.class, HostFragment.class, MineFragment.class);
		fragmentSwitcher.selectTab(llHost);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The current tab gets the result only when it is the course tab.
		Fragment myCourseFragment = fragmentSwitcher.getCurrentFragment();
		//结果码为5016时交给课程页面处理
		if (myCourseFragment instanceof MyCourseFragment && resultCode == 5016) {
			myCourseFragment.onActivityResult(requestCode, resultCode, data);
		}

		// The base class gets the result in every case, whether or not the fragment was called.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// For example, a press at 10000 ms shows the toast and stores 10000; a press at 11500
		// (1500 ≤ 2000) exits the app; a press at 12500 instead would show the toast again and
		// reset the time.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			Toast.makeText(context, "再按一次退出程序", Toast.LENGTH_SHORT).show();

			lastBackPressTime = System.currentTimeMillis();
		} else {
			MyApplication.getInstance().exitApp();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		//带有TabFragment参数时切换到课程页并转发参数
		if (intent.getIntExtra("TabFragment", -1) != -1) {
			Bundle bundle = new Bundle();
			bundle.putInt("subject", intent.getIntExtra("subject", 0));
			bundle.putBoolean("needSelect", intent.getBooleanExtra("needSelect", false));
			fragmentSwitcher.setFragmentArguments(null, bundle, null, null);
			fragmentSwitcher.selectTab(llMyCourse);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// PermissionHelper gets the grant results after the base class has handled them.
		PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@TargetApi(Build.VERSION_CODES.M)
	public void requestPermissions() {
		// Delegates the check-then-request flow to PermissionHelper; the annotation marks it for
		// API 23, where runtime permissions exist.
		PermissionHelper.requestWithCheck(this);
	}

	public void showPermissionDialog() {
		// Dialog cannot be cancelled, so the user leaves it only through the positive button.
		MyDailogBuilder builder = new MyDailogBuilder(context);
		builder.setTitle("帮助");
		builder.setCancelable(false);
		builder.setMessage("当前应用缺少必要权限。请点击\"去开启\"-前往设置页面-点击\"权限\"-打开需要的所有权限。");
		builder.setPositiveButton("去开启", new MyDailogBuilder.OnPositiveClickListener() {
			@Override
			public void onClick(AlertDialog dialog) {
				// The "package:" URI makes the settings screen open this app's details page; it
				// starts with request code 111, and the dialog closes after launching.
				Uri packageURI = Uri.parse("package:" + context.getPackageName());
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
				startActivityForResult(intent, 111);

				dialog.dismiss();
			}
		});
		builder.create();
		builder.show();
	}

	/**
	 * 加载友盟的SDK
	 */
	protected void initUmeng() {
		// Sets up the analytics SDK for the phone device type.
		UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
	}

	/**
	 * 加载AI手写识别sdk
	 */
	protected void initAiFontSdk() {
		// The SDK is initialised with the application before startAiFont is called.
		GarvoRixMax.init(MyApplication.getInstance());
		GarvoRixMax.startAiFont();
		UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
	}

	public void onPermissionRationale() {
	}

	public void onPermissionNeverAskAgain() {
	}

	private void uploadAiFontImage(String path) {
		// Shows the loading view inside the SDK's own activity, which both callbacks later stop.
		GarvoRixMax.getAiFontActivity().showLoading("识别中");
		// The multipart form sends fixed "chars", "flag" and "user_device" fields, the session and
		// CSRF tokens, and the image file as part "hdw" named after the file.
		RequestBody imageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(path));

		MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
		requestBodyBuilder.setType(MultipartBody.FORM);
		requestBodyBuilder.addFormDataPart("chars", "点化评测");
		requestBodyBuilder.addFormDataPart("flag", "0");
		requestBodyBuilder.addFormDataPart("token", TokenStore.getTokenStore().getToken());
		requestBodyBuilder.addFormDataPart("csrf_token", TokenStore.getTokenStore().getCsrfToken());
		requestBodyBuilder.addFormDataPart("user_device", "45");
		requestBodyBuilder.addFormDataPart("hdw", new File(path).getName(), imageRequestBody);
		// The built body is split back into parts, and the API call takes that list.
		List<MultipartBody.Part> partList = requestBodyBuilder.build().parts();

		apiService.upAiFontImg(partList).enqueue(new HttpCallback<BaseResponse<AiUpLoadResultBean>>() {
			@Override
			public void onSuccess(Call<BaseResponse<AiUpLoadResultBean>> call, BaseResponse<AiUpLoadResultBean> response) {
				GarvoRixMax.getAiFontActivity().stopLoading();

				Gson gsonHepler = new Gson();
				gsonHepler.toJson(response);
				// A non-zero cp_id opens the detail screen with it as text (123 becomes "123");
				// zero restarts the SDK camera and asks for a retake.
				if (response.getData().getCp_id() != 0) {

					AIFontDetialsActivity.start(context, response.getData().getCp_id() + "");
				} else {
					GarvoRixMax.getAiFontActivity().initLoadOpenCV();
					ToastUtils2.show(context, "拍摄不规范请重新拍摄", Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onError(int code, String msg) {
				ToastUtils2.show(context, "拍摄不规范请重新拍摄", Toast.LENGTH_SHORT);
				GarvoRixMax.getAiFontActivity().stopLoading();
				GarvoRixMax.getAiFontActivity().initLoadOpenCV();
			}
		});
	}
}
