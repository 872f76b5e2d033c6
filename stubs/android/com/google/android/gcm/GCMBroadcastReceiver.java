// Stand-in for Google Cloud Messaging's GCMBroadcastReceiver: passes a GCM intent on to the
// app's GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		intent.setClassName(context, serviceClassName(context));
		context.startService(intent);
	}

	static String serviceClassName(Context context) {
		return context.getPackageName() + ".GCMIntentService";
	}
}
