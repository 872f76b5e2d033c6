/*
 * Covers the city directories: hospitals, police, blood banks, ATMs, petrol pumps, restaurants,
 * samaj and baby names. Each is opened with Portal.menu by its index in the side menu array. A
 * test picks spinner positions on the first screen with submit, follows the started activity with
 * Portal.next, and reads the names its list adapter produces. Missing choices and empty results
 * are checked for their toast and for no activity started. SectionsTest imports submit and texts
 * from here.
 */
package com.renbebex;

import static com.belvirio.Portal.menu;
import static com.belvirio.Portal.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvirio.DBAdapter;
import com.belvirio.Portal;
import com.belvirio.R;
import com.belvirio.TimeLine;
import com.custom.control.GlobalVariables;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// the city directories, from the side menu (items in R.array.side_menu)
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	/** selects {spinner id, position}... and taps the button */
	static Activity submit(Activity a, int button, int... choices) {
		// Choices are read in pairs, spinner id then position. For example {sp_city_atm, 1,
		// sp_type_atm, 1} selects row 1 on both, so the array must have an even length.
		for (int i = 0; i < choices.length; i += 2) {
			((Spinner) a.findViewById(choices[i])).setSelection(choices[i + 1]);
		}
		a.findViewById(button).performClick();
		// Lets the load the click starts finish before the caller looks for the next screen or a
		// toast.
		Portal.settle();
		return a;
	}

	/**
	 * Collects depth-first the text of every TextView at or under v, buttons included. Unlike
	 * SideMenu.texts, it keeps hidden views and empty strings.
	 */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView) out.add(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.addAll(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out;
	}

	/** the names a directory list shows */
	static List<String> names(Activity a, int list) {
		ListView l = (ListView) a.findViewById(list);
		List<String> out = new ArrayList<String>();
		// A list with no adapter yields an empty list. Every row is built from the adapter without
		// a recycled view, so rows outside the visible area are counted too.
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			out.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(R.id.txt_header)).getText().toString());
		}
		return out;
	}

	// a city's hospitals in the list and on the map; call offers the number(s)
	@Test
	public void hospitalsOfTheChosenCityWithMarkersAndCalls() {
		// Side menu index 3 is hospitals.
		Activity first = menu(3);
		Activity h = next(submit(first, R.id.btn_submit, R.id.sp_city, 1));
		assertEquals(Arrays.asList("સિવિલ હોસ્પિટલ", "વી.એસ. હોસ્પિટલ"), names(h, R.id.l_hospital_list));
		// The map shows one marker per listed hospital.
		assertEquals(2, ((SupportMapFragment) ((FragmentActivity) h).getSupportFragmentManager()
				.findFragmentById(R.id.mapdetail)).getMap().getMarkers().size());

		ListView l = (ListView) h.findViewById(R.id.l_hospital_list);
		// Row 0's call opens a dialog to choose a number. rd_2 is its second choice.
		l.getChildAt(0).findViewById(R.id.img_call_hospital_detail).performClick();
		Dialog choose = ShadowDialog.getLatestDialog();
		assertEquals("07922683722", ((RadioButton) choose.findViewById(R.id.rd_2)).getText().toString());
		((RadioButton) choose.findViewById(R.id.rd_2)).setChecked(true);
		choose.findViewById(R.id.btn_call_dialog).performClick();
		assertEquals("tel:07922683722", shadowOf(h).getNextStartedActivity().getDataString());
		// Row 1's call starts the dial intent straight away, with no choice step.
		l.getChildAt(1).findViewById(R.id.img_call_hospital_detail).performClick();
		assertEquals("tel:07926577621", shadowOf(h).getNextStartedActivity().getDataString());
	}

	@Test
	public void policeStationsOfTheChosenCity() {
		Activity p = next(submit(menu(4), R.id.btn_submit, R.id.sp_city, 2));
		assertEquals(Arrays.asList("અઠવા પોલીસ સ્ટેશન"), names(p, R.id.l_police_list));
	}

	// each city chosen in turn lists its own blood banks
	@Test
	public void bloodBanksOfEachChosenCity() {
		Activity first = menu(5);
		// The same first screen is submitted twice. Each submit starts a new list for the city
		// then chosen.
		assertEquals(Arrays.asList("રેડ ક્રોસ બ્લડ બેંક"),
				names(next(submit(first, R.id.btn_submit, R.id.sp_city, 1)), R.id.l_blood_list));
		assertEquals(Arrays.asList("લોક સમર્પણ બ્લડ બેંક"),
				names(next(submit(first, R.id.btn_submit, R.id.sp_city, 2)), R.id.l_blood_list));
	}

	@Test
	public void atmsOfTheChosenCityAndBank() {
		// The ATM screen needs both a city and a bank.
		Activity atm = next(submit(menu(6), R.id.btn_submit_atm, R.id.sp_city_atm, 1, R.id.sp_type_atm, 1));
		assertEquals(Arrays.asList("SBI ATM CG Road"), names(atm, R.id.l_atm_list));
	}

	// with pages of one row, the list's end in view loads the next page, which adds only its new row
	@Test
	public void petrolPumpsOfTheChosenCityAndFuel() {
		// A page size of 1 forces paging. It is restored once the screen is built, so later tests
		// use pages of 10.
		GlobalVariables.end = 1;
		Activity p = next(submit(menu(7), R.id.btn_submit_atm, R.id.sp_city_atm, 1, R.id.sp_type_atm, 2));
		GlobalVariables.end = 10;
		// Two names mean the second page was loaded and added only its one new row, with no repeat
		// of the first.
		assertEquals(Arrays.asList("Adani CNG Vastrapur", "Gujarat Gas CNG Naranpura"), names(p, R.id.l_petrol_list));
	}

	@Test
	public void restaurantsOfTheChosenCity() {
		// Restaurants reuse the Hospital screen and its list id.
		Activity h = next(submit(menu(8), R.id.btn_submit_atm, R.id.sp_city_atm, 1, R.id.sp_type_atm, 2));
		assertEquals(Hospital.class, h.getClass());
		assertEquals(Arrays.asList("Agashiye"), names(h, R.id.l_hospital_list));
	}

	@Test
	public void samajOfTheChosenCountry() {
		Activity s = next(submit(menu(9), R.id.btn_submit_samaj, R.id.sp_type_samaj, 2));
		assertEquals(Arrays.asList("Gujarati Samaj of New York"), names(s, R.id.l_samaj_list));
	}

	// each first screen's missing choice gives its toast and opens nothing
	@Test
	public void missingChoiceGivesItsToast() {
		// Each case is: side menu index, submit button, spinner choices, expected toast. The toast
		// text is compared exactly as shown.
		Object[][] cases = {
				{3, R.id.btn_submit, new int[0], "Select City Firs..."},
				{6, R.id.btn_submit_atm, new int[] {R.id.sp_city_atm, 1}, "Select City and Bank First..."},
				{7, R.id.btn_submit_atm, new int[] {R.id.sp_city_atm, 1}, "Select City and Type First..."},
				{8, R.id.btn_submit_atm, new int[] {R.id.sp_city_atm, 1}, "Select City and Hotel/Restaurant First..."},
				{9, R.id.btn_submit_samaj, new int[0], "Select Country First..."},
				{11, R.id.btn_submit_baby, new int[] {R.id.sp_gender_baby, 1}, "Select gender and character First..."}};
		for (Object[] c : cases) {
			Activity first = submit(menu((Integer) c[0]), (Integer) c[1], (int[]) c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			// A missing choice must also start no activity.
			assertNull(shadowOf(first).getNextStartedActivity());
		}
	}

	// nothing found: a directory list stays empty; a list loaded before its screen goes back to the timeline
	@Test
	public void noMatchingRows() {
		// City 2 with bank 2 matches no ATM. The list screen still opens, and its list is empty.
		Activity atm = next(submit(menu(6), R.id.btn_submit_atm, R.id.sp_city_atm, 2, R.id.sp_type_atm, 2));
		assertEquals(new ArrayList<String>(), names(atm, R.id.l_atm_list));
		// Baby names with no match start the timeline instead of a list screen.
		Activity baby = submit(menu(11), R.id.btn_submit_baby, R.id.sp_gender_baby, 2, R.id.sp_character_baby, 2);
		assertEquals(TimeLine.class.getName(), shadowOf(baby).getNextStartedActivity().getComponent().getClassName());
	}

	// a first screen whose country or bank list came back empty gives its toast on submit
	@Test
	public void emptyChoiceListGivesItsToast() {
		// Adds a city so the ATM screen's city spinner has a row 1 while its bank list stays
		// empty.
		DBAdapter.Add_City("1", "Ahmedabad");
		Object[][] cases = {
				{"samaj", Samaj_First.class, R.id.btn_submit_samaj, new int[0], "Select Country First..."},
				{"atm", Atm_First.class, R.id.btn_submit_atm, new int[] {R.id.sp_city_atm, 1}, "Select City and Bank First..."}};
		for (Object[] c : cases) {
			// Each screen is built directly, skipping the side menu's load, with SliderType set
			// first.
			GlobalVariables.SliderType = (String) c[0];
			Activity first = Robolectric.buildActivity(((Class<?>) c[1]).asSubclass(Activity.class)).setup().get();
			submit(first, (Integer) c[2], (int[]) c[3]);
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
	}
}
