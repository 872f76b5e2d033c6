/*
 * Covers the side-menu sections other than the directories. These are Apnu Gujarat, ST inquiry,
 * baby names, the calendar, the contact form, a menu load that gets no answer, and the banners.
 * Screens are reached by side-menu index with Portal.menu and Portal.next, reusing submit and
 * texts from DirectoryTest. The contact tests share submitContact, which fills fields in FIELDS
 * order and clears earlier alert dialogs, so each check reads the dialog from its own click.
 */
package com.renbebex;

import static com.belvirio.Portal.menu;
import static com.belvirio.Portal.next;
import static com.renbebex.DirectoryTest.submit;
import static com.renbebex.DirectoryTest.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvirio.DBAdapter;
import com.belvirio.Portal;
import com.belvirio.R;
import com.belvirio.ShareTest;
import com.custom.control.GlobalVariables;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

// side-menu sections besides the directories
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	// titles from the portal; tapping one shows its text
	@Test
	public void apnuGujaratTitleOpensItsText() {
		Activity a = menu(1);
		// The screen builds its views in code. The title has id 1 and its text has id 201, which
		// must be visible once the title is tapped.
		assertEquals("ગુજરાતના જિલ્લા", ((TextView) a.findViewById(1)).getText().toString());
		a.findViewById(1).performClick();
		assertEquals(View.VISIBLE, a.findViewById(201).getVisibility());
		assertEquals("ગુજરાતમાં ૩૩ જિલ્લા છે.", ((TextView) a.findViewById(201)).getText().toString());
	}

	// table of depots; a name shows its address, call dials the number
	@Test
	public void stInquiryShowsAddressAndCalls() {
		Activity st = menu(10);
		ViewGroup main = (ViewGroup) st.findViewById(R.id.l_main_st);
		// Takes the last table under the main layout; its first child is the depot row.
		ViewGroup row = (ViewGroup) ((ViewGroup) main.getChildAt(main.getChildCount() - 1)).getChildAt(0);
		// The depot row's texts are name, number and the call button's label.
		assertEquals(Arrays.asList("ગીતામંદિર ડેપો", "07925463396", "Call"), texts(row));
		row.getChildAt(0).performClick();
		assertEquals("ગીતામંદિર, અમદાવાદ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		((ViewGroup) row.getChildAt(4)).getChildAt(0).performClick();
		assertEquals("tel:07925463396", shadowOf(st).getNextStartedActivity().getDataString());
	}

	@Test
	public void babyNamesOfTheChosenGenderAndLetter() {
		Activity names = next(submit(menu(11), R.id.btn_submit_baby, R.id.sp_gender_baby, 1, R.id.sp_character_baby, 1));
		assertEquals(Arrays.asList("Name", "Meaning", "અર્જુન", "તેજસ્વી", "આરવ", "શાંત"),
				texts(names.findViewById(R.id.l_baby_list)));
	}

	// the month spinner; a month shows its image
	@Test
	public void calendarMonthShowsItsImage() throws Exception {
		Activity cal = menu(12);
		Spinner months = (Spinner) cal.findViewById(R.id.sp_calender);
		assertEquals("ફેબ્રુઆરી", months.getItemAtPosition(1));
		// Passing false selects the month without animation.
		months.setSelection(1, false);
		String url = GlobalVariables.calendor_img + "feb.png";
		// The image loads off the main thread. The loop polls up to 100 times 50 ms apart (about
		// five seconds), settling the main looper each round.
		for (int i = 0; i < 100 && !loaded(url); i++) {
			Thread.sleep(50);
			Portal.settle();
		}
		assertTrue(loaded(url));
	}

	private static boolean loaded(String url) {
		// Matches by prefix because the image loader's memory-cache keys add a size suffix after
		// the URL.
		for (String key : ImageLoader.getInstance().getMemoryCache().keys()) {
			if (key.startsWith(url)) return true;
		}
		return false;
	}

	/**
	 * Indexes line up with the values passed to submitContact.
	 */
	private static final int[] FIELDS = {R.id.ed_name, R.id.ed_email, R.id.ed_mobile, R.id.ed_city, R.id.ed_subject, R.id.ed_msg};

	private static void submitContact(Activity c, String... values) {
		// Only the first values.length fields are set. Fields past them keep whatever they already
		// hold.
		for (int i = 0; i < values.length; i++) ((EditText) c.findViewById(FIELDS[i])).setText(values[i]);
		// Clears the latest alert dialog, so a dialog left from an earlier submit cannot satisfy
		// the next check.
		ShadowAlertDialog.reset();
		c.findViewById(R.id.btn_submit).performClick();
	}

	// the served contact text; a valid form offers the inquiry by e-mail
	@Test
	public void contactShowsItsTextAndSendsTheInquiryByEmail() {
		Activity c = menu(19);
		// The contact text comes through the WebView's loadDataWithBaseURL.
		assertTrue(shadowOf((WebView) c.findViewById(R.id.j_msgtext_contact)).getLastLoadDataWithBaseURL().data
				.contains("the Ha Ame Gujarati team answers by e-mail."));
		submitContact(c, "Ravi Patel", "ravi@example.com", "9876543210", "Surat", "Ads", "Banner price?");
		Intent chooser = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The mail goes to a single fixed recipient, with the sender's name in the subject and the
		// inquiry in the body.
		assertArrayEquals(new String[] {"info@app-site.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Inquiry By : Ravi Patel", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("Inquiry : Banner price?"));
	}

	// each bad field, in the order the form checks them, gives its alert and sends nothing
	@Test
	public void contactBadFieldsEachGiveTheirAlert() {
		// There are five good values for six fields. The inquiry field only ever receives its bad
		// value.
		String[] good = {"Ravi Patel", "ravi@example.com", "9876543210", "Surat", "Ads"};
		String[] bad = {"Ra", "ravi.example.com", "98765", "Su", "Ad", "Hi"};
		String[] alerts = {"Enter valid name", "Enter valid email", "Enter valid mobile number",
				"Enter valid city", "Enter valid subject", "Enter valid inquiry"};
		Activity c = menu(19);
		for (int i = 0; i < bad.length; i++) {
			// Fields before i get good values and field i gets the bad one. For example, i = 2
			// gives a valid name and email with mobile "98765". For i = 5, the copy pads index 5
			// with null, which is then replaced by "Hi".
			String[] values = Arrays.copyOf(good, i + 1);
			values[i] = bad[i];
			submitContact(c, values);
			// Fields after i are still empty, so this passes only if the form checks fields in
			// order and stops at the first bad one.
			assertEquals(alerts[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// A rejected form starts no mail chooser.
			assertNull(shadowOf(c).getNextStartedActivity());
		}
	}

	// a side-menu load that gets no answer closes its loading dialog and opens nothing
	@Test
	public void sideMenuLoadWithoutAnswerClosesItsDialog() {
		// Rewrites the first ":port/" in the base path to port 1, so requests to the same host get
		// no answer.
		GlobalVariables.path = GlobalVariables.path.replaceFirst(":\\d+/", ":1/");
		// BabyName_First is built directly only to host the side menu.
		Activity home = Robolectric.buildActivity(BabyName_First.class).setup().get();
		((ListView) home.findViewById(R.id.l_side_menu)).performItemClick(null, 10, 10);
		Portal.settle();
		// The loading dialog must be closed after the failed load.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	// Apnu Gujarat's and Contact's banner, tapped while no banner is stored, opens nothing
	@Test
	public void bannerWithoutWebsiteOpensNothing() {
		Object[][] screens = {{ApnuGujarat.class, R.id.img_add_apnugujarat}, {Contact.class, R.id.imd_add_contact}};
		for (Object[] s : screens) {
			Activity a = Robolectric.buildActivity(((Class<?>) s[0]).asSubclass(Activity.class)).setup().get();
			a.findViewById((Integer) s[1]).performClick();
			assertNull(shadowOf(a).getNextStartedActivity());
		}
	}

	// Apnu Gujarat's and Contact's banner rotation stops with its screen
	@Test
	public void bannerRotationStopsWithItsScreen() {
		// Stores a banner so both screens have one to rotate.
		DBAdapter.Add_Banner("22", "Banner 22", "banner.png", "http://example.com/ad22", "22");
		for (Class<? extends Activity> screen : Arrays.asList(ApnuGujarat.class, Contact.class)) {
			ShareTest.assertBannerStopsWhenLeft(Robolectric.buildActivity(screen).setup());
		}
	}
}
