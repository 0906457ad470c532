package com.mirorix.ybsflz.activity;

import android.app.Activity;

/** PLACEHOLDER for area A's WebDisActivity (shows the page named by the extra "jump_url"); the lead replaces it. */
public class WebDisActivity extends Activity {
}
