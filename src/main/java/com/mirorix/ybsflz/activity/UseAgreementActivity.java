package com.mirorix.ybsflz.activity;

import android.app.Activity;

/** Placeholder: area A writes this screen. */
public class UseAgreementActivity extends Activity {
}
