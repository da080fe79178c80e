/*
 * Checks at launch whether a user is already stored and, if so, sends the stored mobile, email,
 * registration id and status on to SplashScreen; otherwise it shows a registration form. The form
 * path first requires an Internet connection, then on each Register click checks the phone and
 * email and, only when both pass, starts HomeActivity with status START. Both forward paths call
 * finish so this screen does not stay on the back stack. Entered and stored values live in static
 * fields shared by the class rather than per instance.
 */
package com.valnodor.app;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.List;

public class RegisterActivity extends ListActivity {

	EditText txtPhone;
    EditText txtEmail;
    Button btnRegister;
    /**
     * Static, so values written here by onCreate or the click handler outlive this instance and
     * are shared by every instance of the activity.
     */
    public static String mobile;
    public static String email;
    public static String group_id;
    public static String regId;
    public static String status;
	ArrayAdapter<String> myAdapter;
	Controller aController;
	JCGSQLiteHelper db;
	
	List<MessageHistory> list;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 
		    // Below Honeycomb the alert is only a warning: execution carries on into the normal
		    // startup below. This is the only place the aController field is assigned.
		    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		    	 aController = (Controller) getApplicationContext();
		       aController.showAlertDialog(this,
	                    "Please check your mobile android version!", "Your mobile android version is too old. For best use, the android version should be equal or greater than 3.0)",
	                    false);
		    } 
		 	
		 
		    db = JCGSQLiteHelper.getInstance(getApplicationContext());
		    db.onUpgrade(db.getWritableDatabase(), 1, 2);
	        // Check if regid already presents in the db
        Cursor c = db.getUserInfo();
        // A row in the user-info cursor means registration already happened; columns 1, 2, 4 and 5
        // are read as mobile, email, registration id and status, and column 3 is not used here.
        if (c != null && c.moveToFirst()) {
	        	mobile = c.getString(1); 
            	email = c.getString(2); 
	        	regId = c.getString(4);
	        	status = c.getString(5);
	        	showSplash_Activity(mobile, email, status, regId);
	        
	        c.close();
        }
	        else{
	        	// Closes a cursor that exists but has no rows, so the null case and the empty case
	        	// both lead to the form.
	        	if (c != null) {
	        		c.close();
	        	}
	        	setContentView(R.layout.activity_register);
		    	
                // This local shadows the aController field, and the click listener below captures
                // this local, so the listener has a Controller even when the field was never
                // assigned.
                final Controller aController = (Controller) getApplicationContext();
		        
		        // Check if Internet is present
		        if (!aController.isConnectingToInternet()) {
		        	// Internet Connection is not present
		        	aController.showAlertDialog(RegisterActivity.this,
	                        "Internet Connection Error",
	                        "Please connect to working Internet connection", false);
		            // stop executing code by return
		            return;
		        }
		        
		        
		        // Check if GCM configuration is set
		        if ("https://www.messaging.example/gcmserver/register.php" == null || "YOUR_GCM_SENDER_ID" == null
		                || "https://www.messaging.example/gcmserver/register.php".length() == 0
		                || "YOUR_GCM_SENDER_ID".length() == 0) {
		            // GCM sender id / server url is missing
		        	aController.showAlertDialog(RegisterActivity.this, "Configuration Error!",
		                    "Please set your Server URL and SAMPLE Sender ID", false);
		            // stop executing code by return
		            return;
		        }
		        
		        txtPhone = (EditText) findViewById(R.id.txtPhone);
		        txtEmail = (EditText) findViewById(R.id.txtEmail);
		        btnRegister = (Button) findViewById(R.id.btnRegister);
		 		        
		        /**
		         * Click event on Register button
		         * */
		        btnRegister.setOnClickListener(new View.OnClickListener() {
		 
		            @Override
		            public void onClick(View arg0) {
		            	 mobile = txtPhone.getText().toString();
		                 email = txtEmail.getText().toString();
		                 group_id = "352576841";
		                 
		                 // The && stops at the first failure: an invalid phone shows its toast and
		                 // then the dialog below without checking the email, so at most one
		                 // validation toast appears per click.
		                 if(isValidPhoneNumber(mobile) && isValidEmail(email)){
		 		                	
		                	 	Intent i = new Intent(getApplicationContext(), HomeActivity.class);
						        
		                        i.putExtra("mobile", mobile);
			                    i.putExtra("email", email);
		                        i.putExtra("group_id", group_id);
		                        i.putExtra("status", "START");
		                        
		                //        Start HomeActivity
		                        startActivity(i);
		                        // Calling finish removes the form, so Back from HomeActivity does
		                        // not return here.
		                        finish();
		                        
		        			}else{
		        				// user didn't enter valid details
		                        aController.showAlertDialog(RegisterActivity.this,
		                                "Registration Error!", "Please enter your details",
		                                false);
		        			}
		            }
		        });
	        }
	
	}
	/**
	 * Unlike the form path, this passes the stored registration id and the stored status instead
	 * of START, with the same fixed group id.
	 */
	private void showSplash_Activity(String mobile, String email, String status, String regId) {
    	Intent i = new Intent(getApplicationContext(), SplashScreen.class);
        
        i.putExtra("mobile", mobile);
        i.putExtra("email", email);
        i.putExtra("regId", regId);
        i.putExtra("group_id", "352576841");
        i.putExtra("status", status);
        
//        Start SplashScreen
        startActivity(i);
        finish();
    }
	/**
	 * Shows its own toast on failure, so callers only need the boolean.
	 */
	private final boolean isValidEmail(CharSequence target) {
		if (!android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()) {
				CharSequence text = "Email is not valid!";
				int duration = Toast.LENGTH_LONG;
				Toast toast = Toast.makeText(getApplicationContext(), text, duration);
			    toast .show(); 
		        return false;
		    } else {
		        return true;
		    }
		}
	/**
	 * Requires both a Patterns.PHONE match and a trimmed length of 10 to 12 inclusive; for example
	 * "12345" fails on length 5, and a 13-character entry fails even if the pattern matches. The
	 * pattern sees the raw text while the length uses the trimmed text.
	 */
	private final boolean isValidPhoneNumber(CharSequence target) {
		if (!android.util.Patterns.PHONE.matcher(target).matches()||target.toString().trim().length()<10||target.toString().trim().length()>12){
				CharSequence text = "Mobile# is not valid!";
				int duration = Toast.LENGTH_LONG;
				Toast toast = Toast.makeText(getApplicationContext(), text, duration);
				toast .show();
		        return false;
		    } else {
		        return true;
		    }
		}
}
