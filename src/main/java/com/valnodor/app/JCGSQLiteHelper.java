package com.valnodor.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Singleton helper for the "MessageDB" database holding the message, user and tmp_test tables.
 * Every public method is synchronized on the one instance, so calls from different threads run one
 * at a time.
 */
public class JCGSQLiteHelper extends SQLiteOpenHelper {
	private static JCGSQLiteHelper sInstance;
	// Database Version
	private static final int database_VERSION = 1;
	// Database Name
	private static final String database_NAME = "MessageDB";

	// MessageHistorys table name
	private static final String table_MESSAGE = "message";
	private static final String table_USER = "user";

	// MessageHistorys Table Columns names
	private static final String message_ID = "id";
	/**
	 * The same column name is used in both tables, typed INTEGER in message and TEXT in user.
	 */
	private static final String ttob_group_id = "group_id";

	private static final String message_TITLE = "title";
	private static final String is_new_message = "is_new_message";
	private static final String message_Date = "created_on";

	private static final String user_ID = "id";
	private static final String user_PHONE = "mobile";
	private static final String user_EMAIL = "email";
	private static final String user_OTP = "otp";
	private static final String user_status = "user_status";

	private static final String reg_ID = "reg_id";

	/**
	 * Order matters: readMessage reads these by index 0..3 as id, title, is_new_message,
	 * created_on.
	 */
	private static final String[] COLUMNS = { message_ID, message_TITLE,
			is_new_message, message_Date };

