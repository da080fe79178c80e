package com.valnodor.app;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page of its "url" extra. Its links go through MyWebViewClient, so a .jpg or .jpeg
 * link is downloaded.
 */
public class WebActivity extends MyBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		WebView myWebView = (WebView) findViewById(R.id.webView);
		myWebView.setWebViewClient(new MyWebViewClient(this));
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void onBackPressed() {
		// The user's values this screen was handed go back to HomeActivity.
		Intent homeIntent = new Intent(getApplicationContext(), HomeActivity.class);
		homeIntent.putExtras(getIntent());
		startActivity(homeIntent);
		finish();
	}
}
