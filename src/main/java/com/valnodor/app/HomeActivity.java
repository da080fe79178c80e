/*
 * Runs the app's home screen and routes the user by the launching intent's "status" extra. "START"
 * makes a fresh OTP token and hands off to BeforeMainActivity; "DONE" shows the menu and registers
 * with the server in a background task that may seed two welcome messages; any other value, or
 * none, shows the menu and requests GCM registration if none exists. showHomePage_Activity builds
 * the menu from the parallel titles, descriptions and images arrays, adding unread markers from
 * the database, and onItemClick routes each tap by the tapped title's text. A receiver registered
 * in onCreate and removed in onDestroy turns display broadcasts into toasts.
 */
package com.valnodor.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemClickListener so the activity itself handles taps on the menu list that
 * showHomePage_Activity attaches.
 */
public class HomeActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
	 /**
	  * Helper singleton; onCreate and showHomePage_Activity fetch it again, and the background
	  * task re-fetches it if it is null.
	  */
	 JCGSQLiteHelper db;
	 Controller aController;
     /**
      * Public static, so values read from the intent in onCreate outlive this instance and are
      * read by the background task and displayAllMessage.
      */
     public static String mobile,email;
	 /**
	  * otp is assigned only in the START branch; regId holds the intent extra, while the branches
	  * that query GCM use local copies that shadow it.
	  */
	 public static String regId,otp; 
	 /**
	  * Overwritten from the intent in onCreate, from column 5 of the user row in
	  * showHomePage_Activity, and by the web and Facebook icon handlers.
	  */
	 public static String user_status="";
	 /**
	  * Refreshed from the database each time showHomePage_Activity runs.
	  */
	 public static int unread_msgCount=0;
	 public  String splash_status;
	 /**
	  * Kept so onDestroy can cancel a running registration; onPostExecute sets it back to null.
	  */
	 AsyncTask<Void, Void, Void> mRegisterTask;
	 /**
	  * Time of the previous back press in milliseconds; starts at 0.
	  */
	 private static long back_pressed;
	 PopupWindow popupWindow;
	 private Toast toast;
	 /**
	  * Set only in the START branch, where it becomes the group_id extra.
	  */
	 public static String groupid;
	 ListView listView,listView2;
	 ArrayAdapter<String> myAdapter;
	 /**
	  * Menu model whose positions match the adapter, so onItemClick can read the title at the
	  * tapped position.
	  */
	 List<RowItem> rowItems;
	 /**
	  * Backs the phone list shown in the popup.
	  */
	 List<MobileItem> rowItem3;
	 List<MessageHistory> list;
     /**
      * Entries at the same index in titles, descriptions and images form one menu row. onItemClick
      * matches these exact strings, so renaming a title requires the same change there.
      */
     public static final String[] titles = new String[]
	       {
	           "School Messenger",
	    	   "Student Info",
	    	   "School Calendar",
	    	   "School Notice Board",
	    	   "School Gallery",
	           "School Location Map",
	           "Pay Fee",
	           "Update App"
	       };
	 
	 public static final String[] descriptions = new String[]
	       {
	           "1",
	    	   "2",
	    	   "3",
	    	   "4",
	    	   "5",
	           "6",
	           "7",
	           "8"
	       };
	 
	 /**
	  * One icon per title; a shorter array would make the menu loop in showHomePage_Activity throw
	  * ArrayIndexOutOfBoundsException.
	  */
	 public static final Integer[] images = { 
		    R.drawable.icon1,
		    R.drawable.icon2,
		    R.drawable.calendar,
		    R.drawable.noticeboard,
		    R.drawable.gallery,
		    R.drawable.icon6,
		    R.drawable.paynow,
		    R.drawable.icon7,
		};
      /**
       * Five fixed slots that initiatePopupWindow fills from index 0 on each call; slots it does
       * not fill stay null and are skipped when the popup list is built.
       */
      public static  String[] phone_no =new String[5];
      public static  final String[] descriptions2 =new String[5];
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	
	  	    super.onCreate(savedInstanceState);
	  	    setContentView(R.layout.activity_home);
	  	    db =JCGSQLiteHelper.getInstance(getApplicationContext());
	  	    // Calls the helper's upgrade routine directly with versions 1 and 2 on every creation,
	  	    // whatever version is stored; showHomePage_Activity repeats this call.
	  	    db.onUpgrade(db.getWritableDatabase(), 1,2);
	  	    aController = (Controller) getApplicationContext();
    	  	// Only shows a dialog; startup goes on without a connection.
    	  	if (!aController.isConnectingToInternet()) {
	  	    	aController.showAlertDialog(HomeActivity.this,"Internet Connection Error","Please connect to Internet connection",false);
	  	    }
	  	    
	  	 // Make sure the device has the proper dependencies.
			GCMRegistrar.checkDevice(this);

			// Make sure the manifest was properly set.
			GCMRegistrar.checkManifest(this);

			// Registered before the status branch, so it is registered even when START finishes at
			// once; onDestroy unregisters it.
			registerReceiver(mHandleMessageReceiver, new IntentFilter(Config.DISPLAY_MESSAGE_ACTION));

	  	    final Intent i = getIntent(); 
	  	    // Any of these extras may be null; a null status leads to the final else branch.
	  	    mobile = i.getStringExtra("mobile");
            email = i.getStringExtra("email");
            regId = i.getStringExtra("regId");
            user_status=i.getStringExtra("status");
	  	    db = JCGSQLiteHelper.getInstance(getApplicationContext());
	  	     if(user_status!=null && user_status.equals("START")){  	    	 
	  	    			  	// Result lies in 1000..9999, so the token is always four digits, e.g.
	  	    			  	// 4821 gives "OTP-TOKEN:4821".
	  	    			  	int random = getRandomInteger(1000,10000);
	  	    				otp="OTP-TOKEN:"+random;
	  	    				groupid="352576841";
	  	    				// Make sure the device has the proper dependencies.
	  	    				GCMRegistrar.checkDevice(this);
	  	    				// Make sure the manifest was properly set.
	  	    				GCMRegistrar.checkManifest(this);
	  	    				// Get GCM registration id
	  	    				final String regId = GCMRegistrar.getRegistrationId(this);
	  	    				
	  	    				// Check if regid already presents
	  	    				if (regId.equals("")) {
	  	    					// Registration is not present, register now with GCM 
	  	    					GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
	  	    				}
	  	    			JCGSQLiteHelper.getInstance(getApplicationContext());				
	  	    			// Passes mobile, email and group id on; the OTP is not an extra and stays
	  	    			// in the static otp field. finish() removes the home screen from the back
	  	    			// stack.
	  	    			Intent myintent =new Intent(getApplicationContext(),BeforeMainActivity.class);
	  	    			myintent.putExtra("mobile", mobile);
	  	    			myintent.putExtra("email", email);
	  	    			myintent.putExtra("group_id", groupid);
	  	    			startActivity(myintent);
	  	    			finish();
	  	     }else if(user_status!=null && user_status.equals("DONE")){
	  	    	    // The menu is drawn before the task starts, so the screen appears without
	  	    	    // waiting for the network.
	  	    	    showHomePage_Activity();
	  	    	    // Captured because `this` inside the anonymous task refers to the task, not
	  	    	    // the activity.
	  	    	    final HomeActivity activity =this;
	  	    	 	mRegisterTask = new AsyncTask<Void, Void, Void>() {
	  	    	 		int i=0;
	   		 		
	   		 		@Override
	   		 		protected Void doInBackground(Void... params) {
	   		 			// Register on our server
	   		 			aController.register(activity, mobile, email, "352576841", otp,regId,"DONE");

	   		 			int ret_val =db.updateUser(mobile);
	   		 			// The welcome messages are stored and notified only when updateUser
	   		 			// returns a positive value.
	   		 			if(ret_val>0){
	   		 				String admin_msg="Dear Parents, Welcome to our School App Messenger. Now you will receive important messages related to your child and school over here similar to whatsapp. Greenfield Academy";
	 		    			if(db==null){
			    				db=JCGSQLiteHelper.getInstance(activity);
			    			}
			    			if(admin_msg!=null && !admin_msg.equals("")){			    	   			
			    				MessageHistory dbmsg = new MessageHistory(admin_msg);
			    	   			// Each message is saved to history before its notification is
			    	   			// posted.
			    	   			db.createMessageHistory(dbmsg);
			    	   		}
			    			// generateNotification always uses id 0, so the second notification
			    			// replaces this one in the tray.
			    			generateNotification(getApplicationContext(),admin_msg);
			    			admin_msg="notice Dear parents, Here you will receive our school notices similar to our school real notice board!Greenfield Academy";
	 		    			 if(admin_msg!=null && !admin_msg.equals("")){			    	   			
			    				MessageHistory dbmsg = new MessageHistory(admin_msg);
			    	   			db.createMessageHistory(dbmsg);
			    	   		}
			    			generateNotification(getApplicationContext(),admin_msg);
	 		    			i++;
	   		 			}
	   		 			
	   		 			return null;
	   		 		}
	   		 		@Override
	   		 		protected void onPostExecute(Void result) {
	   		 			// Clears the reference so onDestroy does not cancel a task that has
	   		 			// already finished.
	   		 			mRegisterTask = null;
	   		 		}
	   		 	};
	   		  mRegisterTask.execute(null, null, null);	    	    
	  	    }else{
	  	    	    // Handles any status other than START or DONE, including null.
	  	    	    showHomePage_Activity();
	  	    		// Make sure the device has the proper dependencies.
	  	    		GCMRegistrar.checkDevice(this);
	  	    		// Make sure the manifest was properly set.
	  	    		GCMRegistrar.checkManifest(this);

	  	    		// Get GCM registration id
	  	    		final String regId = GCMRegistrar.getRegistrationId(this);
	  	    		// Check if regid already presents
	  	    		if (regId.equals("")) {
	  	    			// Registration is not present, register now with GCM 
	  	    			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
	  	    		} 
	  	    		else {
	  	    			// Device is already registered on GCM
	  	    			GCMRegistrar.isRegisteredOnServer(this);
	  	    	}
	  	   }
	 }
