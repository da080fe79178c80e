/*
 * Checks RegisterActivity: a valid phone and email open HomeActivity with status START, each bad
 * field gives its own toast plus the error alert and opens nothing, a stored user skips the form
 * for the splash, and no network shows the connection alert on opening.
 */
package com.valnodor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends AppHarness {

	@Test
	public void validFormOpensHomeWithStatusStart() {
		Intent next = next(fill(MOBILE, EMAIL));
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("START", next.getStringExtra("status"));
		assertEquals(MOBILE, next.getStringExtra("mobile"));
		assertEquals(EMAIL, next.getStringExtra("email"));
	}

	@Test
	public void eachBadFieldShowsItsToastAndTheAlertAndOpensNothing() {
		// Each row is phone, email and the expected toast: 9 and 13 digits are refused, as is an
		// email with nothing after @.
		String[][] refused = { { "987654321", EMAIL, "Mobile# is not valid!" },
				{ "9876543210123", EMAIL, "Mobile# is not valid!" },
				{ MOBILE, "parent@", "Email is not valid!" } };
		for (String[] input : refused) {
			// Reset so the count of one toast holds per attempt.
			ShadowToast.reset();
			RegisterActivity form = fill(input[0], input[1]);
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
			assertEquals(1, ShadowToast.shownToastCount());
			assertEquals("Registration Error!", latestAlert());
			assertNull(next(form));
		}
	}

	@Test
	public void storedUserGoesToSplashWithItsValues() {
		storeUser();
		Intent next = next(open(RegisterActivity.class, new Intent()));
		assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
		assertEquals("START", next.getStringExtra("status"));
		assertEquals("reg-1", next.getStringExtra("regId"));
	}

	@Test
	public void offlineFormShowsTheConnectionError() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isConnectingToInternet returns false.
		shadowOf(network).setActiveNetworkInfo(null);
		open(RegisterActivity.class, new Intent());
		assertEquals("Internet Connection Error", latestAlert());
	}
}
