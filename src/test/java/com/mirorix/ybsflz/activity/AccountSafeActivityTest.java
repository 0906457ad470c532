/*
 * Covers the account-security screen for user 13800000001: rebinding the phone number with an SMS
 * code and changing the password. open signs in and builds AccountSafeActivity with the phoneNum
 * extra. Each test clicks through to the next screen with next, fills its fields, and judges the
 * outcome by the latest toast, by whether the screen finishes, and by the server's state.
 */
package com.mirorix.ybsflz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest extends ScreenCalls {

    private AccountSafeActivity open() throws Exception {
        signIn("13800000001", "123456");
        return Robolectric.buildActivity(AccountSafeActivity.class, new Intent().putExtra("phoneNum", "13800000001")).setup().get();
    }

    @Test
    public void aNewPhoneIsBoundWithItsSmsCodeAndAWrongCodeIsRefused() throws Exception {
        AccountSafeActivity safe = open();
        // The number from the extra is shown masked, keeping the first 3 and last 4 digits:
        // 13800000001 becomes 138****0001.
        assertEquals("138****0001", safe.tvPhonenum.getText().toString());
        safe.btnBind.performClick();
        PhoneSettingActivity a = next(safe, PhoneSettingActivity.class);
        assertEquals("更换手机号", a.topBar.getTv_title().getText().toString());

        a.etPhone.setText("13900000009");
        a.findViewById(com.mirorix.ybsflz.R.id.tv_send_captcha).performClick();
        until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server's SMS record holds for the new number; the wrong code is
        // whichever of 123456 and 654321 differs from it, so it can never match by chance.
        String code = server.sms.lastCode("13900000009");
        a.etCaptcha.setText(code.equals("123456") ? "654321" : "123456");
        a.findViewById(com.mirorix.ybsflz.R.id.btn_confirm).performClick();
        until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open, so the same screen can retry with the right code.
        assertFalse(a.isFinishing());

        a.etCaptcha.setText(code);
        a.findViewById(com.mirorix.ybsflz.R.id.btn_confirm).performClick();
        until(a::isFinishing);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        // The new number must be on the server's profile, not only in the UI.
        assertEquals("13900000009", ok(api.getPersonal()).getPhone());
    }

    @Test
    public void thePasswordChangesOnlyWithTheOldOneAndTheNewOneSignsIn() throws Exception {
        AccountSafeActivity safe = open();
        safe.layoutChangepasw.performClick();
        PassWordSetting a = next(safe, PassWordSetting.class);
        a.etOldPassword.setText("000000");
        a.etPassword.setText("abc12345");
        a.findViewById(com.mirorix.ybsflz.R.id.btn_confirm).performClick();
        // A wrong old password is refused with a toast, and the screen stays open for the retry
        // below.
        until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

        a.etOldPassword.setText("123456");
        a.findViewById(com.mirorix.ybsflz.R.id.btn_confirm).performClick();
        until(a::isFinishing);
        // After the change the old password is refused with code 1002, and signIn with the new one
        // must succeed.
        assertEquals(1002, call(api.postUserNameLogin("android", "username", "13800000001", "123456", null, null, null)).code);
        signIn("13800000001", "abc12345");
    }
}
