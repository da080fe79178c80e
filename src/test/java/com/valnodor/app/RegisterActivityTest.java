package com.valnodor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	private RegisterActivity fill(String phone, String email) {
		RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
		((EditText) activity.findViewById(R.id.txtPhone)).setText(phone);
		((EditText) activity.findViewById(R.id.txtEmail)).setText(email);
		activity.findViewById(R.id.btnRegister).performClick();
		return activity;
	}

	@Test
	public void validFormOpensHomeWithStatusStart() {
		Intent next = shadowOf(fill("9876543210", "parent@school.example")).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("START", next.getStringExtra("status"));
		assertEquals("9876543210", next.getStringExtra("mobile"));
	}

	@Test
	public void badPhoneShowsItsToastAndOpensNothing() {
		RegisterActivity activity = fill("12345", "parent@school.example");
		assertEquals("Mobile# is not valid!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
