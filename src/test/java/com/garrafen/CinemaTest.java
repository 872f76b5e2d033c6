/*
 * Tests the cinema section. A helper opens Cinema_First through the side menu, picks a city in its
 * spinner and submits. From there one test follows to the Cinema list and expands cinemas to show
 * their shows, and another checks the toast for no city. A third runs the city task against an
 * unreachable port and checks that the loading dialog closes.
 */
package com.garrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.belvirio.Portal;
import com.belvirio.R;
import com.custom.control.GlobalVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CinemaTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	/**
	 * Position 0 is the no-choice entry that gives the toast; 1 is the first city.
	 */
	private static Cinema_First submit(int city) {
		Cinema_First first = SideMenu.open("Cinema", Cinema_First.class);
		((Spinner) first.findViewById(R.id.sp_cinema)).setSelection(city);
		first.findViewById(R.id.btn_submit_cinema).performClick();
		Portal.settle();
		return first;
	}

	// side menu → a city → each of its cinemas, whose shows open under its name
	@Test
	public void sideMenuCinemaListsTheCitysCinemasWithTheirShows() {
		Cinema cinema = SideMenu.next(submit(1), Cinema.class);
		ViewGroup main = (ViewGroup) cinema.findViewById(R.id.l_main_cinema);
		assertEquals("PVR Acropolis|Cinepolis", SideMenu.texts(main));
		// Clicking child 2 adds Cinepolis's show below it; the later click on child 0 shows PVR
		// Acropolis's shows and Cinepolis's show is no longer listed.
		main.getChildAt(2).performClick();
		assertEquals("PVR Acropolis|Cinepolis|હેલ્લારો|03:00 PM", SideMenu.texts(main));
		main.getChildAt(0).performClick();
		assertEquals("PVR Acropolis|છેલ્લો દિવસ|12:00 PM, 06:00 PM|Cinepolis", SideMenu.texts(main));
	}

	@Test
	public void noCityChosenAsksForOne() {
		submit(0);
		assertEquals("Select City Firs...", ShadowToast.getTextOfLatestToast());
	}

	// the portal out of reach: the loading dialog closes and nothing opens
	@Test
	public void portalOutOfReachClosesTheLoadingDialog() {
		// Swaps whatever port the shared path names for port 1, so the task's call cannot connect.
		GlobalVariables.path = GlobalVariables.path.replaceFirst(":\\d+/", ":1/");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new ServiceCallTasK_Main("city", host, "GetCity", "SELECT id,name FROM city").execute();
		Portal.settle();
		// The task's loading dialog must be closed after the failed call settles, and the host
		// must not have started any activity.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(host).getNextStartedActivity());
	}
}
