/*
 * Checks that PrefsHelper and ActivityStateUtils read and write one preference store, and what
 * each returns for keys that were never set.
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

import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void prefsHelperAndActivityStateUtilsShareOneStore() {
        // A value saved through ActivityStateUtils reads back through PrefsHelper, and after
        // remove, getInt falls back to 0.
        ActivityStateUtils.save(context, "APP_SHARE_KEY", 4);
        assertEquals(4, PrefsHelper.getInt(context, "APP_SHARE_KEY"));
        ActivityStateUtils.remove(context, "APP_SHARE_KEY");
        assertEquals(0, PrefsHelper.getInt(context, "APP_SHARE_KEY"));

        PrefsHelper.put(context, "DOWNLOAD_PATH", "/sdcard/polyv");
        // The typed get returns the stored value, so the default "none" only matters when the key
        // is absent.
        assertEquals("/sdcard/polyv", ActivityStateUtils.get(context, "DOWNLOAD_PATH", "none"));
        PrefsHelper.putBoolean(context, "CARD_NET_SWITCH", true);
        assertEquals(true, ActivityStateUtils.get(context, "CARD_NET_SWITCH", false));
    }

    @Test
    public void unsetValuesReadAsTheScreensExpect() {
        // LoginActivity and GetPasswordBackActivity take "0" as "no saved account".
        assertEquals("0", PrefsHelper.getString(context, "account"));
        // An unset boolean reads as false.
        assertFalse(PrefsHelper.getBoolean(context, "IS_NOT_FIRST_RUN"));
        assertEquals("", ActivityStateUtils.get(context, "CHANNEL_NAME", ""));
        // For an absent key, ActivityStateUtils returns the default it was given, here 7L.
        assertEquals(7L, ActivityStateUtils.get(context, "missing", 7L));

        java.util.Map<String, String> user = new java.util.HashMap<>();
        user.put("nick", "小明");
        // saveObject stores the map as a JSON string that getString can read. contains leaves the
        // rest of the JSON layout unchecked and checks only the one field.
        PrefsHelper.saveObject(context, "USER_DATA", user);
        assertTrue(PrefsHelper.getString(context, "USER_DATA").contains("\"nick\":\"小明\""));
    }
}
