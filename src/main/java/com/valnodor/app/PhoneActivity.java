/*
 * Lists the office phone numbers and opens the dialer for the one tapped. The constructor copies
 * each non-empty number into the static titles array, with its label in descriptions at the same
 * index. onCreate turns the filled slots into MobileItem rows for CustomMobileListViewAdapter.
 * Tapping a row shows the number in a toast, starts a dial intent and closes this screen.
 */
package com.valnodor.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PhoneActivity  extends Activity implements AdapterView.OnItemClickListener {

ListView listView;
List<MobileItem> rowItems;
 
public static String[] titles = new String [5];
public static final String[] descriptions  = new String [5];
public static final Integer[] images = new Integer [5];
 
	public PhoneActivity() {
		super();
		// The two counters rise together, so a title and its label share an index. With the third
		// number empty, slots 0 and 1 are filled and the rest stay null.
		int  titleCounter=0;
		int descrCounter=0;

		String officeNo1 = "01700-000001";
		String officeNo2 = "01700-000002";
		String officeNo3 = "";
		
			if (officeNo1 != null && !officeNo1.equals("")) {
				
				titles[titleCounter++] = officeNo1;
				descriptions[descrCounter++] = "Reception";
			}

			if (officeNo2 != null && !officeNo2.equals("")) {
				titles[titleCounter++] = officeNo2;
				descriptions[descrCounter++] = "Office1";
			}
			if (officeNo3 != null && !officeNo3.equals("")) {
				titles[titleCounter++] = officeNo3;
				descriptions[descrCounter++] = "";
			}
			
		}
	
	@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_phonelist);
	
	rowItems = new ArrayList<MobileItem>();
	for (int i = 0; i < titles.length; i++) {
		// Skips the null slots the constructor left unfilled.
		if (titles[i] != null) {

			MobileItem item = new MobileItem(titles[i], descriptions[i]);
			rowItems.add(item);
		}
	}
	listView = (ListView) findViewById(R.id.myphonelist);
	CustomMobileListViewAdapter adapter = new CustomMobileListViewAdapter(this,R.layout.phone_list, rowItems);
	listView.setAdapter(adapter);
	listView.setOnItemClickListener(this);
	}

 

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String mobile_no = "";
		if (rowItems.get(position) != null) {
			 mobile_no = rowItems.get(position).getMobile();
		}
		
		Toast.makeText(getApplicationContext(), mobile_no , Toast.LENGTH_LONG).show();
		// open the phone dialer
		Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile_no));
		startActivity(i);
		finish();
	}
}
