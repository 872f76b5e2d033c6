package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.gcm.GCMBaseIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	/** delivers a GCM message as the GCM stand-in does, and opens the notification it posts */
	private Intent push(String message) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent receive = new Intent(GCMBaseIntentService.ACTION_RECEIVE).putExtra("belvirio", message);
		Robolectric.buildService(GCMIntentService.class, receive).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = null;
		for (int i = 0; i < 200 && posted == null; i++) {
			Thread.sleep(50);
			posted = shadowOf(nm).getNotification(1);
		}
		assertNotNull(posted);
		return shadowOf(posted.contentIntent).getSavedIntent();
	}

	// job 28: a note is posted as a notification that shows its text
	@Test
	public void notePushShowsItsTextInNotificationDisplay() throws Exception {
		Intent open = push("Happy <b>Diwali</b>##notes");
		assertEquals(NotificationDisplay.class.getName(), open.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(NotificationDisplay.class, open).setup().get();
		assertEquals("Happy Diwali", ((TextView) shown.findViewById(R.id.jt_notification)).getText().toString());
	}
}
