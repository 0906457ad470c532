package com.mirorix.ybsflz.activity;

import android.app.Activity;

/** PLACEHOLDER for the owner's VideoFullActivity (the lead replaces it). */
public class VideoFullActivity extends Activity {
}
