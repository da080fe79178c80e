/*
 * Tests StudentViewActivity under Robolectric through the AppHarness helpers. One test checks the
 * student text shown for a stored user, one checks the alert shown without one, and one destroys
 * the screen while its background load is still queued.
 */
package com.valnodor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class StudentViewActivityTest extends AppHarness {

	@Test
	public void showsTheStoredMobilesStudentsFromTheServer() {
		storeUser();
		StudentViewActivity screen = open(StudentViewActivity.class, new Intent());
		// The expected text gives each field as its own "key: value" line, one student after
		// another, with a newline after every line, the last included.
		assertEquals("name: Asha Rao\nclass: 5-A\nroll_no: 12\nname: Ravi Rao\nclass: 2-B\nroll_no: 7\n",
				((TextView) screen.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void noStoredUserShowsItsAlert() {
		open(StudentViewActivity.class, new Intent());
		assertEquals("Internet Connection Error",
				latestAlert());
	}

	@Test
	public void leavingWhileLoadingEndsCleanly() {
		storeUser();
		List<Runnable> loading = new ArrayList<>();
		// Each AsyncTask runnable goes into the list rather than running, so the load is still
		// pending when the screen is destroyed.
		ShadowPausedAsyncTask.overrideExecutor(loading::add);
		ActivityController<StudentViewActivity> screen = Robolectric.buildActivity(StudentViewActivity.class).setup();
		screen.pause().stop().destroy();
		// Android closes a destroyed screen's windows, its dialogs among them.
		WindowManagerGlobal.getInstance().closeAll(screen.get().getWindow().getAttributes().token, null, null);
		// The queued load runs only after the screen and its windows are gone.
		loading.forEach(Runnable::run);
		// Idling the main looper runs any callbacks the load posted; the test passes as long as
		// none of them throws.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
