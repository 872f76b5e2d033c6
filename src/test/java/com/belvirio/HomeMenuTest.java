/*
 * robolectric tests of the home menu and the screens it leads to, built on three helpers. load
 * runs one ServiceCallTask from a bare activity and returns the screen that load opens. opened
 * taps a button and returns the started screen's class or, for a link, its URI, and alert reads
 * the newest alert's message. GlobalVariables.NotificationTab and path are static, so tests set
 * them before building a screen and put path back after.
 */
package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.custom.control.GlobalVariables;
import com.garrafen.Tourisam_First;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
		// without this reset a test that shows no alert would read the one left by an earlier test
		ShadowAlertDialog.reset();
	}

	private static String opened(Activity from, int button) {
		from.findViewById(button).performClick();
		Portal.settle();
		Intent next = shadowOf(from).getNextStartedActivity();
		// explicit intents name a class; the website, Facebook and ad buttons start view intents
		// with no component, so their URI is returned instead
		return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
	}

	private static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** loads a portal table as the app does, from a screen; the screen the load opens */
	private static Intent load(String table, String key, String value) {
		// the task is given an activity to run from and starts its next screen from it; when the
		// load fails nothing is started and this returns null
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new ServiceCallTask(table, host, key, value, table).execute();
		Portal.settle();
		return shadowOf(host).getNextStartedActivity();
	}

	private static Quize quiz() {
		// the quiz is built on the intent the contest load started, as the app would show it
		return Robolectric.buildActivity(Quize.class, load("contest", "status", "1")).setup().get();
	}

	// the home menu's nine buttons each open their target; back asks to exit
	@Test
	public void homeMenuButtonsOpenTheirTargetsAndBackAsksToExit() {
		// banners are loaded first so the ad button has a link to open
		load("banner", "", "");
		MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
		Portal.settle();
		// a positive height shows the website button is laid out and not gone
		assertTrue(menu.findViewById(R.id.btn_website).getHeight() > 0);
		assertEquals(TimeLine.class.getName(), opened(menu, R.id.img_timeline));
		assertEquals(Contact.class.getName(), opened(menu, R.id.img_contact));
		assertEquals(Tourisam_First.class.getName(), opened(menu, R.id.img_tourism));
		assertEquals(com.renbebex.ApnuGujarat.class.getName(), opened(menu, R.id.img_apnugujarat));
		assertEquals(AmeVachiyu.class.getName(), opened(menu, R.id.img_amevachiyutame));
		assertEquals(Quize.class.getName(), opened(menu, R.id.img_dailyquizcontext));
		assertEquals("http://www.app-site.example/", opened(menu, R.id.btn_website));
		assertTrue(opened(menu, R.id.img_fb).contains("facebook.com"));
		assertTrue(opened(menu, R.id.img_add).startsWith("http"));
		menu.onBackPressed();
		assertEquals("Are you sure to exit this application?", alert());
	}

	// the news of the tab; the tab buttons switch the category
	@Test
	public void newsOfTheTabAndTabButtonsSwitchIt() {
		// Gujarat lists the news with cid '1', as the count check shows; National lists cid '2'
		GlobalVariables.NotificationTab = "Gujarat";
		AmeVachiyu news = Robolectric.buildActivity(AmeVachiyu.class, load("news", "", "")).setup().get();
		ListView list = (ListView) news.findViewById(R.id.l_amevachiyu);
		assertEquals(DBAdapter.getData("select * from tbl_news where cid='1'").getCount(), list.getCount());
		assertTrue(list.getCount() > 0);
		// each tab button restarts AmeVachiyu and records its tab in NotificationTab
		assertEquals(AmeVachiyu.class.getName(), opened(news, R.id.btn_videsh));
		assertEquals("International", GlobalVariables.NotificationTab);
		opened(news, R.id.btn_desh);
		assertEquals("National", GlobalVariables.NotificationTab);
	}

	// question and options; no option chosen is refused; a wrong answer is told, then submit hides
	@Test
	public void quizAsksForAnAnswerTellsAWrongOneAndHidesSubmit() {
		Quize quiz = quiz();
		assertEquals("ગુજરાતની રાજધાની કઈ છે?", ((TextView) quiz.findViewById(R.id.question)).getText().toString());
		assertEquals("ગાંધીનગર", ((RadioButton) quiz.findViewById(R.id.opt2)).getText().toString());
		// submit with no option checked is refused before any answer is judged
		quiz.findViewById(R.id.btn_submit).performClick();
		assertEquals("First select answer", alert());
		((RadioButton) quiz.findViewById(R.id.opt1)).setChecked(true);
		quiz.findViewById(R.id.btn_submit).performClick();
		assertEquals("Wrong answer", alert());
		assertEquals(View.GONE, quiz.findViewById(R.id.btn_submit).getVisibility());
	}

	@Test
	public void quizTellsTheRightAnswer() {
		Quize quiz = quiz();
		((RadioButton) quiz.findViewById(R.id.opt2)).setChecked(true);
		quiz.findViewById(R.id.btn_submit).performClick();
		assertEquals("Right answer", alert());
		// a right answer stores "1" under contest in the setting preferences; the default "0" here
		// would mean nothing was stored
		assertEquals("1", quiz.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("contest", "0"));
	}

	// the home menu's Apnu Gujarat shows a title's text when tapped
	@Test
	public void apnuGujaratTitleShowsItsText() {
		load("apnu_gujarat", "", "");
		ApnuGujarat apnu = Robolectric.buildActivity(ApnuGujarat.class).setup().get();
		// the views are found by the numeric ids the screen gives them: a tap on view 1 shows the
		// hidden view 201
		View text = apnu.findViewById(201);
		assertEquals(View.GONE, text.getVisibility());
		apnu.findViewById(1).performClick();
		assertEquals(View.VISIBLE, text.getVisibility());
	}

	// the home menu's Contact refuses a bad field and mails a valid inquiry
	@Test
	public void contactRefusesABadFieldAndMailsTheInquiry() {
		Contact contact = Robolectric.buildActivity(Contact.class).setup().get();
		((EditText) contact.findViewById(R.id.ed_name)).setText("Ravi Patel");
		((EditText) contact.findViewById(R.id.ed_email)).setText("ravi-at-example");
		// the email without an at sign is the reported fault although mobile and the rest are
		// still empty
		contact.findViewById(R.id.btn_submit).performClick();
		assertEquals("Enter valid email", alert());
		((EditText) contact.findViewById(R.id.ed_email)).setText("ravi@example.com");
		((EditText) contact.findViewById(R.id.ed_mobile)).setText("9876543210");
		((EditText) contact.findViewById(R.id.ed_city)).setText("Surat");
		((EditText) contact.findViewById(R.id.ed_subject)).setText("Ads");
		((EditText) contact.findViewById(R.id.ed_msg)).setText("Rates please");
		contact.findViewById(R.id.btn_submit).performClick();
		// the mail is not sent directly: a chooser is started with the mail intent inside
		// EXTRA_INTENT
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Rates please"));
	}

	// each news item's gallery keeps its own position: paging another item's images leaves it, and open passes it on
	@Test
	public void eachNewsGalleryKeepsItsOwnPosition() {
		GlobalVariables.NotificationTab = "Gujarat";
		// both loads finish before the extra item is added, so item 4 with its one image joins the
		// cached news under cid '1' and the screen lists it
		load("news_gallery", "", "");
		Intent intent = load("news", "", "");
		DBAdapter.Add_News("4", "1", "સમાચાર 4", "વરસાદ.", "news.png", "2024-01-05", "0", "image", "", "Gujarati Team", "0");
		DBAdapter.Add_Post_Gallery("4", "news.png");
		AmeVachiyu news = Robolectric.buildActivity(AmeVachiyu.class, intent).setup().get();
		TimeLineTest.assertEachGalleryKeepsItsOwnPosition(news, (ListView) news.findViewById(R.id.l_amevachiyu));
	}

	// a load whose answer fails (no connection, not JSON, no Data array) closes its progress dialog
	@Test
	public void loadClosesItsDialogWhenTheAnswerFails() throws Exception {
		// port 0 takes any free port; the server answers every path with the two bytes {}, JSON
		// with no Data array
		HttpServer noData = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		noData.createContext("/", ex -> { ex.sendResponseHeaders(200, 2); ex.getResponseBody().write("{}".getBytes()); ex.close(); });
		noData.start();
		String portal = GlobalVariables.path;
		try {
			// three failures in turn: nothing listens on port 1, VersionInfo.txt on the portal is
			// not JSON, and the local server gives {}
			for (String url : new String[] { "http://127.0.0.1:1/", portal.replace("mwsgujarati/index_gujarati.php", "app/VersionInfo.txt"),
					"http://127.0.0.1:" + noData.getAddress().getPort() + "/" }) {
				GlobalVariables.path = url;
				// a failed load starts no screen and must still dismiss its progress dialog
				assertNull(load("banner", "", ""));
				assertFalse(ShadowDialog.getLatestDialog().isShowing());
			}
		} finally {
			GlobalVariables.path = portal;
			noData.stop(0);
		}
	}

	// the National tab shows its own banners; leaving the screen stops their rotation
	@Test
	public void nationalTabShowsItsBannersAndLeavingStopsThem() {
		load("banner", "", "");
		// the tab is set after the banner load and before the screen is built, so the screen shows
		// the National banners and ad6 is its link
		GlobalVariables.NotificationTab = "National";
		ActivityController<AmeVachiyu> news = Robolectric.buildActivity(AmeVachiyu.class).setup();
		assertEquals("http://example.com/ad6", opened(news.get(), R.id.img_add_amevachiyu));
		ShareTest.assertBannerStopsWhenLeft(news);
	}

	// the home menu reads the published version off the main thread
	@Test
	public void homeMenuReadsThePublishedVersionOffTheMainThread() throws Exception {
		ProxySelector proxies = ProxySelector.getDefault();
		Thread[] reader = new Thread[1];
		CountDownLatch read = new CountDownLatch(1);
		// connections made through java.net ask the default ProxySelector for each URI; this one
		// records the thread that asks for the version host and passes every request on to the
		// saved selector
		ProxySelector.setDefault(new ProxySelector() {
			public List<Proxy> select(URI uri) {
				if (uri.getHost().equals("app-updates.example")) {
					reader[0] = Thread.currentThread();
					read.countDown();
				}
				return proxies.select(uri);
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException e) {
				proxies.connectFailed(uri, sa, e);
			}
		});
		try {
			Robolectric.buildActivity(MainMenu.class).setup();
			// the read runs on another thread, so the test waits up to ten seconds for it instead
			// of settling the looper
			assertTrue(read.await(10, TimeUnit.SECONDS));
		} finally {
			// the default selector is JVM wide and is put back whatever happens
			ProxySelector.setDefault(proxies);
		}
		assertNotSame(Looper.getMainLooper().getThread(), reader[0]);
	}
}
