/*
 * Shows a bundled location map page in a WebView. On back, it returns to HomeActivity carrying the
 * mobile, email, status and registration id it received. These values are kept in static fields
 * between onCreate and onBackPressed.
 */
package com.valnodor.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ContactWebViewActivity extends MyBaseActivity  {
		
		/**
		 * Static, so the values are shared by every instance and outlive this screen until the
		 * next onCreate overwrites them.
		 */
		public static String mobile,email,status,regId,name;
		@Override
		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactwebview);
		Intent i = getIntent();
		// Get mobile, email, registration id and status
		mobile= i.getStringExtra("mobile");
		email = i.getStringExtra("email");
		regId= i.getStringExtra("regId");
		status= i.getStringExtra("status");
		WebView myWebView = (WebView) findViewById(R.id.webView);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// prefer cached content over the network
			myWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}
		myWebView.getSettings().setJavaScriptEnabled(true);
		// JavaScript is enabled before loading, so the bundled asset page can run its scripts.
		myWebView.loadUrl("file:///android_asset/locationmap.html");
	}
	@Override
	  public void onBackPressed() {
		// Creating intent object to go back to home screen
		Intent homeIntent = new Intent(getApplicationContext(),
			HomeActivity.class);
				homeIntent.putExtra("mobile", mobile);
				homeIntent.putExtra("email", email);
				homeIntent.putExtra("status",status);
				homeIntent.putExtra("regId", regId);
				// The extras are read back from the static fields set in onCreate.
				startActivity(homeIntent);
						 
			// Close this screen
				finish();
				}
}
