package com.valnodor.app;

import android.app.Activity;

/**
 * The Activity that the app's screens share.
 */
public class MyBaseActivity extends Activity {
}
