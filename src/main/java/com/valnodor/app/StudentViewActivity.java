/*
 * Looks up the stored mobile number, fetches that user's information from a server in the
 * background and shows it as key: value lines in a scrollable text view. onCreate reads the number
 * and calls GetText, which builds and starts an AsyncTask. The task shows a progress dialog before
 * the request, runs the request off the UI thread and stores the raw response in the text field,
 * and onPostExecute flattens the JSON into the view. The task reference is shared with onDestroy,
 * which cancels the task if it is still referenced.
 */
package com.valnodor.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentViewActivity extends Activity {

	/**
	 * These are fields rather than locals so onPostExecute can read the response text and use a
	 * non-null wr as the sign that a connection was opened.
	 */
	URLConnection conn = null;
	OutputStreamWriter wr = null;
	BufferedReader reader = null;
	String text = "";
	/**
	 * Never reassigned, so the request body is always empty; setDoOutput(true) makes the HTTP
	 * request a POST.
	 */
	String data = "";
	TextView content;
	AsyncTask<String, Void, Void> mRegisterTask;
	ArrayAdapter<String> myAdapter;
	/**
	 * Counts task launches from GetText; the check counter<=5 allows a launch while it is 0
	 * through 5, so at most six per activity instance.
	 */
	int counter=0;
	
    ArrayList userlist = new ArrayList();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_http_post);

		try {
			String mobile="";
	        JCGSQLiteHelper db = JCGSQLiteHelper.getInstance(getApplicationContext());
	        Cursor c1 = db.getUserInfo();
	        if (c1 != null && c1.moveToFirst()) {
		        	mobile = c1.getString(1); 
	        }
	        if (c1 != null) {
		        c1.close();
	        }
	        // An empty mobile means no stored user row or an empty column 1; that case shows a
	        // dialog and never starts the request.
	        if (!mobile.equals(""))
				this.GetText(mobile);
			else {
				Controller aController = (Controller) getApplicationContext();
				aController
						.showAlertDialog(
								this,
								"Internet Connection Error",
								"Please connect to Internet connection",
								false);
				
			}
		} catch (Exception e) {
			((TextView) findViewById(R.id.content)).setText(" url exeption! ");
		}

	}

	public void GetText(final String mobile) throws UnsupportedEncodingException {

		content = ((TextView) findViewById(R.id.content));
		content.setVerticalScrollBarEnabled(true);
		// Fixes the view height to 100 lines, and ScrollingMovementMethod lets longer text scroll
		// inside it.
		content.setLines(100);
		content.setMovementMethod(new ScrollingMovementMethod());

		mRegisterTask = new AsyncTask<String, Void, Void>() {
			ArrayList alist;
			ProgressDialog progressDialog = null; 
			@Override
			protected void onPreExecute() { 
			progressDialog =  
			ProgressDialog.show(StudentViewActivity.this, 
			 "Sample Academy", "Loading information. Please wait.... ", true); 
			} 

			@Override
			protected Void doInBackground(String... p) {
				// Only the first argument is used; the two nulls passed to execute are ignored.
				String param1 = p[0];
				
				try {
					alist = new ArrayList<String>();
					URL url = new URL(
							"https://messaging.example/my_school/student_infoforApp/"+"352576841"+"/"+param1);

					// On a first run, if opening the output stream throws, wr stays null and
					// onPostExecute skips parsing, leaving the view unchanged.
					conn = url.openConnection();
					conn.setDoOutput(true);
					wr = new OutputStreamWriter(conn.getOutputStream());

					wr.write(data);
					wr.flush();

					reader = new BufferedReader(new InputStreamReader(
							conn.getInputStream()));

					StringBuilder sb = new StringBuilder();
					String line = null;

					// Read Server Response
					while ((line = reader.readLine()) != null) {
						// Append server response in string
						alist.add(line);
						sb.append(line + "\n");
					}

					text = sb.toString();
					wr.close();
					reader.close();

				} catch (IOException e) {
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) { 
			progressDialog.dismiss();
				// A non-null wr only shows that the output stream was opened; if reading failed
				// afterwards, text still holds its earlier value.
				if (wr != null) {
					mRegisterTask = null;
					
					// Flatten the nested JSON objects into "key: value" lines
					String finResult = "";
					  try {
						  
	                        	JSONObject jsonObject = new JSONObject(text);
	                        	Iterator<?> keys = jsonObject.keys();
	                        	// Only top-level values that are objects are flattened, one level
	                        	// deep; for example {"s":{"name":"A","age":9},"ok":1} gives the
	                        	// lines name: A and age: 9 while ok is dropped. Invalid JSON
	                        	// leaves finResult empty, so the view is cleared.
	                        	while (keys.hasNext()) {
	                        		String key = (String) keys.next();
	                        		if (jsonObject.get(key) instanceof JSONObject) {

	                        		    JSONObject resultObj = new JSONObject(
	                        		            jsonObject.get(key).toString());
	                        		    Iterator<?> keys2 = resultObj.keys();
	                        		    while (keys2.hasNext()) {
	                        		        String key2 = (String) keys2.next();
	                        		        String value = resultObj.get(key2).toString();
	                        		        finResult = finResult + key2 + ": " + value + "\n";
	                        		        
	                        		    }
	                        		}
	                        	}
	                        } catch (JSONException e) {
	                        	e.printStackTrace();
	                        }
					content.setText(finResult);

				}
			}
		};
		// Runs before the task starts, so the view shows whatever text held before this call,
		// which is empty on the first call.
		content.setText(text);
		if (counter<=5){
		counter++;
		mRegisterTask.execute(mobile, null, null);
		}
	}

	@Override
	protected void onDestroy() {
		// A task still loading would dismiss its dialog after the window is gone
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		super.onDestroy();
	}

}
