package com.mirorix.ybsflz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** PLACEHOLDER for the owner's AiSettingActivity (the lead replaces it). */
public class AiSettingActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AiSettingActivity.class));
    }
}
