/*
 * Follows the push path end to end: the registration form leads through HomeActivity to the OTP
 * screen, running the push service registers the device on the school server with status START,
 * and the OTP that server recorded unlocks the splash with status DONE. It also checks the alert
 * for an OTP with no stored user, and that pushed messages and notices reach HomeActivity, the
 * message list and the notice board.
 */
package com.valnodor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PushMessagingTest extends AppHarness {

	/**
	 * Takes the service start the application recorded while HomeActivity was set up.
	 */
	private static Intent pushedService() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
	}

	private static String typeOtp(BeforeMainActivity screen, String code) {
		((EditText) screen.findViewById(R.id.txtOTP)).setText(code);
		screen.findViewById(R.id.btnRegister).performClick();
		return latestAlert();
	}

	@Test
	public void registrationStoresTheUserAndItsOtpOpensSplash() throws Exception {
		Intent toOtp = next(open(HomeActivity.class, next(fill(MOBILE, EMAIL))));
		assertEquals(BeforeMainActivity.class.getName(), toOtp.getComponent().getClassName());

		runPushService(pushedService());
		String onServer = registeredOnServer(MOBILE);
		assertTrue(onServer.endsWith("status=START}"));
		// For a log line holding "otp=OTP-TOKEN:4321, regId=reg-1," the groups are 4321 and reg-1.
		Matcher otp = Pattern.compile("otp=OTP-TOKEN:(\\d+), regId=([^,]+),").matcher(onServer);
		assertTrue(otp.find());

		BeforeMainActivity screen = open(BeforeMainActivity.class, toOtp);
		assertEquals("OTP Enter is not matched", typeOtp(screen, "0"));
		assertNull(next(screen));
		typeOtp(screen, otp.group(1));
		Intent splash = next(screen);
		assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
		assertEquals("DONE", splash.getStringExtra("status"));
		assertEquals(otp.group(2), splash.getStringExtra("regId"));
	}

	@Test
	public void otpWithNoStoredUserShowsItsAlert() {
		BeforeMainActivity screen = open(BeforeMainActivity.class, user(null));
		assertEquals("User not exist in database", typeOtp(screen, "4321"));
		assertNull(next(screen));
	}

	@Test
	public void pushedMessageAndNoticeReachTheirScreensAndHome() {
		storeUser();
		open(HomeActivity.class, user("FINALY_DONE"));
		runPushService(new Intent().putExtra(Config.EXTRA_MESSAGE, "Sports day on Friday"));
		assertEquals("Got Message: Sports day on Friday", ShadowToast.getTextOfLatestToast());
		runPushService(new Intent().putExtra(Config.EXTRA_MESSAGE, "Notice School closed Monday"));

		ListView messages = open(MessageRow_Activity.class, user("FINALY_DONE")).findViewById(R.id.listview);
		// Only the plain message is listed; the notice goes to the notice board.
		assertEquals(1, messages.getAdapter().getCount());
		assertTrue(((MessageHistory) messages.getAdapter().getItem(0)).getMessage().startsWith("Sports day on Friday"));
		TextView notice = open(NoticeBoardActivity.class, user("FINALY_DONE")).findViewById(R.id.content);
		// The notice board shows the text after the word Notice, with its leading space.
		assertTrue(notice.getText().toString().contains(" School closed Monday"));
	}
}
