package util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The rules of the sign-in and sign-up forms. The check methods tell the user what is wrong.
 */
public class FormValidator {
    private static final FormValidator INSTANCE = new FormValidator();

    public static FormValidator getInstance() {
        return INSTANCE;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public boolean checkPhone(String phone, Context context) {
        if (TextUtils.isEmpty(phone)) {
            return fail(context, "请输入手机号");
        }
        return isValidPhone(phone) || fail(context, "手机号格式不正确");
    }

    /** 6 to 16 characters, no spaces. */
    public boolean checkPassword(String password, Context context) {
        if (TextUtils.isEmpty(password)) {
            return fail(context, "请输入密码");
        }
        return password.matches("\\S{6,16}") || fail(context, "密码须为6-16位，不含空格");
    }

    /** The SMS code: 4 to 6 digits. */
    public boolean checkCaptcha(String captcha, Context context) {
        if (TextUtils.isEmpty(captcha)) {
            return fail(context, "请输入验证码");
        }
        return captcha.matches("\\d{4,6}") || fail(context, "验证码格式不正确");
    }

    private boolean fail(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        return false;
    }
}
