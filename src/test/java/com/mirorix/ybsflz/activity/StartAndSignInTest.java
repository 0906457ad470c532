/*
 * Drives the launch, guide, sign-in, code sign-up, password-reset, agreement and bind screens
 * under Robolectric against the server that StandInCalls supplies through its server and api
 * fields. The screens answer asynchronously, so the helpers next, toast and weChat poll the main
 * looper every 5 ms for up to 10 seconds. They wait for a started activity, an expected toast or a
 * shown fragment. Each test builds real activities, clicks their views and follows the started
 * intents with open. It then confirms server state through api calls wrapped in ok or call.
 * Preferences, TokenStore and the AppConfig/ApiConfig statics are set directly beforehand to
 * choose which screen the splash leads to.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.fragment.NoAccountBindFragment;
import com.mirorix.ybsflz.net.StandInCalls;
import com.mirorix.ybsflz.net.RefreshTokenData;
import com.mirorix.ybsflz.net.TokenStore;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import config.ApiConfig;
import prefs.PrefsHelper;
import util.AppConfig;

/** The start and the sign-in screens against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest extends StandInCalls {

    /** Runs the main looper until the activity has started another screen. */
    static Intent next(Activity from) throws InterruptedException {
        // Each pass idles the main looper so posted work runs, then takes the next started intent.
        // getNextStartedActivity removes it from the queue, so a later call on the same activity
        // sees only a later start.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        // Reached only when 10 seconds pass with no start, and the failure names the activity that
        // stayed put.
        throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
    }

    /**
     * Only the latest toast is compared, so a matching toast left by an earlier step ends the wait
     * at once. On timeout the message shows whatever toast was last, possibly null.
     */
    static void toast(String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !text.equals(ShadowToast.getTextOfLatestToast()); Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + ", not " + text);
            }
        }
    }

    /**
     * Checking the target class first makes a wrong route fail here with both class names. Only
     * then is the activity built from the intent through setup (create, start, resume), so the
     * screen sees the real extras.
     */
    static <T extends Activity> T open(Class<T> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Builds a fresh splash each call and returns the first screen it starts. Which screen that is
     * depends on the IS_NOT_FIRST_RUN flag, TOKEN_DATA and TokenStore as the test left them.
     */
    static Intent splash() throws InterruptedException {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    static LoginActivity login() {
        // Ticks the agreement box on every sign-in screen these tests build, so each test starts
        // with the agreement accepted.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.cbAgreement.setChecked(true);
        return login;
    }

    @Test
    public void firstRunShowsTheGuideWhoseLoginOpensSignInThenEveryStartDoes() throws Exception {
        // With no IS_NOT_FIRST_RUN flag, the splash must lead to the guide, whose pager has three
        // pages. After the guide's login link opens LoginActivity, a second splash goes straight
        // to LoginActivity.
        GuideActivity guide = open(GuideActivity.class, splash());
        assertEquals(3, guide.viewPagerGuide.getAdapter().getCount());
        guide.tvLogin.performClick();
        open(LoginActivity.class, next(guide));
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void aStoredSignInIsRenewedOnTheServerAndOpensTheMainWindow() throws Exception {
        // a sign-in an earlier run kept: in the preferences only
        RefreshTokenData kept = new RefreshTokenData();
        // The API sign-in only obtains a token the server knows. Clearing TokenStore then leaves
        // the preferences copy under TOKEN_DATA as the only one, as after a restart.
        kept.setToken(ok(api.postUserNameLogin("android", "username", "13800000001", "123456", null, null, null)).getToken());
        TokenStore.getTokenStore().setRefreshTokenData(null);
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "TOKEN_DATA", kept);
        // Without this flag the splash would take the first-run guide path instead of renewing the
        // kept sign-in.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        Intent main = splash();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("SplashActivity", main.getStringExtra("from"));
        // The -1 defaults make a missing extra fail these asserts instead of passing as 0.
        assertEquals(0, main.getIntExtra("loginCode", -1));
        assertEquals(1, main.getIntExtra("days", -1));
        // The profile call succeeds for the kept phone once the splash has run.
        assertEquals("13800000001", ok(api.getPersonal()).getPhone());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageTheRightOneSignsIn() throws Exception {
        LoginActivity login = login();
        login.etPhone.setText("13800000001");
        login.etPassword.setText("000000");
        login.flLogin.performClick();
        // The wrong password must surface the server's message as a toast. The next assert shows
        // it starts no screen.
        toast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        login.etPassword.setText("123456");
        login.flLogin.performClick();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        // A successful sign-in also stores the phone in preferences under "account".
        assertEquals("13800000001", PrefsHelper.getString(login, "account"));
        assertEquals("13800000001", ok(api.getPersonal()).getPhone());
    }

    @Test
    public void anSmsCodeSignsUpANewPhoneAfterAWrongCodeShowsTheServersMessage() throws Exception {
        LoginActivity login = login();
        // Switches the screen to its phone-and-code form, whose fields are etSecondPhone and
        // etCaptcha.
        login.llChangeLoginType.performClick();
        login.etSecondPhone.setText("13900000123");
        login.tvSendCaptcha.performClick();
        toast("发送成功");
        // Reads the code the server recorded as sent to this phone, so the test can type the right
        // one.
        String code = server.sms.lastCode("13900000123");
        // The wrong code always differs from the real one: a real code of 100000 gives 100001, and
        // any other real code gives 100000.
        login.etCaptcha.setText(code.equals("100000") ? "100001" : "100000");
        login.flLogin.performClick();
        toast("验证码错误");
        login.etCaptcha.setText(code);
        login.flLogin.performClick();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("13900000123", ok(api.getPersonal()).getPhone());
    }

    @Test
    public void aResetPasswordSignsIn() throws Exception {
        // Opened with the account already in its extras, the reset screen sends a code without any
        // tap, as the toast wait shows.
        GetPasswordBackActivity back = Robolectric.buildActivity(GetPasswordBackActivity.class,
                new Intent().putExtra("account", "13800000002")).setup().get();
        toast("发送成功");
        // no second code while the countdown runs
        assertFalse(back.btnSendsms.isClickable());
        // The code goes into the EditText inside the vbVerification view.
        back.vbVerification.getEditText().setText(server.sms.lastCode("13800000002"));
        back.tvNextStep.performClick();
        RestPasswordActivity reset = open(RestPasswordActivity.class, next(back));
        ((EditText) reset.findViewById(R.id.et_set_password)).setText("newpass1");
        reset.findViewById(R.id.tv_nextStep).performClick();
        // After saving the new password the reset screen returns to sign-in with the phone
        // prefilled from the account.
        Intent login = next(reset);
        assertEquals("13800000002", open(LoginActivity.class, login).etPhone.getText().toString());
        // call returns the raw reply, so the refused password can be checked for code 1002. The ok
        // call after it signs in with the new password.
        assertEquals(1002, call(api.postUserNameLogin("android", "username", "13800000002", "654321", null, null, null)).code);
        ok(api.postUserNameLogin("android", "username", "13800000002", "newpass1", null, null, null));
    }

    @Test
    public void theAgreementAndPolicyPagesOpen() throws Exception {
        LoginActivity login = login();
        login.tvUserAgreement.performClick();
        UseAgreementActivity agreement = open(UseAgreementActivity.class, next(login));
        assertEquals("用户协议", agreement.topbar.getTv_title().getText().toString());
        // The agreement page loads a bundled asset.
        assertEquals("file:///android_asset/user-agreement.html", shadowOf(agreement.webView).getLastLoadedUrl());
        login.tvPolicy.performClick();
        WebDisActivity policy = open(WebDisActivity.class, next(login));
        // The policy URL is checked only by its path suffix, so the assert holds whatever base URL
        // is configured.
        assertTrue(shadowOf(policy.webView).getLastLoadedUrl().endsWith("/protocol/privacy.html"));
    }

    @Test
    public void aStoredSignInTheServerRefusesIsClearedAndOpensSignIn() throws Exception {
        RefreshTokenData kept = new RefreshTokenData();
        // A token the server never issued, kept in preferences.
        kept.setToken("a-token-the-server-never-gave");
        PrefsHelper.saveObject(RuntimeEnvironment.getApplication(), "TOKEN_DATA", kept);
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        assertEquals(LoginActivity.class.getName(), splash().getComponent().getClassName());
        // The refused token must end up cleared from TokenStore as well as sending the user to
        // sign-in.
        assertNull(TokenStore.getTokenStore().getToken());
    }

    /** Taps the WeChat sign-in and waits for the screen it leads to, or for the bind form. */
    static NoAccountBindFragment weChat(OneClickLoginActivity signIn) throws InterruptedException {
        signIn.findViewById(R.id.tv_wechat_login).performClick();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            // A shown fragment means the account is not bound yet, and the first one is cast to
            // the bind form.
            if (!signIn.getSupportFragmentManager().getFragments().isEmpty()) {
                return (NoAccountBindFragment) signIn.getSupportFragmentManager().getFragments().get(0);
            }
            // peek leaves the started intent queued, so the caller's next() can still take it
            // after a null return.
            if (shadowOf(signIn).peekNextStartedActivity() != null) {
                return null;
            }
        }
        // Fails when neither a fragment nor an activity appears within 10 seconds.
        throw new AssertionError("the WeChat sign-in led nowhere");
    }

    @Test
    public void aDebugBuildOpensTheServerSwitchSignInWhereAWeChatSignInBindsANewPhoneOnceThenSignsIn() throws Exception {
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        // debug is on only while the splash builds the sign-in screen; the later VISIBLE check
        // shows the switch's visibility was decided when the screen was created.
        AppConfig.debug = true;
        OneClickLoginActivity signIn = open(OneClickLoginActivity.class, splash());
        AppConfig.debug = false;
        assertEquals(View.VISIBLE, signIn.tvUrlChange.getVisibility());
        // with the address field empty: to the test server and back to production
        signIn.tvUrlChange.performClick();
        assertEquals("http://php-test.backend.example/", ApiConfig.baseUrl);
        signIn.tvUrlChange.performClick();
        assertEquals("正式服", signIn.tvUrlChange.getText().toString());
        assertEquals("http://api.backend.example/", ApiConfig.baseUrl);
        // The switch clicks left ApiConfig on the production address, so it is pointed back at the
        // test server before any network call.
        ApiConfig.baseUrl = server.baseUrl();
        NoAccountBindFragment bind = weChat(signIn);
        bind.etPhone.setText("13900000456");
        bind.tvSendCaptcha.performClick();
        toast("发送成功");
        bind.etCaptcha.setText(server.sms.lastCode("13900000456"));
        bind.etSetPassword.setText("pass123");
        bind.tvRegisterBind.performClick();
        assertEquals(MainActivity.class.getName(), next(signIn).getComponent().getClassName());
        String uid = PrefsHelper.getString(signIn, "USER_ID");
        // The first deleteAlias passes a no-op callback. The second, after the next sign-in, must
        // report success, and alias[0] is read right after the call, so the test expects the
        // callback to run synchronously.
        PushAgent.getInstance(signIn).deleteAlias(uid, "cjkt_id", (ok, msg) -> { });
        // Clearing the in-memory token makes the second screen sign in afresh instead of reusing
        // the session.
        TokenStore.getTokenStore().setRefreshTokenData(null);
        OneClickLoginActivity again = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        // The phone is now bound, so the same button starts an activity and weChat returns null
        // instead of a bind form.
        assertNull(weChat(again));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        boolean[] alias = {false};
        PushAgent.getInstance(again).deleteAlias(uid, "cjkt_id", (ok, msg) -> alias[0] = ok);
        assertTrue(alias[0]);
        assertEquals("13900000456", ok(api.getPersonal()).getPhone());
    }

    @Test
    public void theBindFormsBoxStartsTickedUntickingRefusesTickingLetsRegister() throws Exception {
        NoAccountBindFragment bind = weChat(Robolectric.buildActivity(OneClickLoginActivity.class).setup().get());
        // The agreement text colour shows the box state: color_4cc574 when ticked, color_bbbbbb
        // when not.
        int ticked = bind.getResources().getColor(R.color.color_4cc574);
        assertEquals(ticked, bind.tvAgree.getCurrentTextColor());
        bind.iconCheck.performClick();
        assertEquals(bind.getResources().getColor(R.color.color_bbbbbb), bind.tvAgree.getCurrentTextColor());
        bind.tvRegisterBind.performClick();
        // While unticked, tapping register shows the agreement toast instead of checking the
        // fields.
        toast("请先同意《硬笔书法练字评测用户协议》");
        bind.iconCheck.performClick();
        assertEquals(ticked, bind.tvAgree.getCurrentTextColor());
        bind.tvRegisterBind.performClick();
        // Once re-ticked, register moves on to field checks, and with every field empty it asks
        // for the phone first.
        toast("请输入手机号");
    }
}
