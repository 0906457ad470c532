package com.mirorix.ybsflz.activity;

import android.app.Activity;

/** Placeholder: area C writes this screen. */
public class VideoDetailActivity extends Activity {
}
