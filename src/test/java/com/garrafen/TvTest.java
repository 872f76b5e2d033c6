/*
 * Checks the TV section: a channel grid filtered by a type spinner, then a channel screen listing
 * programmes per day. setUp turns on real spinner selection so the screens' listeners fire as on a
 * device. tearDown clears that JVM-wide system property again.
 */
package com.garrafen;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvirio.Portal;
import com.belvirio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
		// the spinners tell their listener the chosen row's view after layout, as on a device
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void tearDown() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	/**
	 * Selects a day and settles so its load finishes. Returns the visible texts joined by "|":
	 * each programme's time followed by its title, or an empty string when the day has none.
	 */
	private static String programmes(Tv tv, int day) {
		((Spinner) tv.findViewById(R.id.sp_tv_date)).setSelection(day);
		Portal.settle();
		return SideMenu.texts(tv.findViewById(R.id.l_main_tv));
	}

	// side menu → channels by type → a channel's programmes day by day (none on a day without any)
	@Test
	public void sideMenuTvShowsChannelsByTypeAndAChannelsProgrammesPerDay() {
		Tv_First first = SideMenu.open("TV", Tv_First.class);
		GridView grid = (GridView) first.findViewById(R.id.gridView1);
		// Two channels show before filtering. Type 1 narrows the grid to one.
		assertEquals(2, grid.getAdapter().getCount());
		((Spinner) first.findViewById(R.id.sp_ctype)).setSelection(1);
		Portal.settle();
		assertEquals(1, grid.getAdapter().getCount());

		SideMenu.tap(grid, 0);
		Tv tv = SideMenu.next(first, Tv.class);
		assertEquals("TV9 Gujarati", ((TextView) tv.findViewById(R.id.txt_chl_name)).getText().toString());
		assertEquals("08:00 AM|સવારના સમાચાર|07:00 PM|સાંજના સમાચાર", programmes(tv, 0));
		assertEquals("09:00 PM|ખાસ અહેવાલ", programmes(tv, 1));
		// Day 2 has no programmes, so nothing visible is left under the list.
		assertEquals("", programmes(tv, 2));
	}
}
