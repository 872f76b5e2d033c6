// Stand-in for Google Cloud Messaging's client library (gcm.jar, on no registry; the GCM service
// itself is gone). register() makes a local registration id and hands it to the app's
// GCMIntentService, as the GCM service would; the state is kept in shared preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	static final String PREFERENCES = "com.google.android.gcm";
	static final String REGISTRATION_ID = "regId";
	static final String ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(GCMBaseIntentService.ACTION_REGISTRATION);
		intent.setClassName(context, GCMBroadcastReceiver.serviceClassName(context));
		intent.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID, "local-" + UUID.randomUUID());
		context.startService(intent);
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(REGISTRATION_ID, "");
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean(ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean(ON_SERVER, flag).commit();
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(REGISTRATION_ID, regId).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
