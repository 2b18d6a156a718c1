/*
 * Stand-in for Google's GCM client library, which no package registry serves. Only the members
 * dsbframework calls are here, written from their use: the registration id stored for the app,
 * and the registration request sent to the Google services framework. The id itself comes later,
 * from the framework, not from register().
 */
package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Reads the registration id kept in private preferences and sends a registration request to the
 * services framework; unlike the library, getRegistrationId here skips its app-version check.
 */
public final class GCMRegistrar {

	static final String PREFERENCES = "com.google.android.gcm";
	static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** The registration id stored for the app, or "" when it has none. */
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getString(PROPERTY_REG_ID, "");
	}

	/** Sends the registration request for the sender ids and returns. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTER");
		intent.setPackage("com.google.android.gsf");
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(),
				PendingIntent.FLAG_IMMUTABLE));
		intent.putExtra("sender", TextUtils.join(",", senderIds));
		context.startService(intent);
	}
}