	/**
	 * Keeps only the application context, so the shared helper never holds on to an activity.
	 * Synchronized so two first callers cannot build two helpers.
	 */
	public static synchronized JCGSQLiteHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new JCGSQLiteHelper(context.getApplicationContext());
		}
		return sInstance;
	}

	private JCGSQLiteHelper(Context context) {
		super(context, database_NAME, null, database_VERSION);
	}

	/**
	 * IF NOT EXISTS lets onUpgrade call this again without failing on tables that are already
	 * there.
	 */
	@Override
	public synchronized void onCreate(SQLiteDatabase db) {
		// SQL statement to create MessageHistory table
		String CREATE_MESSAGE_TABLE = "CREATE TABLE IF NOT EXISTS " + table_MESSAGE + "("
						+ message_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ ttob_group_id + " INTEGER, "
						+ message_TITLE + " TEXT, "
						+ is_new_message + " TEXT, "
						+ message_Date + " DATETIME DEFAULT CURRENT_TIMESTAMP )";

		// SQL statement to create account table
		String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS " + table_USER + "("
						+ user_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ user_PHONE + " TEXT, "
						+ user_EMAIL + " TEXT, "
						+ ttob_group_id + " TEXT, "
						+ reg_ID + " TEXT, "
						+ user_status + " TEXT ,"
						+ user_OTP + " TEXT  )";
		
		String CREATE_TMP_TEST_TABLE = "CREATE TABLE IF NOT EXISTS tmp_test ("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "label TEXT )";
		

		// create tables
		db.execSQL(CREATE_MESSAGE_TABLE);
		db.execSQL(CREATE_USER_TABLE);
		db.execSQL(CREATE_TMP_TEST_TABLE);
	}
	
	public synchronized void insertTmpTest(String label) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("label", label);
		db.insert("tmp_test", null, values);
	}

	/**
	 * Only adds missing tables. Existing tables keep their columns, so a column change is not
	 * applied by this.
	 */
	@Override
	public synchronized void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		// create any missing tables
		this.onCreate(db);
	}

	// ---------------------------------------------------------------------

	/**
	 * CRUD operations (create "add", read "get", update, delete)
	 * 
	 * MessageHistory + get all messages + add a message + get a message + update a
	 * message + delete a message
	 */

	private String getDateTime() {
		// Stored as text in the form yyyy-MM-dd HH:mm:ss. The readers parse it with yyyy-MM-dd
		// HH:mm, which works because parse stops after the minutes and ignores the seconds.
		final SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}

	/**
	 * Add a new row to the database
	 * 
	 * @param message
	 */
	public synchronized void createMessageHistory(MessageHistory message) {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// only the latest notice is kept
		if (message.getMessage().toUpperCase().startsWith("NOTICE")) {

			// SQLite LIKE ignores ASCII case, matching the toUpperCase test above. Earlier notices
			// in any case are removed before the new one is added, whatever their group_id.
			db.delete(table_MESSAGE, message_TITLE + " LIKE ? ",
					new String[] { "NOTICE%" });
		}

		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		// Every reader filters on this same literal, so changing it here alone hides new rows from
		// them.
		values.put(ttob_group_id, "352576841");
		values.put(message_TITLE, message.getMessage());

		values.put(message_Date, getDateTime());
		// New rows start unread. The queries compare is_new_message = 1, which matches the stored
		// "1" because the column's TEXT affinity turns the literal into '1'.
		values.put(is_new_message, "1");

		// 3. insert
		db.insert(table_MESSAGE, // table
				null, // nullColumnHack
				values); // key/value -> keys = column names, values = column
							// values
	}

	/**
	 * Add a new row to the database
	 * 
	 */
	public synchronized void createUserAccount(String phone, String email,
			String groupid, String otp, String newregId) {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		values.put(user_PHONE, phone);
		values.put(user_EMAIL, email);
		values.put(ttob_group_id, groupid);
		values.put(reg_ID, newregId);
		values.put(user_OTP, otp);
		// New users start in "START". updateUser later moves them to "FINALY_DONE".
		values.put(user_status, "START");

		// 3. insert
		db.insert(table_USER, // table
				null, // nullColumnHack
				values); // key/value -> keys = column names, values = column
							// values
	}

	/**
	 * Looks the name up in sqlite_master. Returns false when no row matches or the cursor is null.
	 */
	public synchronized boolean doesTableExist(SQLiteDatabase db, String tableName) {
		
		Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?",
						new String[] { String.valueOf(tableName) });
		
		
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.close();
				return true;
			}
			cursor.close();
		}
		return false;
	}

	/**
	 * Counts unread messages in the fixed group, leaving out notices. A count query always yields
	 * one row, so the result is 0 when none match.
	 */
	public synchronized int getUnReadMessageCount() {
		String countQry = "select count(*) from "
				+ table_MESSAGE
				+ " where "
				+ is_new_message
				+ " = 1 AND "
				+ ttob_group_id
				+ "=352576841 AND "
				+ message_TITLE + " NOT LIKE 'NOTICE%' ";

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(countQry, null);
		int unread_msg_count = 0;

		if (cursor != null) {
			cursor.moveToFirst();

			unread_msg_count = cursor.getInt(0);
			if (unread_msg_count > 0) {
				cursor.close();
				return unread_msg_count;
			}

			cursor.close();
		}

		return unread_msg_count;
	}

	/**
	 * True when at least one unread notice exists in the fixed group.
	 */
	public synchronized boolean checkNoticeUnread() {
		String countQry = "select count(*) from " + table_MESSAGE + " where "
				+ is_new_message + " = 1 AND "
				+ ttob_group_id + "=352576841 AND "
				+ message_TITLE + " LIKE 'NOTICE%' ";

		SQLiteDatabase db = this.getReadableDatabase();
		boolean isMsgUnRead = false;

		Cursor cursor = db.rawQuery(countQry, null);
		int unread_msg_count = 0;

		if (cursor != null) {
			cursor.moveToFirst();

			unread_msg_count = cursor.getInt(0);
			if (unread_msg_count > 0) {
				isMsgUnRead = true;
				cursor.close();
			} else {
				cursor.close();
				isMsgUnRead = false;
			}
		}

		return isMsgUnRead;
	}

	/**
	 * Marks only non-notices as read, so the notice board keeps its own unread state until
	 * markNoticeAsRead runs. Returns the number of rows changed, 0 if none were unread.
	 */
	public synchronized int markMessageAsRead() {

		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(is_new_message, 0);

		// 3. updating row
		int i = db.update(table_MESSAGE, // table
				values, // column/value
				is_new_message + " = ? AND "
				+ ttob_group_id + "=352576841 AND "
				+ message_TITLE + " NOT LIKE 'NOTICE%' ", new String[] { String.valueOf(1) }); // selection
		// args

		// 5. return how many rows updated
		return i;
	}

	public synchronized int markNoticeAsRead() {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(is_new_message, 0);

		// 3. updating row
		int i = db.update(table_MESSAGE, // table
				values, // column/value
				is_new_message + " = ? AND "
				+ ttob_group_id + "=352576841 AND "
						+ message_TITLE + " LIKE 'NOTICE%' ",
				new String[] { String.valueOf(1) }); // selection
		// args

		// 5. return how many rows updated
		return i;
	}

	/**
	 * Returns null when the user table does not exist, otherwise an open cursor the caller must
	 * close. group_id is TEXT here, so the literal is compared as '352576841' and only that exact
	 * text matches.
	 */
	public synchronized Cursor getUserInfo() {

		SQLiteDatabase db = this.getReadableDatabase();

		String query = "SELECT  * FROM " + table_USER + " WHERE "
				+ ttob_group_id + "=352576841";
		if (doesTableExist(db, table_USER)) {
			Cursor cursor = db.rawQuery(query, null);
			return cursor;

		} else

		 {
			return null;
		}
	}

	/**
	 * Returns null when the message table is missing or holds no notice. Otherwise it fills the
	 * message from the first notice row, and createMessageHistory keeps normally only one such row.
	 */
	public synchronized MessageHistory getNoticeBoard() {
		// 1. get reference to readable DB
		SQLiteDatabase db = this.getReadableDatabase();

		// 2. build query

		MessageHistory message = new MessageHistory();
		if (!doesTableExist(db, table_MESSAGE)) {
			message = null;
		} else {

			Cursor cursor = db.rawQuery("select " + message_TITLE + ","
					+ message_Date + " from " + table_MESSAGE + " where "
					+ ttob_group_id + "=352576841 AND "
					+ message_TITLE + " LIKE 'NOTICE%' ", null);
			// 3. if we got results get the first one
			if (cursor != null && cursor.moveToFirst()) {
				message.setMessage(cursor.getString(0));

				String msg_date = cursor.getString(1);

				// Minute precision is enough for display. On a ParseException the date is left
				// unset and only the title is filled.
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

				try {
					Date thedate = df.parse(msg_date);

					java.text.DateFormat df2 = new SimpleDateFormat(
							"E MMM dd, hh:mm aa");
					String date2 = df2.format(thedate);

					message.setDate("(" + date2 + ")");
				} catch (ParseException e) {
					e.printStackTrace();
				}

			} else {
				message = null;
			}
			if (cursor != null) {
				cursor.close();
			}

		}
		return message;
	}

	/**
	 * Get a row from the database by it's ID
	 * 
	 * @param id
	 * @return a MessageHistory
	 */
	public synchronized MessageHistory readMessage(int id) {
		// 1. get reference to readable DB
		SQLiteDatabase db = this.getReadableDatabase();

		// 2. build query
		Cursor cursor = db.query(table_MESSAGE, // a. table
				COLUMNS, // b. column names
				" id = ?", // c. selections
				new String[] { String.valueOf(id) }, // d. selections args
				null, // e. group by
				null, // f. having
				null, // g. order by
				null); // h. limit

		// 3. if we got results get the first one
		MessageHistory message = new MessageHistory();
		if (cursor != null && cursor.moveToFirst()) {

			// 4. build MessageHistory object
			message.setId(Integer.parseInt(cursor.getString(0)));
			message.setMessage(cursor.getString(1));
			// is_new_message holds "1" for unread and "0" for read.
			message.setUnreadMsg(Integer.parseInt(cursor.getString(2)));

			String msg_date = cursor.getString(3);

			try {

				java.text.DateFormat df = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm");
				Date thedate = df.parse(msg_date);

				SimpleDateFormat df2 = new SimpleDateFormat(
						"E MMM dd, hh:mm aa");

				String date2 = df2.format(thedate);
				message.setDate("(" + date2 + ")");
			} catch (ParseException e) {

				e.printStackTrace();
			}
		}
		if (cursor != null) {
			cursor.close();
		}

		// 5. return message
		return message;
	}

	// Get All MessageHistorys
	public synchronized List<MessageHistory> getAllMessageHistorys() {
		List<MessageHistory> messages = new LinkedList<MessageHistory>();

		// 1. build the query
		String query = "SELECT  * FROM " + table_MESSAGE + " WHERE "
				+ ttob_group_id + "=352576841";

		// 2. get reference to readable DB
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(query, null);

		// 3. go over each row, build message and add it to list
		MessageHistory message = null;
		String timestamp_format = "";
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					message = new MessageHistory();
					// Reads SELECT * by position: 0 id, 1 group_id (skipped), 2 title, 3
					// is_new_message, 4 created_on. Reordering the table columns breaks this.
					int int_id = Integer.parseInt(cursor.getString(0));
					message.setId(int_id);
					message.setMessage(cursor.getString(2));

					int temp_read = Integer.parseInt(cursor.getString(3));
					message.setUnreadMsg(temp_read);

					String unix_time = cursor.getString(4);

					try {

						DateFormat df = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm");
						Date thedate = df.parse(unix_time);

						DateFormat df2 = new SimpleDateFormat(
								"E MMM dd, hh:mm aa");

						timestamp_format = df2.format(thedate);

					} catch (ParseException e) {

						e.printStackTrace();
					}

					message.setDate("(" + timestamp_format + ")");

					// add message to list
					messages.add(message);
				} while (cursor.moveToNext());

			}

			cursor.close();
		}

		// return message(s) list
		return messages;
	}

	// Updating single MessageHistory
	public synchronized int updateMessageHistory(MessageHistory message) {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		// Only the title changes. The read flag and date stay as stored.
		values.put(message_TITLE, message.getMessage()); // get Title

		// 3. updating row
		int i = db.update(table_MESSAGE, // table
				values, // column/value
				message_ID + " = ?", // selections
				new String[] { String.valueOf(message.getId()) }); // selection
																	// args

		// 5. return how many rows updated
		return i;
	}

	/**
	 * Marks every user row with this mobile number. Returns the count, 0 when no row has it.
	 */
	public synchronized int updateUser(String mobile) {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// 2. create ContentValues to add key "column"/value
		ContentValues values = new ContentValues();
		values.put(user_status, "FINALY_DONE");

		// 3. updating row
		int i = db.update(table_USER, // table
				values, // column/value
				user_PHONE + " = ?", // selections
				new String[] { mobile }); // selection
											// args

		// 5. return how many rows updated
		return i;
	}

	// Deleting single Message
	public synchronized int deleteMessage(MessageHistory message) {
		// 1. get reference to writable DB
		SQLiteDatabase db = this.getWritableDatabase();

		// 2. delete
		int i = db.delete(table_MESSAGE, message_ID + " = ?",
				new String[] { String.valueOf(message.getId()) });

		// Number of rows deleted, 0 when no row has the message's id.
		return i;
	}

}
