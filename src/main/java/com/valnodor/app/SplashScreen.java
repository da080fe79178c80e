package com.valnodor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows the splash, then opens HomeActivity with the mobile, email, regId and status it was
 * handed.
 */
public class SplashScreen extends Activity {

	private static final int SPLASH_TIME_OUT = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i = new Intent(getApplicationContext(), HomeActivity.class);
				i.putExtras(getIntent());
				startActivity(i);
				finish();
			}
		}, SPLASH_TIME_OUT);
	}
}
