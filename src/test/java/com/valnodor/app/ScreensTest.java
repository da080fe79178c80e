/*
 * Opens each of the other screens with the stored user's extras and checks what it shows and where
 * it leads: the splash hands its extras to HomeActivity, the message list and notice board mark
 * what they show as read, the web page downloads only image links, the phone lists dial or call
 * the tapped number, and the contact map loads its bundled page. Back on these screens hands the
 * user's values on.
 */
package com.valnodor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class ScreensTest extends AppHarness {

	@Test
	public void splashOpensHomeWithWhatItWasHanded() {
		SplashScreen splash = open(SplashScreen.class, user("DONE"));
		// Three seconds passes the 2000 ms splash delay, so the posted start has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent home = next(splash);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("DONE", home.getStringExtra("status"));
		assertEquals(MOBILE, home.getStringExtra("mobile"));
		assertEquals("reg-1", home.getStringExtra("regId"));
	}

	@Test
	public void messagesAreListedMarkedReadAndDeletedBySelection() {
		for (String text : new String[] { "Bus is late", "notice Holiday", "Fees are due", "PTM on Friday" }) {
			db().createMessageHistory(new MessageHistory(text));
		}
		MessageRow_Activity screen = open(MessageRow_Activity.class, user("FINALY_DONE"));
		ListView list = screen.findViewById(R.id.listview);
		// Four stored, three listed: the notice is left out.
		assertEquals(3, list.getCount());
		assertTrue(((MessageHistory) list.getItemAtPosition(0)).getMessage().startsWith("Bus is late"));
		// Each listed text has a newline and a bracketed part added after it.
		assertTrue(((MessageHistory) list.getItemAtPosition(0)).getMessage().contains("\n ("));
		// Opening the list marked all its messages read.
		assertEquals(0, db().getUnReadMessageCount());

		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		// Checking rows starts the list's action mode; reflection reaches its menu to tap delete.
		Menu menu = ReflectionHelpers.<android.view.ActionMode>getField(list, "mChoiceActionMode").getMenu();
		menu.performIdentifierAction(R.id.delete, 0);
		// Rows 0 and 2 were Bus is late and PTM on Friday, so Fees are due is left; the store
		// keeps it and the notice.
		assertEquals(1, list.getCount());
		assertTrue(((MessageHistory) list.getItemAtPosition(0)).getMessage().startsWith("Fees are due"));
		assertEquals(2, db().getAllMessageHistorys().size());

		screen.onBackPressed();
		assertEquals(HomeActivity.class.getName(), next(screen).getComponent().getClassName());
	}

	@Test
	public void noticeBoardShowsTheLatestNoticeAndMarksItRead() {
		db().createMessageHistory(new MessageHistory("notice Exams start Monday"));
		NoticeBoardActivity board = open(NoticeBoardActivity.class, user("FINALY_DONE"));
		String shown = ((TextView) board.findViewById(R.id.content)).getText().toString();
		// The shown text is a bracketed part, a newline, then the notice without its first word.
		assertTrue(shown.matches("(?s)\\(.+\\)\n Exams start Monday"));
		assertFalse(db().checkNoticeUnread());
		board.onBackPressed();
		assertEquals(MOBILE, next(board).getStringExtra("mobile"));
	}

	@Test
	public void webPageLoadsItsAddressAndDownloadsOnlyImages() {
		WebActivity page = open(WebActivity.class, user("FINALY_DONE").putExtra("url", "http://greenfield-academy.example/gallery.php"));
		WebView web = page.findViewById(R.id.webView);
		assertEquals("http://greenfield-academy.example/gallery.php", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// False lets the page load in the WebView; the .jpg link is taken over and queued as one
		// download.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://greenfield-academy.example/events.php"));
		assertEquals(0, shadowOf(downloads).getRequestCount());
		assertTrue(client.shouldOverrideUrlLoading(web, "http://greenfield-academy.example/photos/day.jpg"));
		assertEquals(1, shadowOf(downloads).getRequestCount());
		page.onBackPressed();
		assertEquals("FINALY_DONE", next(page).getStringExtra("status"));
	}

	@Test
	public void phoneNumbersAreListedAndTheTappedOneIsCalled() {
		PhoneActivity phones = open(PhoneActivity.class, new Intent());
		ListView list = phones.findViewById(R.id.myphonelist);
		assertEquals(2, list.getCount());
		list.performItemClick(null, 1, 1);
		Intent dial = next(phones);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The list dials row 1's number, while the home popup below places a call.
		assertEquals("tel:01700-000002", dial.getDataString());

		storeUser();
		HomeActivity home = open(HomeActivity.class, user("FINALY_DONE"));
		home.findViewById(R.id.imagePhone).performClick();
		((ListView) home.popupWindow.getContentView()).performItemClick(null, 0, 0);
		Intent call = next(home);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:01234-567890", call.getDataString());
	}

	@Test
	public void contactMapLoadsTheBundledPageAndBackGoesHome() {
		ContactWebViewActivity map = open(ContactWebViewActivity.class, user("FINALY_DONE"));
		// The map comes from the app's assets, not the network.
		assertEquals("file:///android_asset/locationmap.html",
				shadowOf((WebView) map.findViewById(R.id.webView)).getLastLoadedUrl());
		map.onBackPressed();
		Intent home = next(map);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals(MOBILE, home.getStringExtra("mobile"));
	}
}
