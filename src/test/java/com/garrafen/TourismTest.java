/*
 * Walks the tourism section from the side menu. A city is picked on a spinner and submitted, then
 * a place is chosen from the grid, then its image gallery is opened. The submit helper returns the
 * first screen, so tests can either follow the activity it started or read its toast.
 */
package com.garrafen;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvirio.GalleryDisplay;
import com.belvirio.Portal;
import com.belvirio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TourismTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	/**
	 * City position 0 is the no-city row: it gives "Select Destination...". Real cities start at
	 * 1.
	 */
	private static Tourisam_First submit(int city) {
		Tourisam_First first = SideMenu.open("Tourism", Tourisam_First.class);
		((Spinner) first.findViewById(R.id.sp_tourisam_city)).setSelection(city);
		first.findViewById(R.id.btn_submit_tourisam).performClick();
		Portal.settle();
		return first;
	}

	// side menu → a city → its places → a place's text and images → its gallery
	@Test
	public void sideMenuTourismShowsTheCitysPlacesAndAPlacesTextAndGallery() {
		Tourisam_Second places = SideMenu.next(submit(1), Tourisam_Second.class);
		GridView grid = (GridView) places.findViewById(R.id.g_places_list);
		// City 1 has two places in its grid adapter.
		assertEquals(2, grid.getAdapter().getCount());

		// Tapping grid item 0 starts the place's detail screen.
		SideMenu.tap(grid, 0);
		Tourisam_full_detail place = SideMenu.next(places, Tourisam_full_detail.class);
		assertEquals("સાબરમતી આશ્રમ", ((TextView) place.findViewById(R.id.txt_header_tourisam)).getText().toString());
		assertEquals("ગાંધીજીનો આશ્રમ.", ((TextView) place.findViewById(R.id.txt_desc_tourisam)).getText().toString());
		assertEquals(2, ((Gallery) place.findViewById(R.id.g_gallery_img)).getAdapter().getCount());

		View open = place.findViewById(R.id.img_open_tourisam);
		// performClick fires even on a hidden view, so this check is what shows a user could tap
		// the button.
		assertEquals(View.VISIBLE, open.getVisibility());
		open.performClick();
		GalleryDisplay gallery = SideMenu.next(place, GalleryDisplay.class);
		Gallery images = (Gallery) gallery.findViewById(R.id.gallery11);
		assertEquals(2, images.getAdapter().getCount());
		// The gallery adapter's items are the image file names, in order.
		assertEquals("place2.png", images.getAdapter().getItem(1));
	}

	@Test
	public void noCityChosenAsksForOne() {
		submit(0);
		assertEquals("Select Destination...", ShadowToast.getTextOfLatestToast());
	}
}
