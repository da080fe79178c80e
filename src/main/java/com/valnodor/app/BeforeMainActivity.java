/*
 * Verifies a one-time code typed by the user against the one stored in the local user record, then
 * hands the stored registration details on to SplashScreen. onCreate opens the database helper and
 * checks connectivity through the application's Controller. Only when the device is online does it
 * wire the register button. The click handler reads the single user row, strips any prefix from
 * the stored code and, on a match, calls showSplash_Activity, which starts SplashScreen and
 * finishes this screen. onDestroy cancels mRegisterTask if it is set and releases GCMRegistrar
 * state.
 */
package com.valnodor.app;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;

import java.util.List;

public class BeforeMainActivity extends MyBaseActivity {

	Button btnRegister;
	JCGSQLiteHelper db;
	List<MessageHistory> list;
	ArrayAdapter<String> myAdapter;

	// Connection detector
	Controller aController;
	AsyncTask<Void, Void, Void> mRegisterTask;
	EditText txtEmail,txtOTP,txtPhone;
	public String otp,regId,email,mobile,otp_by_user,groupid,group_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_beforemain);
		// Open the database.
		db = JCGSQLiteHelper.getInstance(getApplicationContext());
		// Called on every creation of this screen with the fixed versions 1 and 2, before the
		// click handler can query the user row.
		db.onUpgrade(db.getWritableDatabase(), 1, 2);

		// Check if Internet connection present
		aController = (Controller) getApplicationContext();
		// When offline the button listener is never attached, so tapping register does nothing
		// until the screen is created again.
		if (!aController.isConnectingToInternet()) {
			// Internet Connection is not Present
			aController.showAlertDialog(BeforeMainActivity.this,
					"Internet Connection Error",
					"Please connect to Internet connection", false);
		} else {
			Intent i = getIntent();
			// Get mobile, email and group id
			mobile= i.getStringExtra("mobile");
			email = i.getStringExtra("email");
			groupid= i.getStringExtra("group_id");
			txtOTP = (EditText)findViewById(R.id.txtOTP);
			btnRegister = (Button) findViewById(R.id.btnRegister);
			btnRegister.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// code to get OTP value
					otp_by_user   = txtOTP.getText().toString();
					Cursor cursor = db.getUserInfo();

					// The values from the launching intent are replaced here by the stored row:
					// columns 1 to 4 hold mobile, email, group id and registration id, and column
					// 6 holds the code.
					if ((cursor != null) && (cursor.moveToFirst())) {
						mobile=cursor.getString(1);
						email=cursor.getString(2);
						group_id=cursor.getString(3);
						regId=cursor.getString(4);
						String otpInDb=(cursor.getString(6));
							// stored OTP may carry a prefix ending with ':'
							if (otpInDb!=null){
								 // Keeps the text after the first ':'; with no ':' indexOf gives
								 // -1, so substring(0) keeps the whole value. Example: "x:4821"
								 // becomes "4821".
								 otpInDb = otpInDb.substring(otpInDb.indexOf(":")+1);
							}
							if ((otpInDb!=null) && (otpInDb.equals(otp_by_user))){
								showSplash_Activity(mobile, email, "DONE", regId);
								}
								else{
										aController.showAlertDialog(BeforeMainActivity.this, "OTP Enter is not matched", "Please Enter valid OTP again", false);
								 }
								
						} else {
							aController.showAlertDialog(BeforeMainActivity.this, "User not exist in database", "User not exist in database move to registration page again! :)", false);
					    }
					// Reached on the match path, the mismatch path and after the missing-user
					// alert, so the cursor is closed in each case.
					if (cursor != null) {
						cursor.close();
					}
		        }// on click method closed
		    });// on click listner method closed
		  }
	}

	@Override
	protected void onDestroy() {
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		// A failure here is only logged, so super.onDestroy still runs.
		try {
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}
	private void showSplash_Activity(String mobile, String email, String status, String regId){
		// Open splash screen
				Intent i1 = new Intent(getApplicationContext(),
						SplashScreen.class);
               //Sending registation details to SplashScreen
			   i1.putExtra("mobile", mobile);
			   i1.putExtra("email", email);
			   i1.putExtra("regId", regId);
			   // The group id sent is the Config constant, not the group_id value read from the
			   // database.
			   i1.putExtra("group_id", Config.GROUP_ID);
			   i1.putExtra("status", status);
				// finish() removes this screen, so going back from SplashScreen does not return to
				// code entry.
				startActivity(i1);
				// closing this screen
				finish();
	    }

}
