// PLACEHOLDER for the first-commit MainActivity (area B brings it in; delete this file then): an empty main window.
package com.mirorix.ybsflz.activity;

import android.app.Activity;

public class MainActivity extends Activity {
}
