package com.mirorix.ybsflz.activity;

import android.app.Activity;

/** PLACEHOLDER for the owner's DownloadListActivity (the lead replaces it). */
public class DownloadListActivity extends Activity {
}
