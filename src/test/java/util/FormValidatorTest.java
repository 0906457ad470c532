/*
 * Checks FormValidator's rules for phone numbers, passwords and captchas. isValidPhone only
 * answers. The check methods also show a toast that names the failure, which ShadowToast lets the
 * test read back.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorTest {
    /**
     * The validator comes from getInstance, so every check below runs on the same object.
     */
    private final FormValidator validator = FormValidator.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(validator.isValidPhone("13812345678"));
        // Ten digits fail, so the length must be exactly eleven.
        assertFalse(validator.isValidPhone("1381234567"));
        assertFalse(validator.isValidPhone("23812345678"));
        assertFalse(validator.isValidPhone("1381234567a"));
        assertFalse(validator.isValidPhone("0"));
        // A null phone gives false rather than an exception.
        assertFalse(validator.isValidPhone(null));
    }

    @Test
    public void failedChecksTellTheUserWhy() {
        assertFalse(validator.checkPhone("", context));
        // An empty phone gets its own message, different from the format message that the short
        // number gets next.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(validator.checkPhone("1381234", context));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(validator.checkPhone("13812345678", context));

        assertFalse(validator.checkPassword("12345", context));
        assertFalse(validator.checkPassword("abc 12345", context));
        assertEquals("密码须为6-16位，不含空格", ShadowToast.getTextOfLatestToast());
        assertFalse(validator.checkPassword("12345678901234567", context));
        assertTrue(validator.checkPassword("abc123", context));

        assertFalse(validator.checkCaptcha("12a4", context));
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(validator.checkCaptcha("123", context));
        assertTrue(validator.checkCaptcha("1234", context));
        assertTrue(validator.checkCaptcha("123456", context));
        // Seven checks fail and four pass, so seven toasts means exactly one per failure and none
        // on success.
        assertEquals(7, ShadowToast.shownToastCount());
    }
}
