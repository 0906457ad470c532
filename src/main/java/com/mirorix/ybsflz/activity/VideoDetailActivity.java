package com.mirorix.ybsflz.activity;

import android.app.Activity;

/** PLACEHOLDER for the owner's VideoDetailActivity (the lead replaces it). */
public class VideoDetailActivity extends Activity {
}
