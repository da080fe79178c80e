/*
 * Shows the newest stored notice with its formatted date, then marks notices as read. It asks
 * JCGSQLiteHelper for the notice row, strips the first case-insensitive "NOTICE" from the text and
 * puts the date above it in a scrolling TextView. When no notice exists, or any exception is
 * thrown, the view stays empty. Back press returns to HomeActivity and forwards the user extras
 * from the launching intent.
 */
package com.valnodor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.net.URLConnection;

public class NoticeBoardActivity extends Activity {
	TextView content;

	URLConnection conn = null;
	BufferedReader reader = null;

	AsyncTask<String, Void, Void> mRegisterTask;

	ArrayAdapter<String> myAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String result = "";
		MessageHistory msghostory = new MessageHistory();
		setContentView(R.layout.activity_notice_board);

		content = (TextView) findViewById(R.id.content);

		content.setVerticalScrollBarEnabled(true);
		content.setLines(100);
		content.setMovementMethod(new ScrollingMovementMethod());

		JCGSQLiteHelper db = JCGSQLiteHelper.getInstance(getApplicationContext());
		 
		try {
			 msghostory = db.getNoticeBoard();
			

			if (null == msghostory || msghostory.equals("")) {

			} else {
				// strip the leading "NOTICE" marker
				result = msghostory.getMessage().replaceFirst("(?i)NOTICE", "");
				content.setText(msghostory.getDate() +"\n"+ result);
			}
			
		} catch (Exception e) {


		}

		// This runs whether or not a notice was shown, so the unread notice flag clears on every
		// visit.
		db.markNoticeAsRead();
	}

	@Override
	public void onBackPressed() {

		// bring user to the next page
		Intent i2 = new Intent(getApplicationContext(), HomeActivity.class);

		Intent i = getIntent();
		// Receiving user details from intent
		String mobile = i.getStringExtra("mobile");
		String email = i.getStringExtra("email");
		String regId = i.getStringExtra("regId");
		String status = i.getStringExtra("status");

		// push values to bundle
		i2.putExtra("mobile", mobile);
		i2.putExtra("email", email);
		i2.putExtra("status", status);
		i2.putExtra("regId", regId);

		startActivity(i2);
		finish();
	}
}
