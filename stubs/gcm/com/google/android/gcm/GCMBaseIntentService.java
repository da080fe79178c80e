/*
 * Stand-in for Google's GCM client library (com.google.android.gcm): the service side of the
 * GCMRegistrar stand-in. A registration Intent (from GCMRegistrar.register) has its id stored where
 * GCMRegistrar.getRegistrationId reads it, then reaches onRegistered; any other Intent is a push
 * message, as Google's service would deliver one, and reaches onMessage.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	@Override
	protected final void onHandleIntent(Intent intent) {
		String registrationId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
		if (registrationId != null) {
			GCMRegistrar.getPreferences(this).edit()
					.putString(GCMRegistrar.PROPERTY_REG_ID, registrationId).commit();
			onRegistered(this, registrationId);
		} else {
			onMessage(this, intent);
		}
	}
}
