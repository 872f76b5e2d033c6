/*
 * Opens the side menu with the menu button in the Share screen's action bar. It then clicks each
 * item in turn and compares the class of the activity each click starts with a fixed list in menu
 * order. The menu starts hidden, becomes visible after the button, and must hold exactly as many
 * items as the list.
 */
package com.belvirio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garrafen.Cinema_First;
import com.garrafen.Dictionary_First;
import com.garrafen.Music_First;
import com.garrafen.Ricipi;
import com.garrafen.Tourisam_First;
import com.garrafen.Tv_First;
import com.renbebex.Atm_First;
import com.renbebex.BabyName_First;
import com.renbebex.Calendar;
import com.renbebex.Hospital_First;
import com.renbebex.Samaj_First;
import com.renbebex.St_Inquiery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	// the menu button opens the drawer; each item opens its section
	@Test
	public void menuButtonOpensDrawerAndEachItemOpensItsSection() {
		// One entry for each menu position, in order; Hospital_First and Atm_First each appear
		// three times because three items lead to each of those screens, and the count check below
		// ties this array's length to the menu.
		Class<?>[] sections = {TimeLine.class, com.renbebex.ApnuGujarat.class, EPaper.class,
				Hospital_First.class, Hospital_First.class, Hospital_First.class, Atm_First.class,
				Atm_First.class, Atm_First.class, Samaj_First.class, St_Inquiery.class, BabyName_First.class,
				Calendar.class, Tv_First.class, Cinema_First.class, Tourisam_First.class, Music_First.class,
				Dictionary_First.class, Ricipi.class, com.renbebex.Contact.class, Share.class};
		Share screen = Robolectric.buildActivity(Share.class).setup().get();
		Portal.settle();
		ListView menu = (ListView) screen.findViewById(R.id.l_side_menu);
		assertEquals(View.GONE, menu.getVisibility());
		screen.getActionBar().getCustomView().findViewById(R.id.btn_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(sections.length, menu.getCount());
		for (int i = 0; i < sections.length; i++) {
			// Drains intents left by setup or by earlier clicks, so the intent read after this
			// click is the one this click started.
			while (shadowOf(screen).getNextStartedActivity() != null) { }
			menu.performItemClick(null, i, i);
			Portal.settle();
			Intent opened = shadowOf(screen).getNextStartedActivity();
			// The item's text is the failure message, so a mismatch names the menu entry that
			// opened the wrong screen.
			assertEquals(menu.getItemAtPosition(i).toString(), sections[i].getName(), opened.getComponent().getClassName());
		}
	}
}