/**
 * Both parameters are ignored; it opens MessageRow_Activity with the static identity fields and
 * closes the home screen.
 */
private void displayAllMessage(Context context, String mymsg){
	
	Intent myintent =new Intent(getApplicationContext(),MessageRow_Activity.class);
	myintent.putExtra("mobile", mobile);
	myintent.putExtra("email", email);
	myintent.putExtra("regId", regId);
	myintent.putExtra("group_id", "352576841");
	myintent.putExtra("status", user_status);
	
	startActivity(myintent);
	finish();	
}
	
	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms send the user to the launcher. Example: presses at 10000 and
		// 11500 give 12000 > 11500, so it exits. Because super is not called, a single press does
		// nothing but record the time.
		if (back_pressed + 2000 > System.currentTimeMillis()) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			finish();
		}
		// Updated on every press, including the one that exits.
		back_pressed = System.currentTimeMillis();  	
	}
	private void showHomePage_Activity(){
		// Re-sets the layout, so the views found below are fresh and get the listeners attached
		// here.
		setContentView(R.layout.activity_home);
		db =JCGSQLiteHelper.getInstance(getApplicationContext());
		// Reads column 5 of the first user row; if the cursor is null or empty, user_status keeps
		// its previous value.
		Cursor rs=db.getUserInfo();
		if(rs!=null){
			if(rs.moveToFirst()){
				 user_status = rs.getString(5);
			}
			rs.close();
		}
		db.onUpgrade(db.getWritableDatabase(), 1,2);
		int unreadmsgcount=db.getUnReadMessageCount();
		unread_msgCount=unreadmsgcount;
		rowItems = new ArrayList<RowItem>();
		
		 boolean isNoticeUnread= db.checkNoticeUnread();
	     // Builds the rows, e.g. 3 unread gives "School Messenger-3" and an unread notice gives
	     // "School Notice Board-New"; onItemClick uses contains or startsWith for these two so the
	     // suffixes still match.
	     for(int i = 0; i < titles.length ; i++) {
		        String mytitle =titles[i];
		        if(titles[i].startsWith("School Messenger")) {
		        	if(unreadmsgcount>0){
		        		mytitle=titles[i]+"-"+unreadmsgcount;
		        	}else{
		        		// Titles hold no dash, so split("-")[0] returns the title unchanged.
		        		mytitle=titles[i].split("-")[0];
		        	}
		        }else if(titles[i].startsWith("School Notice Board")){
		        	if(isNoticeUnread){
		        		mytitle=titles[i]+"-"+ "New";
		        	}else{
		        		mytitle=titles[i].split("-")[0];
		        	}
		        }
		        RowItem item = new RowItem(images[i], mytitle, descriptions[i]);
		        rowItems.add(item);
		 }
		 
		 listView = (ListView) findViewById(R.id.myhomelist);
		 CustomListViewAdapter adapter = new CustomListViewAdapter(this,
		 	        R.layout.home_list, rowItems);
		  listView.setAdapter(adapter);
		  listView.setOnItemClickListener(this);
        
        
		  ImageView img = (ImageView) findViewById(R.id.imagePhone);
		  // Builds a new phone popup on each tap and shows it centred.
		  img.setOnClickListener(new View.OnClickListener() {
		   
		   @Override
		   public void onClick(View v) {
			final PopupWindow pwindo = initiatePopupWindow();
			LayoutInflater inflater = (LayoutInflater) HomeActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
	        View layout = inflater.inflate(R.layout.activity_phonelist, (ViewGroup) findViewById(R.id.popup_element));
	        pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
	        Button btnClosePopup = new Button(HomeActivity.this);
	        btnClosePopup.setOnClickListener(new View.OnClickListener() {

	                public void onClick(View v) {
	                    pwindo.dismiss();
	                }
	            });
		   }
		  });
		  
		  
		  ImageView img2 = (ImageView) findViewById(R.id.imageWWW);
		  img2.setOnClickListener(new View.OnClickListener() {
		   
		   @Override
		   public void onClick(View v) {
			       // Re-reads the launching intent; only the status value is kept, in the static
			       // user_status.
			       Intent i = getIntent(); 
				   String mobile = i.getStringExtra("mobile");
			    String email = i.getStringExtra("email");
			    String regId = i.getStringExtra("regId");
				user_status=i.getStringExtra("status");
				// Opens the school site without identity extras and closes the home screen.
				Intent browserIntent = new Intent(getApplicationContext(), WebActivity.class);
				browserIntent.putExtra("url","http://www.greenfield-academy.example");
				startActivity(browserIntent);
				finish();
		   }
		  });
          
		  ImageView facebook_img = (ImageView) findViewById(R.id.imageFacebook);
		  facebook_img.setOnClickListener(new View.OnClickListener() {
		   
		   @Override
		   public void onClick(View v) {
			       Intent i = getIntent(); 
				   String mobile = i.getStringExtra("mobile");
			    String email = i.getStringExtra("email");
			    String regId = i.getStringExtra("regId");
				user_status=i.getStringExtra("status");
				// Same as the web icon, but the identity extras are passed along.
				Intent browserIntent = new Intent(getApplicationContext(), WebActivity.class);
				browserIntent.putExtra("url","https://www.facebook.com/Greenfield-Academy-0000000000000000/");
				browserIntent.putExtra("mobile", mobile);
				browserIntent.putExtra("email", email);
				browserIntent.putExtra("regId", regId);
				browserIntent.putExtra("group_id","352576841");
				browserIntent.putExtra("status", user_status);
				startActivity(browserIntent);
				finish();
		   }
		  });
		  
         
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Identity values come from the launching intent, not the static fields; the local
		// user_status shadows the static one.
		String itemSelected="";
		if(rowItems.get(position)!=null){
			itemSelected=rowItems.get(position).getTitle();
		}
		Intent i = getIntent(); 
		String mobile = i.getStringExtra("mobile");
 	    String email = i.getStringExtra("email");
 	    String regId = i.getStringExtra("regId");
    	String user_status=i.getStringExtra("status");
		// contains, because the title may carry a "-N" unread suffix.
		if(itemSelected!=null && itemSelected.contains("School Messenger")){
			displayAllMessage(getApplicationContext(),null);
		}else if(itemSelected!=null && itemSelected.equals("School Calendar")){
			Intent browserIntent = new Intent(getApplicationContext(), WebActivity.class);
			browserIntent.putExtra("url","https://www.messaging-service.example/home/call_event_calendar_onapp/YOUR_ACCOUNT_KEY/YOUR_CALENDAR_KEY");
			browserIntent.putExtra("mobile", mobile);
			browserIntent.putExtra("email", email);
			browserIntent.putExtra("regId", regId);
			browserIntent.putExtra("group_id","352576841");
			browserIntent.putExtra("status", user_status);
			startActivity(browserIntent);
			
		}else if(itemSelected!=null && itemSelected.equals("Student Info")){
			Intent browserIntent = new Intent(getApplicationContext(), WebActivity.class);
			// Appends mobile to the path; a missing extra is concatenated as the text "null".
			browserIntent.putExtra("url","https://www.messaging-service.example/my_school/student_info/YOUR_ACCOUNT_KEY/"+mobile);
			browserIntent.putExtra("mobile", mobile);
			browserIntent.putExtra("email", email);
			browserIntent.putExtra("regId", regId);
			browserIntent.putExtra("group_id","352576841");
			browserIntent.putExtra("status", user_status);
			startActivity(browserIntent);
		}else if(itemSelected!=null && itemSelected.startsWith("School Notice Board")){
			
			// This branch finishes the home screen; the calendar, student info and gallery
			// branches do not, so Back returns to the menu from those.
			Intent browserIntent = new Intent(getApplicationContext(), NoticeBoardActivity.class);
			browserIntent.putExtra("mobile", mobile);
			browserIntent.putExtra("email", email);
			browserIntent.putExtra("regId", regId);
			browserIntent.putExtra("group_id","352576841");
			browserIntent.putExtra("status", user_status);
			startActivity(browserIntent);
			finish();
		}else if(itemSelected!=null && itemSelected.startsWith("School Gallery")){
			Intent browserIntent = new Intent(getApplicationContext(), WebActivity.class);
			browserIntent.putExtra("url","http://greenfield-academy.example/gallery.php");
			browserIntent.putExtra("mobile", mobile);
			browserIntent.putExtra("email", email);
			browserIntent.putExtra("regId", regId);
			browserIntent.putExtra("group_id","352576841");
			browserIntent.putExtra("status", user_status);
			startActivity(browserIntent);
		}else if(itemSelected!=null && itemSelected.equals("School Location Map")){
			Intent browserIntent = new Intent(getApplicationContext(), WebActivity.class);
			browserIntent.putExtra("url","https://www.google.com/maps/search/Greenfield+Academy/@0.0,0.0,14z/data=!3m1!4b1?hl=en");
			browserIntent.putExtra("mobile", mobile);
			browserIntent.putExtra("email", email);
			browserIntent.putExtra("regId", regId);
			browserIntent.putExtra("group_id","352576841");
			browserIntent.putExtra("status", user_status);
			startActivity(browserIntent);
			finish();
		}else if(itemSelected!=null && itemSelected.equals("Update App")){
			// ACTION_VIEW opens the URL in whatever app handles it; the extras ride along.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://greenfield-academy.example/schoolapp.htm"));
			browserIntent.putExtra("mobile", mobile);
			browserIntent.putExtra("email", email);
			browserIntent.putExtra("regId", regId);
			browserIntent.putExtra("group_id","352576841");
			browserIntent.putExtra("status", user_status);
			startActivity(browserIntent);
			finish();
		}		
		else if(itemSelected!=null && itemSelected.equals("Call Enquiry")){
			final PopupWindow pwindo = initiatePopupWindow();
			LayoutInflater inflater = (LayoutInflater) HomeActivity.this.getSystemService(LAYOUT_INFLATER_SERVICE);
	        View layout = inflater.inflate(R.layout.activity_phonelist, (ViewGroup) findViewById(R.id.popup_element));
	        pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
	        Button btnClosePopup = new Button(HomeActivity.this);
	        btnClosePopup.setOnClickListener(new View.OnClickListener() {

	                public void onClick(View v) {
	                    pwindo.dismiss();
	                }
	            });
		}else if(itemSelected!=null && itemSelected.equals("Pay Fee")){		
			// Shows a notice only; nothing else happens for this row.
			aController.showAlertDialog(HomeActivity.this,"Feature will be Availble Soon...","Pay your ward fee online through Credit/Debit card & netbanking.",false);
		}
	}
	
	
	/**
	 * Stores a new PopupWindow in popupWindow on each call. Only non-empty numbers fill slots, so
	 * with mobile2 empty, slots 0 and 1 are filled and the list gets two rows.
	 */
	private PopupWindow initiatePopupWindow() {
        popupWindow = new PopupWindow(HomeActivity.this);
        
        int phone_count=0;
        int des_count=0;
        String mobile="01234-567890";
        if(mobile!=null && !mobile.equals("")){
        	phone_no[phone_count++]=mobile;
        	descriptions2[des_count++]="Reception";
        }
        
        String mobile1="01234-567891";
        if(mobile1!=null && !mobile1.equals("")){
        	phone_no[phone_count++]=mobile1;
        	descriptions2[des_count++]="Office1";
        }
        
        String mobile2="";
        if(mobile2!=null && !mobile2.equals("")){
        	phone_no[phone_count++]=mobile2;
        	descriptions2[des_count++]="";
        }
       
        rowItem3 = new ArrayList<MobileItem>();
 		
        // Scans all five slots; null ones are skipped, so the row count equals the number of slots
        // filled.
        for (int i = 0; i < phone_no.length; i++) {
        	if(phone_no[i]!=null){
        		MobileItem item = new MobileItem(phone_no[i], descriptions2[i]);
        		rowItem3.add(item);
        	}
 		}
        
        ListView listView = new ListView(this);
		CustomMobileListViewAdapter adapter = new CustomMobileListViewAdapter(this,
				 	        R.layout.phone_list, rowItem3);
		
		listView.setAdapter(adapter);
		// Tapping a row shows the number, dials it with ACTION_CALL (which needs the CALL_PHONE
		// permission), and closes the home screen.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			  @Override
			  public void onItemClick(AdapterView<?> parent, final View view,
			      int position, long id) {
			        String mobile_no="";
			        if(rowItem3.get(position)!=null){
			        	mobile_no=rowItem3.get(position).getMobile();
			        }
			        
			   		Toast.makeText(getApplicationContext(),
			   		mobile_no, Toast.LENGTH_LONG).show();
			   		
			   		Intent i = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ mobile_no));			
			   		startActivity(i);
			        finish();
			  }
			});
		// Focusable so the popup gets touch and key events; the width is a fixed 450 pixels and
		// the height wraps the list.
		popupWindow.setFocusable(true);
		popupWindow.setWidth(450);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setContentView(listView);
       return popupWindow;
	}
	
	@SuppressWarnings("unused")
	private void showSplash_Activity(String mobile,String email,String status,String regId){

	 	Intent myintent =new Intent(getApplicationContext(),SplashScreen.class);
        myintent.putExtra("mobile",mobile);
        myintent.putExtra("email", email);
        myintent.putExtra("regId", regId);
        myintent.putExtra("group_id","352576841");
        myintent.putExtra("status", status);
		startActivity(myintent);
		finish();
	}
	private  final BroadcastReceiver mHandleMessageReceiver =
		    new BroadcastReceiver() {
		        @Override
		        public void onReceive(Context context, Intent intent) {
		            // Calls getExtras() with no null check, so every broadcast must carry extras.
		            String newMessage = intent.getExtras().getString(Config.EXTRA_MESSAGE);
		            	    // The wake lock is held only while the toast is shown; the acquire and
		            	    // release calls must stay paired.
		            	    aController.acquireWakeLock(getApplicationContext());
		            	    // Showing received message
		            	    	if(newMessage!=null && !newMessage.equals("") && !newMessage.startsWith("Got Message: BRIPS")){
		            	    			Toast.makeText(getApplicationContext(), "Got Message: " + newMessage, Toast.LENGTH_LONG).show();
		            	    	}
		            	    	// Releasing wake lock
		            	    	aController.releaseWakeLock();
		        }
		    };
	    @Override
	    protected void onDestroy() {
	        // Cancel AsyncTask
	        if (mRegisterTask != null) {
	        	// cancel(true) may interrupt the registration while it is still running.
	        	mRegisterTask.cancel(true);
	        }
	        // Exceptions are logged, not rethrown, so super.onDestroy always runs.
	        try {
	            // Unregister Broadcast Receiver
	            unregisterReceiver(mHandleMessageReceiver);
	            
	            //Clear internal resources.
	            GCMRegistrar.onDestroy(this);
	            
	        } catch (Exception e) {
	        	 Log.e("UnRegister Receiver Error", "> " + e.getMessage());
	        }
	        super.onDestroy();
	    }
	    
	/**
	 * nextDouble is in [0,1), so truncating times (max-min) gives 0..max-min-1, plus min. Example:
	 * 1000 and 10000 with 0.5 gives 4500 + 1000 = 5500; max itself is never returned.
	 */
	private static int getRandomInteger(int minimum, int maximum) {
		return ((int) (new SecureRandom().nextDouble() * (maximum - minimum))) + minimum;
		}
	/**
	 * Ignores null or empty messages. Tapping the notification reopens HomeActivity with CLEAR_TOP
	 * and SINGLE_TOP, so an instance already on top is reused. The fixed id 0 means each new
	 * notification replaces the previous one.
	 */
	static void generateNotification(Context context, String message) {
	    	if(message!=null && !message.equals("")){
	    			int icon = R.drawable.ic_launcher;       
	    			long when = System.currentTimeMillis();
	    			NotificationManager notificationManager = (NotificationManager)
	    			context.getSystemService(Context.NOTIFICATION_SERVICE);
	    			Notification notification = new Notification(icon, message, when);
	    			String title = context.getString(R.string.app_name);
	    			Intent notificationIntent = new Intent(context, HomeActivity.class);
	    			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    			PendingIntent intent =PendingIntent.getActivity(context, 0, notificationIntent, 0);
	    			notification.setLatestEventInfo(context, title, message, intent);
	    			// Auto-cancel removes the notification when it is tapped; the default sound
	    			// and vibration are added.
	    			notification.flags |= Notification.FLAG_AUTO_CANCEL;
	    			notification.defaults |= Notification.DEFAULT_SOUND;
	    			notification.defaults |= Notification.DEFAULT_VIBRATE;
	    			notificationManager.notify(0, notification);  		
	    	
	    	}
		}	
}
