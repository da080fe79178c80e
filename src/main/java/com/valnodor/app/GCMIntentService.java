package com.valnodor.app;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

/**
 * Receives the push registration id and the school's push messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Stores the user row with the values HomeActivity set for it and the new registration id,
	 * then registers the device on the school server.
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		JCGSQLiteHelper.getInstance(context).createUserAccount(HomeActivity.mobile,
				HomeActivity.email, HomeActivity.groupid, HomeActivity.otp, registrationId);
		((Controller) getApplicationContext()).register(context, HomeActivity.mobile,
				HomeActivity.email, HomeActivity.groupid, HomeActivity.otp, registrationId, "START");
	}

	/**
	 * Stores the message (a notice replaces the last notice), notifies it and hands it to
	 * HomeActivity.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra(Config.EXTRA_MESSAGE);
		JCGSQLiteHelper.getInstance(context).createMessageHistory(new MessageHistory(message));
		HomeActivity.generateNotification(context, message);
		Intent displayIntent = new Intent(Config.DISPLAY_MESSAGE_ACTION);
		displayIntent.putExtra(Config.EXTRA_MESSAGE, message);
		context.sendBroadcast(displayIntent);
	}
}
