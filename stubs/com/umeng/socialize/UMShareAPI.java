// Stand-in for Umeng's share and third-party sign-in service: no third-party app is installed here; a sign-in answers at once.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public boolean isSupport(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    // the third-party sign-in, a plain stand-in: the platform's account on this device is signed in at once
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("openid", "standin-" + platform.name().toLowerCase());
        data.put("access_token", UUID.randomUUID().toString());
        listener.onStart(platform);
        listener.onComplete(platform, 2, data);
    }

    /** No share or sign-in flow waits for a result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
