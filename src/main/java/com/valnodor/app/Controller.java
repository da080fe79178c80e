/*
 * Serves as the app's Application object and gives the screens four shared services: a form POST
 * of the user's details to Config.YOUR_SERVER_URL, a check for a connected network, an alert with
 * a success or fail icon, and a screen wake lock. The POST runs on the calling thread and returns
 * only after the status code is read or an I/O error is logged. The wake lock is the one piece of
 * shared state: acquireWakeLock replaces any lock held in the field and releaseWakeLock clears it.
 */
package com.valnodor.app;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The application: network state, alerts, registration on the school server and the wake lock
 * held while a received message is shown.
 */
public class Controller extends Application {

	/**
	 * Null when no lock is held; set only by acquireWakeLock and cleared by releaseWakeLock.
	 */
	private PowerManager.WakeLock wakeLock;

	/**
	 * Posts the device's details as a form to the school server. A failure is logged and the
	 * caller goes on.
	 */
	public void register(Context context, String mobile, String email, String groupId,
			String otp, String regId, String status) {
		// The pair order fixes the field order of the body; a null value is sent as empty, so a
		// null email gives "email=".
		String[][] params = { { "mobile", mobile }, { "email", email }, { "group_id", groupId },
				{ "otp", otp }, { "regId", regId }, { "status", status } };
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (String[] param : params) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(param[0]).append('=')
						.append(URLEncoder.encode(param[1] == null ? "" : param[1], "UTF-8"));
			}
			// Encoded before connecting so the exact byte count is known for the fixed-length
			// mode.
			byte[] bytes = body.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(Config.YOUR_SERVER_URL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			conn.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			int status_code = conn.getResponseCode();
			// Any code but 200 is only logged, and the caller is not told.
			if (status_code != 200) {
				Log.e(Config.TAG, "Register on server failed with " + status_code);
			}
		} catch (IOException e) {
			Log.e(Config.TAG, "Register on server failed: " + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public boolean isConnectingToInternet() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setIcon(status ? R.drawable.success : R.drawable.fail);
		// OK only closes the alert.
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				(DialogInterface.OnClickListener) null);
		alertDialog.show();
	}

	public void acquireWakeLock(Context context) {
		if (wakeLock != null) {
			wakeLock.release();
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "SchoolMessenger:WakeLock");
		wakeLock.acquire();
	}

	public void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}
