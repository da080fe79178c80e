/*
 * Shows the stored messages that are not notices in a list and lets the user delete several at
 * once. On creation it marks the group's unread messages as read, loads every message row, drops
 * the notice rows and appends each one's formatted date to its text before handing the list to
 * ListViewAdapter. On Android 3.0 and later, a contextual action mode tracks the checked rows
 * through the adapter and deletes the chosen ones from both the adapter and the database. On older
 * versions only a warning dialog is shown. The static user fields come from the launching intent
 * and are passed back to HomeActivity on back press.
 */
package com.valnodor.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MessageRow_Activity extends MyBaseActivity {

	String[] rank;
	List<MessageHistory> msgpopulationlist = new ArrayList<MessageHistory>();

	ListView list;
	ListViewAdapter listviewadapter;

	ListView mylist;
	ArrayAdapter<String> myAdapter;

	Controller aController;

	/**
	 * These are static so that onBackPressed can forward the values read in onCreate; they hold
	 * whatever the most recent launch passed in.
	 */
	public static String mobile;
	public static String email;
	public static String regId;
	public static String name;
	public static String status;
	AsyncTask<Void, Void, Void> mRegisterTask;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_main);

		Intent i = getIntent();
		// Receiving user details from intent
		mobile = i.getStringExtra("mobile");
		email = i.getStringExtra("email");
		regId = i.getStringExtra("regId");
		status = i.getStringExtra("status");
		List<MessageHistory> listMessage = new ArrayList<MessageHistory>();

		JCGSQLiteHelper db = JCGSQLiteHelper.getInstance(getApplicationContext());

		// Rows are marked before the list is read, so the rows loaded below already count as read,
		// and the home screen's counter is zeroed to match.
		db.markMessageAsRead();

		HomeActivity.unread_msgCount = 0;
		List<MessageHistory> list = db.getAllMessageHistorys();

		int counter = 0;
		for (int j = 0; j < list.size(); j++) {

			String msg = list.get(j).getMessage();

			if (null == msg) {
				continue;

			}
			
			String leading_msg = msg.toUpperCase();

			// notices are shown on the notice board instead
			if (!leading_msg.startsWith("NOTICE")) {

				// Each copy keeps the database id so that the delete action can remove the
				// matching row; only its text changes, gaining padding, a line break and the date
				// in parentheses.
				String ss = msg + "                     \n "
						+ list.get(j).getDate();

				MessageHistory msg_history = new MessageHistory();
				msg_history.setId(list.get(j).getId());
				msg_history.setMessage(ss);
				// Here counter always equals listMessage's size, so this appends.
				listMessage.add(counter, msg_history);
				counter++;
			}

		}

		mylist = (ListView) findViewById(R.id.listview);
		
		// The size counts every loaded row, notices included, not just the rows shown.
		if (list.size() <= 5)
        {
			mylist.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			mylist.setStackFromBottom(false);
        }
		listviewadapter = new ListViewAdapter(this, R.layout.row_layout,
				listMessage);

		mylist.setAdapter(listviewadapter);

		mylist.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
		
		if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
		{
			aController = (Controller) getApplicationContext();
			aController.showAlertDialog(MessageRow_Activity.this,
					"Message delete feature will not work!",
					"Your mobile android version is too old. For best use, the android version should be equal or greater than 3.0)",
					false);
		} else {
		
			mylist.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

				@Override
				public void onItemCheckedStateChanged(ActionMode mode,
						int position, long id, boolean checked) {
					// Capture total checked items
					final int checkedCount = mylist.getCheckedItemCount();
					// Set the CAB title according to total checked items
					mode.setTitle(checkedCount + " Selected");
					// Calls toggleSelection method from ListViewAdapter Class
					listviewadapter.toggleSelection(position);
				}

				@Override
				public boolean onActionItemClicked(ActionMode mode,
						MenuItem item) {
					switch (item.getItemId()) {
					case R.id.delete:
						// Calls getSelectedIds method from ListViewAdapter
						// Class
						SparseBooleanArray selected = listviewadapter
								.getSelectedIds();
						// Captures all selected ids with a loop
						for (int i = (selected.size() - 1); i >= 0; i--) {
							// The loop runs from the highest key down, so a removal never shifts a
							// position still to be read. With positions 1 and 3 checked, 3 is
							// removed first and 1 still points at its item.
							if (selected.valueAt(i)) {
								MessageHistory selecteditem = listviewadapter
										.getItem(selected.keyAt(i));
								// Remove selected items following the ids
								listviewadapter.remove(selecteditem);
								JCGSQLiteHelper db = JCGSQLiteHelper.getInstance(getApplicationContext());
								db.deleteMessage(selecteditem);

							}
						}
						// Close CAB
						mode.finish();
						return true;
					default:
						return false;
					}
				}

				@Override
				public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					mode.getMenuInflater().inflate(R.menu.activity_main, menu);
					return true;
				}

				@Override
				public void onDestroyActionMode(ActionMode mode) {
					// Clears the adapter's selection when the action mode ends, whether by a
					// delete or by dismissal.
					listviewadapter.removeSelection();
				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					// Returning false tells the framework that the menu was not changed.
					return false;
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		// bring user to the next page
		Intent i2 = new Intent(getApplicationContext(), HomeActivity.class);

		// push values to bundle
		i2.putExtra("mobile", mobile);
		i2.putExtra("email", email);
		i2.putExtra("status", status);
		i2.putExtra("regId", regId);

		startActivity(i2);
		finish();
	}

}
