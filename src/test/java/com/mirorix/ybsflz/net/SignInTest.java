/*
 * Covers sign-in by password, sign-up by SMS code, register-and-bind, password recovery, profile
 * updates and a host that does not answer, all against the local test server. Login tokens are put
 * into TokenStore by hand, which is what makes later calls such as getPersonal run as that user.
 * Failures are read from the code and message that HttpCallback passes to onError.
 */
package com.mirorix.ybsflz.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.mirorix.ybsflz.baseclass.BaseResponse;
import com.mirorix.ybsflz.bean.LoginResponseBean;
import com.mirorix.ybsflz.bean.PersonalBean;
import com.mirorix.ybsflz.bean.RegisterBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

import config.ApiConfig;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandInCalls {

    @Test
    public void passwordSignInOpensTheStoredProfileAndAWrongPasswordGetsTheServersMessage() throws Exception {
        Outcome<BaseResponse<PersonalBean>> anonymous = call(api.getPersonal());
        // With no token stored, getPersonal is refused with 40100.
        assertEquals(40100, anonymous.code);

        Outcome<BaseResponse<LoginResponseBean>> wrong = call(api.postUserNameLogin("android", "username", "13800000001", "000000", null, null, null));
        // A wrong password gives no body; the server's code 1002 and its message reach onError
        // instead.
        assertNull(wrong.body);
        assertEquals(1002, wrong.code);
        assertEquals("账号或密码错误", wrong.msg);

        LoginResponseBean login = ok(api.postUserNameLogin("android", "username", "13800000001", "123456", null, null, null));
        assertEquals("1", login.getUser_id());
        // The first sign-in of the day earns 5 credits, and the repeat at the end of this test
        // earns 0.
        assertEquals(5, login.getCridits());
        // Storing the token here is what lets getPersonal below run as this user.
        TokenStore.getTokenStore().getRefreshTokenData().setToken(login.getToken());
        PersonalBean me = ok(api.getPersonal());
        assertEquals("小明", me.getNick());
        assertEquals("13800000001", me.getPhone());
        assertEquals(3, me.getUnread()); // two unread reminders and an order message
        // a second sign-in the same day earns nothing more
        assertEquals(0, ok(api.postUserNameLogin("android", "username", "13800000001", "123456", null, null, null)).getCridits());
    }

    @Test
    public void smsCodeSignsUpOnceAndAWrongCodeGetsTheServersMessage() throws Exception {
        assertEquals(1001, call(api.postSMSCode("12345")).code);
        // The CSRF token call works before any sign-in.
        assertNotNull(call(api.getCsrfToken()).body.getCsrf_token());

        done(api.postSMSCode("13900000009"));
        // The code the server sent is read from its own record rather than from a phone.
        String code = server.sms.lastCode("13900000009");
        // Picks whichever of 111111 and 222222 differs from the real code, so this call always
        // fails with 1003.
        Outcome<BaseResponse<LoginResponseBean>> wrong = call(api.postReg("13900000009", code.equals("111111") ? "222222" : "111111", "!", "test", 45));
        assertEquals(1003, wrong.code);
        assertEquals("验证码错误", wrong.msg);

        LoginResponseBean login = ok(api.postReg("13900000009", code, "!", "test", 45));
        TokenStore.getTokenStore().getRefreshTokenData().setToken(login.getToken());
        assertEquals("13900000009", ok(api.getPersonal()).getPhone());
        // the code is spent by signing in
        assertEquals(1003, call(api.postReg("13900000009", code, "!", "test", 45)).code);

        // register-and-bind wants a fresh code, a free phone, and then signs in by the password it set
        done(api.postSMSCode("13900000009"));
        // This phone was registered above, so register-and-bind is refused with 1004.
        assertEquals(1004, call(api.postReg("13900000009", "pw1", server.sms.lastCode("13900000009"), "android", "5", "", "t", "o", "weixin_app", "test", 45)).code);
        done(api.postSMSCode("13900000010"));
        // This overload takes the password before the code; the password set here, pw1, is what
        // signIn uses next.
        RegisterBean reg = ok(api.postReg("13900000010", "pw1", server.sms.lastCode("13900000010"), "android", "5", "YB0001", "t", "o", "weixin_app", "test", 45));
        assertNotNull(reg.getToken());
        signIn("13900000010", "pw1");
        signIn("13800000001", "123456");
        assertEquals(2, ok(api.getAppShareCode()).getList().size());
    }

    @Test
    public void passwordRecoveryCodeIsCheckedAndProfileSettingsAreStored() throws Exception {
        // Recovery for a phone with no account is refused, and the server's message reaches
        // onError.
        assertEquals("该手机号未注册", call(api.postSMSCodeFindPSW("13900000077")).msg);
        done(api.postSMSCodeFindPSW("13800000002"));
        assertEquals(1003, call(api.postSMSVerify("13800000002", "000000x", "default")).code);
        // The right code gives a body whose own code is 0.
        assertEquals(0, call(api.postSMSVerify("13800000002", server.sms.lastCode("13800000002"), "default")).body.getCode());

        signIn("13800000002", "654321");
        done(api.postUpdateProfile("1009", "grade"));
        // The value 9999 for credits is refused with 1006.
        assertEquals(1006, call(api.postUpdateProfile("9999", "credits")).code);
        // The second stored user is the one signed in, and the raw store now holds grade 1009 for
        // it.
        assertEquals("1009", server.data.getAsJsonArray("users").get(1).getAsJsonObject().get("grade").getAsString());

        // a moved base URL is followed, and a host that does not answer reaches onError
        ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // Closing the socket frees a port that nothing listens on, so a request to it cannot
        // connect.
        gone.close();
        ApiConfig.baseUrl = "http://127.0.0.1:" + gone.getLocalPort() + "/";
        // getAPIService is called again after baseUrl changes, and the failed connection reaches
        // onError with code -1.
        assertEquals(-1, call(RetrofitClient.getAPIService().getPersonal()).code);
    }
}
