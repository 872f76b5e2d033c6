/*
 * Exercises the recipes screen reached from the side menu: its list rows, the full-text dialog,
 * sharing, per-row image galleries and the banner. Each test opens the screen through
 * SideMenu.open, so it is built the way a user reaches it. The gallery and banner checks reuse
 * assertions from TimeLineTest and ShareTest, which other sections share.
 */
package com.garrafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvirio.DBAdapter;
import com.belvirio.MainActivity;
import com.belvirio.Portal;
import com.belvirio.R;
import com.belvirio.ShareTest;
import com.belvirio.TimeLineTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

	@Before
	public void setUp() throws Exception {
		Portal.start();
	}

	// side menu → recipes listed; continue reading shows the whole text; share goes to WhatsApp
	@Test
	public void sideMenuRecipesListsThemShowsTheWholeTextAndSharesToWhatsApp() {
		Ricipi recipes = SideMenu.open("Recipes", Ricipi.class);
		ListView list = (ListView) recipes.findViewById(R.id.l_recep);
		// Two recipes are listed. The checks below use the second row.
		assertEquals(2, list.getChildCount());
		View row = list.getChildAt(1);
		assertEquals("થેપલા", ((TextView) row.findViewById(R.id.txt_header_post)).getText().toString());
		assertEquals("Source : Gujarati Team",
				((TextView) row.findViewById(R.id.txtlike_adapter_greetingmessage_amevachiyu)).getText().toString());

		// Continue reading puts the recipe's whole text in an alert dialog.
		row.findViewById(R.id.txt_continueread).performClick();
		assertEquals("લોટ બાંધી તવી પર શેકો.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		row.findViewById(R.id.layout_share_adapter_greetings_post).performClick();
		// Sharing starts a chooser. The actual send intent is wrapped inside it.
		Intent chooser = shadowOf(recipes).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// EXTRA_INTENT carries the wrapped intent, whose component names the target package.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.whatsapp", share.getComponent().getPackageName());
		assertEquals(Intent.ACTION_SEND, share.getAction());
	}

	// each recipe's gallery keeps its own position: paging another recipe's images leaves it, and open passes it on
	@Test
	public void eachRecipesGalleryKeepsItsOwnPosition() {
		// Adds one image to the galleries of recipes 1 and 2 before the screen opens. Both rows
		// then have a gallery to page independently.
		DBAdapter.Add_Post_Gallery("1", "recipe.png");
		DBAdapter.Add_Post_Gallery("2", "recipe.png");
		Ricipi recipes = SideMenu.open("Recipes", Ricipi.class);
		TimeLineTest.assertEachGalleryKeepsItsOwnPosition(recipes, (ListView) recipes.findViewById(R.id.l_recep));
	}

	// a banner tap before any banner shows opens nothing; leaving the recipes stops their banner's rotation
	@Test
	public void bannerTapBeforeOneShowsOpensNothingAndLeavingStopsTheRotation() {
		Ricipi recipes = SideMenu.open("Recipes", Ricipi.class);
		// No banner has been cached yet, so the tap must start no activity.
		recipes.findViewById(R.id.img_add_amevachiyu).performClick();
		assertNull(shadowOf(recipes).getNextStartedActivity());

		// Built only for its side effect of caching banners, so the next recipes screen has one to
		// rotate.
		Robolectric.buildActivity(MainActivity.class).setup(); // a start caches the banners
		// Built with a controller so ShareTest can take it through pause and destroy.
		ActivityController<Ricipi> rotating = Robolectric.buildActivity(Ricipi.class).setup();
		Portal.settle();
		ShareTest.assertBannerStopsWhenLeft(rotating);
	}
}
