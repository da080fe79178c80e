/*
 * Checks what HomeActivity does on opening and on each tap. The first test opens it with status
 * DONE for a stored user and expects a DONE registration on the school server, the stored status
 * moved on to FINALY_DONE, two welcome messages stored and one notification posted. The second
 * stores two messages and a notice, then checks the unread marks in the menu titles, what each of
 * the eight rows opens, and that leaving needs two back presses.
 */
package com.valnodor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeActivityTest extends AppHarness {

	@Test
	public void firstHomeAfterOtpRegistersDoneAndStoresTheWelcomes() throws Exception {
		storeUser();
		open(HomeActivity.class, user("DONE"));
		assertTrue(registeredOnServer(MOBILE).endsWith("regId=reg-1, status=DONE}"));
		Cursor stored = db().getUserInfo();
		stored.moveToFirst();
		// Column 5 of the user row holds the status.
		assertEquals("FINALY_DONE", stored.getString(5));
		stored.close();
		List<MessageHistory> welcomes = db().getAllMessageHistorys();
		assertEquals(2, welcomes.size());
		assertTrue(welcomes.get(0).getMessage().startsWith("Dear Parents, Welcome"));
		assertTrue(welcomes.get(1).getMessage().startsWith("notice Dear parents"));
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());
	}

	/**
	 * Describes an explicit intent by its short class name and url extra, an implicit one by
	 * action and data, so each row's result is one string.
	 */
	private static String opened(Intent intent) {
		return intent.getComponent() == null ? intent.getAction() + " " + intent.getDataString()
				: intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url");
	}

	@Test
	public void homeMenuCountsUnreadAndOpensEachRow() {
		storeUser();
		db().createMessageHistory(new MessageHistory("Bus is late"));
		db().createMessageHistory(new MessageHistory("Fees are due"));
		db().createMessageHistory(new MessageHistory("notice Holiday on Monday"));
		HomeActivity home = open(HomeActivity.class, user("FINALY_DONE"));
		ListView rows = home.findViewById(R.id.myhomelist);
		assertEquals(8, rows.getCount());
		// The -2 counts the two stored messages; the notice is counted apart, as the -New of row
		// 3.
		assertEquals("School Messenger-2", ((RowItem) rows.getItemAtPosition(0)).getTitle());
		assertEquals("School Notice Board-New", ((RowItem) rows.getItemAtPosition(3)).getTitle());

		// A null entry marks the row that starts no screen; it only shows the alert checked after
		// the loop.
		String[] opens = { ".MessageRow_Activity null",
				".WebActivity https://www.messaging-service.example/my_school/student_info/YOUR_ACCOUNT_KEY/" + MOBILE,
				".WebActivity https://www.messaging-service.example/home/call_event_calendar_onapp/YOUR_ACCOUNT_KEY/YOUR_CALENDAR_KEY",
				".NoticeBoardActivity null",
				".WebActivity http://greenfield-academy.example/gallery.php",
				".WebActivity https://www.google.com/maps/search/Greenfield+Academy/@0.0,0.0,14z/data=!3m1!4b1?hl=en",
				null,
				"android.intent.action.VIEW http://greenfield-academy.example/schoolapp.htm" };
		for (int row = 0; row < opens.length; row++) {
			rows.performItemClick(null, row, row);
			Intent next = next(home);
			assertEquals(opens[row], next == null ? null : opened(next));
		}
		assertEquals("Feature will be Availble Soon...",
				latestAlert());

		// The first back press, after a pause, starts nothing; a second one a second later leaves
		// for the launcher's home.
		SystemClock.sleep(5000);
		home.onBackPressed();
		assertNull(next(home));
		SystemClock.sleep(1000);
		home.onBackPressed();
		assertEquals(Intent.CATEGORY_HOME, next(home).getCategories().iterator().next());
	}
}
