package com.valnodor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StudentViewActivityTest extends AppHarness {

	@Test
	public void showsTheStoredMobilesStudentsFromTheServer() {
		storeUser();
		StudentViewActivity screen = open(StudentViewActivity.class, new Intent());
		assertEquals("name: Asha Rao\nclass: 5-A\nroll_no: 12\nname: Ravi Rao\nclass: 2-B\nroll_no: 7\n",
				((TextView) screen.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void noStoredUserShowsItsAlert() {
		open(StudentViewActivity.class, new Intent());
		assertEquals("Internet Connection Error",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
