package com.mirorix.ybsflz.activity;

import android.app.Activity;

/** PLACEHOLDER for the owner's WebDisActivity (the lead replaces it). */
public class WebDisActivity extends Activity {
}
