package com.valnodor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import schoolserver.SchoolServer;

/** What the tests share: the school server stand-in, a stored user, and the host's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

	static final String MOBILE = "9876543210";
	static final String EMAIL = "parent@school.example";

	@BeforeClass
	public static void startSchoolServer() throws Exception {
		SchoolServer.launch();
	}

	/** Background work runs when it is started, so a screen has its result once it is set up. */
	@Before
	public void runBackgroundWorkAtOnce() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The helper is one per process; each test gets a new process's database. */
	@After
	public void closeDatabase() throws Exception {
		Field instance = JCGSQLiteHelper.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		if (instance.get(null) != null) {
			db().close();
		}
		instance.set(null, null);
	}

	/** The school server's print of the last registration of this mobile, "" if none. */
	static String registeredOnServer(String mobile) throws Exception {
		String last = "";
		for (String line : Files.readAllLines(Paths.get(SchoolServer.LOG))) {
			if (line.contains("registered {mobile=" + mobile + ",")) {
				last = line;
			}
		}
		return last;
	}

	static JCGSQLiteHelper db() {
		return JCGSQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
	}

	static void storeUser() {
		db().createUserAccount(MOBILE, EMAIL, "352576841", "OTP-TOKEN:4321", "reg-1");
	}

	/** The extras the screens hand each other for the stored user. */
	static Intent user(String status) {
		return new Intent().putExtra("mobile", MOBILE).putExtra("email", EMAIL)
				.putExtra("regId", "reg-1").putExtra("status", status);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The registration form, filled in and sent. */
	static RegisterActivity fill(String phone, String email) {
		RegisterActivity form = open(RegisterActivity.class, new Intent());
		((EditText) form.findViewById(R.id.txtPhone)).setText(phone);
		((EditText) form.findViewById(R.id.txtEmail)).setText(email);
		form.findViewById(R.id.btnRegister).performClick();
		return form;
	}

	/** The title of the alert shown last, null if none was. */
	static String latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Runs the push service on an Intent as Android would, and waits for its work. */
	static void runPushService(Intent intent) {
		Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
