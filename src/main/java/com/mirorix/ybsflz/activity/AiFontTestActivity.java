package com.mirorix.ybsflz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** PLACEHOLDER for the owner's AiFontTestActivity (the lead replaces it). */
public class AiFontTestActivity extends Activity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AiFontTestActivity.class));
    }
}
