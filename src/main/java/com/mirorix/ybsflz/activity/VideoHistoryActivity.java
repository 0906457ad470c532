package com.mirorix.ybsflz.activity;

import android.app.Activity;

/** PLACEHOLDER for the owner's VideoHistoryActivity (the lead replaces it). */
public class VideoHistoryActivity extends Activity {
}
