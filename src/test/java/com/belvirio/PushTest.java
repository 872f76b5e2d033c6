package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.custom.control.GlobalVariables;
import com.garrafen.Tourisam_First;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	/** delivers a GCM message as the GCM stand-in does, and opens the notification it posts */
	private Intent push(String message) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The "belvirio" extra carries the message: text, then "##", then its kind, e.g. "notes"
		// or a news tab.
		Intent receive = new Intent(GCMBaseIntentService.ACTION_RECEIVE).putExtra("belvirio", message);
		// The service may post its notification off the test thread, so the result is polled
		// below.
		Robolectric.buildService(GCMIntentService.class, receive).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = null;
		// Waits up to 200 × 50 ms = 10 seconds for notification id 1.
		for (int i = 0; i < 200 && posted == null; i++) {
			Thread.sleep(50);
			posted = shadowOf(nm).getNotification(1);
		}
		assertNotNull(posted);
		// The intent inside the notification's PendingIntent, which a tap would start.
		return shadowOf(posted.contentIntent).getSavedIntent();
	}

	// a note is posted as a notification that shows its text
	@Test
	public void notePushShowsItsTextInNotificationDisplay() throws Exception {
		Intent open = push("Happy <b>Diwali</b>##notes");
		assertEquals(NotificationDisplay.class.getName(), open.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(NotificationDisplay.class, open).setup().get();
		// The message is shown as HTML, so its tags drop out of the text.
		assertEquals("Happy Diwali", ((TextView) shown.findViewById(R.id.jt_notification)).getText().toString());
	}

	/** opens the push's screen and lets its loads finish: the screen they lead to */
	private Intent follow(String message) throws Exception {
		Intent open = push(message);
		assertEquals(NotificationTemp.class.getName(), open.getComponent().getClassName());
		Activity temp = Robolectric.buildActivity(NotificationTemp.class, open).setup().get();
		// NotificationTemp starts its next screen only after its loads finish.
		Portal.settle();
		Intent next = shadowOf(temp).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	// a news push loads the news and opens AmeVachiyu on that tab
	@Test
	public void newsPushOpensAmeVachiyuOnItsTab() throws Exception {
		Intent next = follow("Rain in Surat##National");
		assertEquals(AmeVachiyu.class.getName(), next.getComponent().getClassName());
		// The part after "##" is kept as the tab to open.
		assertEquals("National", GlobalVariables.NotificationTab);
		Activity news = Robolectric.buildActivity(AmeVachiyu.class, next).setup().get();
		ListView list = (ListView) news.findViewById(R.id.l_amevachiyu);
		// The list shows exactly the cached rows with cid '2', and there must be some.
		assertEquals(DBAdapter.getData("select * from tbl_news where cid='2'").getCount(), list.getCount());
		assertTrue(list.getCount() > 0);
	}

	// a contest push loads the rules and the contest and opens the quiz to fill
	@Test
	public void contestPushOpensQuize() throws Exception {
		Intent next = follow("Today's quiz##contest");
		assertEquals(Quize.class.getName(), next.getComponent().getClassName());
		assertEquals("fill", next.getStringExtra("type"));
		// The rules page is cached exactly once.
		assertEquals(1, DBAdapter.getData("select * from tbl_staticpage where name='Contest Rules'").getCount());
	}

	// a post push opens the timeline, a tourism push the Tourism section
	@Test
	public void postPushOpensTimeLineAndTourismPushOpensTourism() throws Exception {
		// Each follow() posts notification 1 again and reads it afresh.
		assertEquals(TimeLine.class.getName(), follow("Good morning##Quotes").getComponent().getClassName());
		assertEquals(Tourisam_First.class.getName(), follow("Visit Somnath##tourism_gujarat").getComponent().getClassName());
		assertTrue(DBAdapter.getData("select * from tbl_tourism").getCount() > 0);
	}

	// opened without a message, both push screens load the start's tables and open the timeline
	@Test
	public void withoutAMessageThePushScreensOpenTheTimeLine() {
		for (Class<? extends Activity> screen : List.of(NotificationDisplay.class, NotificationTemp.class)) {
			// Built with no extras, so no message at all.
			Activity a = Robolectric.buildActivity(screen).setup().get();
			Portal.settle();
			assertEquals(TimeLine.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	// a note with no banner: a tap on the ad opens nothing, and leaving the screen stops its banner rotation
	@Test
	public void noteAdTapWithoutBannerOpensNothingAndLeavingStopsTheBanners() {
		ActivityController<NotificationDisplay> note = Robolectric.buildActivity(NotificationDisplay.class,
				new Intent().putExtra("name", "Happy Diwali##notes")).setup();
		note.get().findViewById(R.id.img_add_noti).performClick();
		// The fresh cache from Portal.start() holds no banner rows.
		assertNull(shadowOf(note.get()).getNextStartedActivity());
		ShareTest.assertBannerStopsWhenLeft(note);
	}
}
